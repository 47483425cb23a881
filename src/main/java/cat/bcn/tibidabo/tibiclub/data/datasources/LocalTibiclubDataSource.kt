/*
 * Keeps the Tibiclub user and discounts on the device. The user is stored as a Gson JSON string
 * under one key in private SharedPreferences, discounts go through the AppDatabase discounts DAO,
 * and discount PDFs are looked up as files in the app's external files directory. Results go to
 * the onResult callback on the calling thread, and empty or missing data becomes Response.Error.
 * saveUser, loadUser, isUserLogged and closeSession all use the same USER entry, so clearing it
 * makes later user reads fail.
 */
package cat.bcn.tibidabo.tibiclub.data.datasources

import android.content.Context
import android.content.SharedPreferences

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import cat.bcn.tibidabo.tibiclub.domain.model.User

import com.google.gson.Gson

import java.io.File

class LocalTibiclubDataSource(
    private val context: Context,
    private val database: AppDatabase
) : TibiclubDataSource {

    /**
     * Private-mode file; USER is the only key this class writes or reads.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)

    override fun login(
        email: String,
        password: String,
        onResult: (Response<User>) -> Unit
    ) {
        // Calls the interface's default implementation, so no login happens locally.
        super.login(email, password, onResult)
    }

    override fun saveUser(
        user: User,
        onResult: (Response<User>) -> Unit
    ) {
        try {
            // A Gson serialization failure lands in the catch below and becomes Error.
            val userAsString = Gson().toJson(user)
            // apply() updates memory at once and writes to disk in the background, so Success is
            // reported before the file is written; a later loadUser in this process still sees the
            // new value.
            preferences.edit().putString(USER, userAsString).apply()
            onResult.invoke(Response.Success(user))
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to save user to datasource"))
        }
    }

    override fun isUserLogged(
        onResult: (Response<Unit>) -> Unit
    ) {
        // Being logged in means stored user JSON exists and parses; the loaded User itself is
        // discarded.
        loadUser { response ->
            when(response) {
                is Response.Success -> {
                    onResult.invoke(Response.Success(Unit))
                }
                is Response.Error -> {
                    onResult.invoke(Response.Error("Unable to load user from datasource"))
                }
            }
        }
    }

    override fun loadUser(
        onResult: (Response<User>) -> Unit
    ) {
        try {
            val userAsString =
                preferences.getString(USER, DEFAULT_VALUE)
            // An absent key, which returns the default, and a stored empty string both count as no
            // user.
            if (userAsString.isNullOrEmpty()) {
                onResult.invoke(Response.Error("Unable to load user from datasource"))
            } else {
                // Malformed JSON throws here, and the catch turns it into Error.
                val user = Gson().fromJson(userAsString, User::class.java)
                onResult.invoke(Response.Success(user))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to save user to datasource"))
        }
    }

    override fun loadDiscounts(
        userId: String,
        onResult: (Response<List<Discount>>) -> Unit
    ) {
        val discounts = database.discountsDao().loadDiscounts()
        // An empty table is reported as Error rather than as an empty Success list.
        if (discounts.isNullOrEmpty()) {
            onResult.invoke(Response.Error("Unable to load discounts from datasource"))
        } else {
            onResult.invoke(Response.Success(discounts))
        }
    }

    override fun saveDiscounts(
        discounts: List<Discount>,
        onResult: (Response<List<Discount>>) -> Unit
    ) {
        // Old rows are cleared first so the table holds only the latest list; if the save then
        // fails, the old discounts are already gone.
        database.discountsDao().deleteAll()
        // Success depends on saveItems returning a non-empty result, so saving an empty list
        // clears the table and reports Error.
        if (database.discountsDao().saveItems(discounts).isNotEmpty()) {
            onResult.invoke(Response.Success(discounts))
        } else {
            onResult.invoke(Response.Error("Unable to save discounts from datasource"))
        }
    }

    override fun loadDiscount(
        id: String,
        onResult: (Response<Discount>) -> Unit
    ) {
        val discount = database.discountsDao().loadDiscount(id)
        if (discount == null) {
            onResult.invoke(Response.Error("Unable to load discounts from datasource"))
        } else {
            onResult.invoke(Response.Success(discount))
        }
    }

    override fun downloadDiscount(
        refId: String,
        discount: Discount,
        userName: String,
        onResult: (Response<String>) -> Unit
    ) {
        try {
            // Nothing is downloaded here: only an existing file counts. For example, refId "A12"
            // looks for A12.pdf in this directory and otherwise reports Error.
            val directory = context.getExternalFilesDir(null)
            val destinationFile = File(directory,"$refId.pdf")
            if (destinationFile.exists()) {
                onResult.invoke(Response.Success(destinationFile.absolutePath))
            } else {
                onResult.invoke(Response.Error("Unable to load discounts from datasource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult.invoke(Response.Error("Unable to load discounts from datasource"))
        }
    }

    override fun closeSession(onResult: (Response<Unit>) -> Unit) {
        try {
            // After removal, loadUser and isUserLogged report Error until saveUser runs again.
            preferences.edit().remove(USER).apply()
            onResult.invoke(Response.Success(Unit))
        } catch (e: Exception) {
            // If removal throws, the outcome is left to the interface's default implementation.
            super.closeSession(onResult)
        }
    }

    companion object {
        private const val USER_PREFERENCES = "cat.bcn.tibidabo.user_data"
        private const val USER = "user"
        private const val DEFAULT_VALUE = ""
    }
}
