/*
 * Use case that hands a User to the repository's saveUser and returns, through the callback, the
 * User the repository reports back.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.User

class SaveUser(private val repository: TibiclubRepository) : UseCase<User, User>() {

    override fun run(params: User, onResult: (Response<User>)->Unit) = repository.saveUser(params, onResult)
}
