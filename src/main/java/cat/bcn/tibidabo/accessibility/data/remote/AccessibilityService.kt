/*
 * Retrofit GET of the accessibility list, optionally filtered by a last_update query value.
 */
package cat.bcn.tibidabo.accessibility.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AccessibilityService {
    @GET("accesibilidad")
    fun getAccessibility(@Query("last_update") lastUpdate: String = ""): Call<List<AccessibilityEntity>>
}
