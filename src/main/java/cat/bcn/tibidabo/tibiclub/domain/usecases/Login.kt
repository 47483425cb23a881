/*
 * Use case that splits its Params into an email and a password and passes both, with the callback,
 * to the repository's login.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository

class Login(private val repository: TibiclubRepository) : UseCase<Login.Params, Unit>() {

    override fun run(params: Params, onResult: (Response<Unit>)->Unit) = repository.login(params.email, params.password, onResult)

    /**
     * The defaults allow Params() with no arguments, and var fields let them be filled in later.
     */
    data class Params(var email: String = "", var password: String = "")
}
