/*
 * Retrofit GET of the transport list, sending lastUpdate as the last_update query parameter, which
 * is empty by default.
 */
package cat.bcn.tibidabo.transport.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TransportService {

    @GET("transport")
    fun getTransports(
        @Query("last_update") lastUpdate: String = ""
    ): Call<MutableList<TransportEntity>>
}
