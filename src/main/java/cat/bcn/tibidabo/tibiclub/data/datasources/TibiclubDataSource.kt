/*
 * Defines a contract for user-session and discount operations that report their outcome only
 * through an onResult callback carrying a Response. Every default body ignores its other arguments
 * and calls onResult at once with a Response.Error holding one of the companion's messages. An
 * implementation therefore overrides just the operations it supports, and the rest fail within the
 * same call. Most callbacks default to an empty lambda, so a caller that omits one discards the
 * result.
 */
package cat.bcn.tibidabo.tibiclub.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.domain.model.User

interface TibiclubDataSource {

    // USER
    @Suppress("UNUSED_PARAMETER")
    fun login(email: String, password: String, onResult: ((Response<User>) -> Unit) = {}) = onResult(
        Response.Error(ERROR_LOGIN_USER)
    )

    @Suppress("UNUSED_PARAMETER")
    fun loadUser(onResult: ((Response<User>) -> Unit) = {}) = onResult(
        Response.Error(ERROR_LOADING_USER)
    )

    @Suppress("UNUSED_PARAMETER")
    fun saveUser(user: User, onResult: ((Response<User>) -> Unit) = {}) = onResult(
        Response.Error(ERROR_SAVING_USER)
    )

    /**
     * Unlike the other user operations, onResult has no default here, so every caller must pass
     * one.
     */
    @Suppress("UNUSED_PARAMETER")
    fun closeSession(onResult: (Response<Unit>) -> Unit) = onResult(
        Response.Error(ERROR_CLOSING_USER)
    )

    /**
     * Reuses the login message, so this failure and a failed login carry identical text.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isUserLogged(onResult: (Response<Unit>) -> Unit = {}) = onResult(
        Response.Error(ERROR_LOGIN_USER)
    )

    // DISCOUNTS
    @Suppress("UNUSED_PARAMETER")
    fun loadDiscounts(
        userId: String,
        onResult: (Response<List<Discount>>) -> Unit = {}
    ) = onResult(
        Response.Error(ERROR_LOADING_DISCOUNTS)
    )

    /**
     * onResult has no default here, and the failure message is the same one loadDiscounts reports.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadDiscount(
        id: String,
        onResult: (Response<Discount>) -> Unit
    ) = onResult(
        Response.Error(ERROR_LOADING_DISCOUNTS)
    )

    @Suppress("UNUSED_PARAMETER")
    fun saveDiscounts(
        discounts: List<Discount>,
        onResult: (Response<List<Discount>>) -> Unit = {}
    ) = onResult(
        Response.Error(ERROR_SAVING_DISCOUNTS)
    )

    /**
     * The default ignores refId, discount and userName, and the success type is a String.
     */
    @Suppress("UNUSED_PARAMETER")
    fun downloadDiscount(
        refId: String,
        discount: Discount,
        userName: String,
        onResult: (Response<String>) -> Unit = {}
    ) = onResult(
        Response.Error(ERROR_DOWNLOADING_DISCOUNT)
    )

    /**
     * Constant messages let callers match a received error against these values.
     */
    companion object {
        const val ERROR_LOGIN_USER = "Unable to make login"
        const val ERROR_LOADING_USER = "Unable to load user from datasource"
        const val ERROR_SAVING_USER = "Unable to save user to datasource"
        const val ERROR_LOADING_DISCOUNTS = "Unable to load discounts from datasource"
        const val ERROR_SAVING_DISCOUNTS = "Unable to save discounts from datasource"
        const val ERROR_DOWNLOADING_DISCOUNT = "Unable to download discount from datasource"
        const val ERROR_CLOSING_USER = "Unable to close session"
    }
}
