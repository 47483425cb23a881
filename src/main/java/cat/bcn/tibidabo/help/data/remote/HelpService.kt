/*
 * Retrofit endpoint that fetches help records, optionally filtered by a last_update query value.
 */
package cat.bcn.tibidabo.help.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HelpService {

    @GET("help")
    fun getHelp(@Query("last_update") lastUpdate: String = ""): Call<List<HelpEntity>>

}
