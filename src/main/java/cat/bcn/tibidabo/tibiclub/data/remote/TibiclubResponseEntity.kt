/*
 * Gson model of a service reply: error and description, empty when absent.
 */
package cat.bcn.tibidabo.tibiclub.data.remote

import com.google.gson.annotations.SerializedName

data class TibiclubResponseEntity(
        @SerializedName("error")
        val error: String = "",
        @SerializedName("desc")
        val description: String = "")
