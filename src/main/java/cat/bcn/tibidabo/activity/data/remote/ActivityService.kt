/*
 * Retrofit endpoint that fetches the activity list, optionally filtered by a last_update query.
 */
package cat.bcn.tibidabo.activity.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ActivityService {

    @GET("actividades")
    fun getActivities(@Query("last_update") lastUpdate: String = ""): Call<List<ActivityEntity>>
}
