/*
 * Live POI status read by Gson, whose SerializedName keys bind the JSON fields; every field
 * defaults to empty or false, as in the shared EMPTY.
 */
package cat.bcn.tibidabo.pois.domain.model

import com.google.gson.annotations.SerializedName

data class PoiState(
        @SerializedName("codigo")
        val id: String = "",

        @SerializedName("tiempoEspera")
        val timeToWait: String = "",
        @SerializedName("activa")
        val active: Boolean = false,
        @SerializedName("mantenimiento")
        val maintenance: Boolean = false
) {
    companion object {
        val EMPTY = PoiState()
    }
}
