/*
 * Fronts the Tibiclub features for a caller that supplies a result callback. Each method builds a
 * new use case around the shared repository, runs execute with its input, and leaves the Response
 * to the callback, which defaults to doing nothing. Only login checks its input before delegating.
 */
package cat.bcn.tibidabo.tibiclub.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.domain.model.User
import cat.bcn.tibidabo.tibiclub.domain.usecases.CloseSession
import cat.bcn.tibidabo.tibiclub.domain.usecases.DownloadPdf
import cat.bcn.tibidabo.tibiclub.domain.usecases.IsUserLogged
import cat.bcn.tibidabo.tibiclub.domain.usecases.LoadDiscount
import cat.bcn.tibidabo.tibiclub.domain.usecases.LoadDiscounts
import cat.bcn.tibidabo.tibiclub.domain.usecases.LoadUser
import cat.bcn.tibidabo.tibiclub.domain.usecases.Login
import cat.bcn.tibidabo.tibiclub.domain.usecases.SaveUser

class TibiclubPresenter(private val repository: TibiclubRepository) {

    /**
     * Both checks run separately, so if email and password are both null or empty the callback
     * gets two errors, EMPTY_EMAIL then EMPTY_PASSWORD, and Login is not run.
     */
    fun login(email: String?, password: String?, onResult: (Response<Unit>) -> Unit = {}) {
        val isEmailValid = !email.isNullOrEmpty()
        if (!isEmailValid) onResult(Response.Error(EMPTY_EMAIL))
        val isPasswordValid = !password.isNullOrEmpty()
        if (!isPasswordValid) onResult(Response.Error(EMPTY_PASSWORD))
        if (isEmailValid && isPasswordValid) {
            // Both values were checked as non-empty above, so the empty-string fallbacks only
            // satisfy the nullable types and are never used.
            Login(repository).execute(Login.Params(email ?: "", password ?: ""), onResult)
        }
    }

    fun isUserAlreadyLogged(onResult: (Response<Unit>) -> Unit = {}) {
        IsUserLogged(repository).execute(Unit, onResult)
    }

    fun loadDiscounts(onResult: (Response<List<Discount>>) -> Unit = {}) {
        LoadDiscounts(repository).execute(Unit, onResult)
    }

    fun loadDiscountDetail(id: String, onResult: (Response<Discount>) -> Unit = {}) {
        LoadDiscount(repository).execute(id, onResult)
    }

    fun downloadPdf(refId: String, discount: Discount, onResult: (Response<String>) -> Unit = {}) {
        DownloadPdf(repository).execute(DownloadPdf.Params(refId, discount), onResult)
    }

    fun loadUser(onResult: (Response<User>) -> Unit = {}) {
        LoadUser(repository).execute(Unit, onResult)
    }

    fun saveUser(user: User, onResult: (Response<User>) -> Unit = {}) {
        SaveUser(repository).execute(user, onResult)
    }

    fun closeSession(onResult: (Response<Unit>) -> Unit = {}) {
        CloseSession(repository).execute(Unit, onResult)
    }

    companion object {
        /**
         * These are the error values passed in Response.Error for missing fields, for the caller
         * to compare against.
         */
        const val EMPTY_EMAIL = "empty_email"
        const val EMPTY_PASSWORD = "empty_password"
    }
}
