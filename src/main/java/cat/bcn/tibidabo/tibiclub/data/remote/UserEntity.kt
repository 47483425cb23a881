/*
 * Gson model of a login reply, turned into a domain User by getUser, which drops the error and
 * description fields.
 */
package cat.bcn.tibidabo.tibiclub.data.remote

import cat.bcn.tibidabo.tibiclub.domain.model.User
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and fields missing from
 * the JSON stay empty strings; the nullable ones also accept JSON null.
 */
data class UserEntity(
        @SerializedName("error")
        val error: String = "",
        @SerializedName("desc")
        val description: String = "",
        @SerializedName("numAmic")
        val id: String = "",
        @SerializedName("nomComplet")
        val name: String = "",
        @SerializedName("nif")
        val nif: String? = "",
        @SerializedName("telef")
        val phone: String? = "",
        @SerializedName("movil")
        val mobile: String? = "",
        @SerializedName("dire")
        val address: String? = "",
        @SerializedName("pais")
        val country: String? = "",
        @SerializedName("prov")
        val province: String? = "",
        @SerializedName("pobl")
        val locality: String? = "",
        @SerializedName("copos")
        val postalCode: String? = "") {

    fun getUser() = User(id, name, nif, phone, mobile, address, country, province, locality, postalCode)

}
