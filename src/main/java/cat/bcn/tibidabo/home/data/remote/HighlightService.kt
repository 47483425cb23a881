/*
 * Retrofit call that fetches the highlight list from the destacados path.
 */
package cat.bcn.tibidabo.home.data.remote

import retrofit2.Call
import retrofit2.http.GET

interface HighlightService {
    @GET("destacados")
    fun getHighlights(): Call<List<HighlightEntity>>
}
