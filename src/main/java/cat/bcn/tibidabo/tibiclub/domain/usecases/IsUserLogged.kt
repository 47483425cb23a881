/*
 * Use case that takes no input and delegates the logged-in check to the repository; the response
 * carries only Unit.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository

class IsUserLogged(private val repository: TibiclubRepository) : UseCase<Unit, Unit>() {

    override fun run(params: Unit, onResult: (Response<Unit>)->Unit) = repository.isUserLogged(onResult)
}
