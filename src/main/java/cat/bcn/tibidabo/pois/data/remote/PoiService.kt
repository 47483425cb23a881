/*
 * Retrofit endpoints for the poi list and waiting times, resolved against the calling client's
 * base URL.
 */
package cat.bcn.tibidabo.pois.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PoiService {

    @GET("pois")
    fun getPois(@Query("last_update") lastUpdate: String = ""): Call<List<PoiEntity>>

    @GET("index.php/api/atracciones/es/list-atracciones")
    fun getWaitingTime(): Call<WaitingTimeEntity>
}
