/*
 * Gson shape of the waiting-times response; payload maps to times, which defaults to an empty
 * list.
 */
package cat.bcn.tibidabo.pois.data.remote

import cat.bcn.tibidabo.pois.domain.model.PoiState
import com.google.gson.annotations.SerializedName

class WaitingTimeEntity(
    @SerializedName("status")  val result: String = "",
    @SerializedName("payload") val times: List<PoiState> = emptyList()
)
