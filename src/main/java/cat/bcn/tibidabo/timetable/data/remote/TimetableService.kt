/*
 * Retrofit GET of the timetable list, sending last_update as a query parameter that is empty by
 * default.
 */
package cat.bcn.tibidabo.timetable.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TimetableService {

    @GET("schedules/ws")
    fun getTimetables(@Query("last_update") lastUpdate : String = "") : Call<List<TimetableEntity>>
}
