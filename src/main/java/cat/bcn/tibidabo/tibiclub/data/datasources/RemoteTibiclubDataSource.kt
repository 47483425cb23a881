/*
 * Talks to the Tibiclub web services for login, the discount list, user updates and PDF downloads.
 * Each call builds a fresh HttpClient and runs a blocking execute(), so these methods must run off
 * the Android main thread, and onResult is called on that same thread. The other overrides only
 * call the interface defaults. In login, loadDiscounts and saveUser, a failed request is rethrown
 * by error() and caught by the outer catch, so every network problem ends as a single
 * Response.Error.
 */
package cat.bcn.tibidabo.tibiclub.data.datasources

import android.content.Context

import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.createFileFromInputStream
import cat.bcn.tibidabo.tibiclub.data.remote.TibiclubResponseEntity
import cat.bcn.tibidabo.tibiclub.data.remote.UserEntity
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.domain.model.User

class RemoteTibiclubDataSource(private val context: Context) : TibiclubDataSource {

    override fun closeSession(onResult: (Response<Unit>) -> Unit) {
        super.closeSession(onResult)
    }

    override fun isUserLogged(onResult: (Response<Unit>) -> Unit) {
        super.isUserLogged(onResult)
    }

    override fun loadDiscount(id: String, onResult: (Response<Discount>) -> Unit) {
        super.loadDiscount(id, onResult)
    }

    override fun loadUser(onResult: (Response<User>) -> Unit) {
        super.loadUser(onResult)
    }

    override fun saveDiscounts(discounts: List<Discount>, onResult: (Response<List<Discount>>) -> Unit) {
        super.saveDiscounts(discounts, onResult)
    }

    override fun login(
        email: String,
        password: String,
        onResult: (Response<User>) -> Unit
    ) {
        val baseApi = HttpClient("https://sales.example/")
        try {
            val call =
                baseApi.tibiclubService().login("loginAmic", email, password, "PARC")
            val user: UserEntity? = try {
                val response = call.execute()
                val userEntityList: List<UserEntity>? = response.body()
                // The body is a list and only its first element is used; an empty list throws here
                // and ends as Error through error() and the outer catch.
                userEntityList?.get(0)
            } catch (e: Exception) {
                // error() throws IllegalStateException, so control jumps to the outer catch; user
                // is null below only when the body or its first element is null.
                error(e.localizedMessage ?: "")
            }
            // The service signals success with an error field of "0"; any other value, or no user
            // at all, counts as a failed login.
            if (user != null && user.error == "0") {
                onResult.invoke(Response.Success(user.getUser()))
            } else {
                onResult.invoke(Response.Error("Unable to make login"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to make login"))
        }
    }

    override fun loadDiscounts(
        userId: String,
        onResult: (Response<List<Discount>>) -> Unit
    ) {
        val baseApi = HttpClient("https://sales.example/")
        try {
            val api = baseApi.tibiclubService()
            val call = api.getDisccounts("invitacions", userId, "PARC")
            val body: List<Discount>? = try {
                val response = call.execute()
                response.body()
            } catch (e: Exception) {
                error(e.localizedMessage ?: "")
            }
            // A missing body is treated as an empty list, and both report Error.
            val discounts = body ?: listOf()
            if (discounts.isEmpty()) {
                onResult.invoke(Response.Error("Unable to load discounts from datasource"))
            } else {
                onResult.invoke(Response.Success(discounts))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to load discounts from datasource"))
        }
    }

    override fun downloadDiscount(
        refId: String,
        discount: Discount,
        userName: String,
        onResult: (Response<String>) -> Unit
    ) {
        val baseApi = HttpClient("https://downloads.example/")
        try {
            val api = baseApi.tibiclubService()
            // The end date in discount.to is reformatted by getDateFrom; a missing to or type is
            // sent as an empty string.
            val response = api.downloadDiscount(refId, userName, getDateFrom(discount.to ?: ""), discount.type ?: "").execute()
            if (response.isSuccessful) {
                // The response stream is written to "<refId>.pdf", the same name the local source
                // looks for; a null file means the write failed.
                val file = createFileFromInputStream(context, "$refId.pdf", response.body()?.byteStream())
                // This let and the null check below are mutually exclusive, so exactly one
                // callback fires.
                file?.let {
                    onResult.invoke(Response.Success(it.absolutePath))
                }
                if (file == null) {
                    onResult.invoke(Response.Error("Unable to save discounts from datasource"))
                }
            } else {
                onResult.invoke(Response.Error("Unable to download discount from datasource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to download discount from datasource"))
        }
    }

    // Reverses the order of the dash-separated parts of the date before the first space
    private fun getDateFrom(from: String): String {
        return try {
            // For example, "DD-MM-YYYY hh:mm" is cut to "DD-MM-YYYY" and becomes "YYYY-MM-DD"; any
            // dash parts after the third are dropped.
            val date = from.split(" ")[0]
            // A value with fewer than three dash parts, such as "" or "DD-MM", throws an index
            // exception, and the function returns "".
            val day = date.split("-")[0]
            val month = date.split("-")[1]
            val year = date.split("-")[2]
            "$year-$month-$day"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun saveUser(
        user: User,
        onResult: (Response<User>) -> Unit
    ) {
        val baseApi = HttpClient("https://sales.example/")
        try {
            val api = baseApi.tibiclubService()
            // Nullable profile fields are sent as empty strings, while the id and the action name
            // are sent unchanged.
            val call = api.updateUser(
                "setDadesContracteAmic",
                user.id,
                user.address ?: "",
                user.postalCode ?: "",
                user.locality ?: "",
                user.province ?: "",
                user.phone ?: "",
                user.mobile ?: "",
                "PARC"
            )
            val result: List<TibiclubResponseEntity>? = try {
                val response = call.execute()
                response.body()
            } catch (e: Exception) {
                error(e.localizedMessage ?: "")
            }
            // Success needs a non-empty result whose first entry has an error field of "0".
            if (result != null && result.isNotEmpty() && result[0].error == "0") {
                // Sets the flag on the caller's own User object before returning it, so the caller
                // sees the change even without reading the result.
                user.synchro = true
                onResult.invoke(Response.Success(user))
            } else {
                onResult.invoke(Response.Error("Unable to save user to datasource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to save user to datasource"))
        }
    }
}
