/*
 * Use case that takes no input and passes the callback straight to the repository's closeSession,
 * which delivers the Unit response.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository

class CloseSession(private val repository: TibiclubRepository) : UseCase<Unit, Unit>() {

    override fun run(params: Unit, onResult: (Response<Unit>)->Unit) = repository.closeSession(onResult)
}
