/*
 * Use case that takes no input and asks the repository for the current User, which comes back
 * wrapped in a Response through the callback.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.User

class LoadUser(private val repository: TibiclubRepository) : UseCase<Unit, User>() {

    override fun run(params: Unit, onResult: (Response<User>)->Unit) = repository.loadUser(onResult)
}
