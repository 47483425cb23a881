/*
 * Creates the Retrofit service proxies for one API host, all sharing a single OkHttp client and a
 * Gson that reads LocalDate fields with Converters.LocalDateAdapter. A call on a proxy becomes a
 * request that passes through the interceptor, which may swap its scheme, host and port, before
 * OkHttp sends it; the reply body is then parsed by that Gson. The base URL is fixed at
 * construction, but the server property is read again on every request, so setting or clearing it
 * takes effect from the next call on.
 */
package cat.bcn.tibidabo.base.data.remote

import cat.bcn.tibidabo.accessibility.data.remote.AccessibilityService
import cat.bcn.tibidabo.activity.data.remote.ActivityService
import cat.bcn.tibidabo.help.data.remote.HelpService
import cat.bcn.tibidabo.home.data.remote.HighlightService
import cat.bcn.tibidabo.message.data.remote.MessageService
import cat.bcn.tibidabo.pois.data.remote.PoiService
import cat.bcn.tibidabo.poll.data.remote.PollService
import cat.bcn.tibidabo.tibiclub.data.remote.TibiclubService
import cat.bcn.tibidabo.timetable.data.remote.TimetableService
import cat.bcn.tibidabo.transport.data.remote.TransportService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of one API host. When the system property tibidabo.server is set (e.g.
 * http://127.0.0.1:8089), every request goes to that server instead, keeping its path and query.
 */
class HttpClient(baseUrl: String) {

    companion object {
        const val SERVER_PROPERTY = "tibidabo.server"

        /**
         * Shared by every HttpClient; nullSafe lets Gson write and read JSON null itself, so the
         * adapter only ever sees real values.
         */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, Converters.LocalDateAdapter().nullSafe())
            .create()
    }

    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val server = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.get(it) }
            val request = chain.request()
            // A malformed property value makes HttpUrl.get throw inside the interceptor, so that
            // request fails instead of falling back to the base URL.
            if (server == null) {
                chain.proceed(request)
            } else {
                // Only scheme, host and port are replaced: a request for /pois?lang=ca keeps that
                // path and query, and any path in the property is ignored.
                val url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Each call builds a new proxy; every proxy shares this Retrofit and its OkHttp client.
     */
    fun accessibilityService(): AccessibilityService = retrofit.create(AccessibilityService::class.java)

    fun activityService(): ActivityService = retrofit.create(ActivityService::class.java)

    fun helpService(): HelpService = retrofit.create(HelpService::class.java)

    fun highlightService(): HighlightService = retrofit.create(HighlightService::class.java)

    fun messageService(): MessageService = retrofit.create(MessageService::class.java)

    fun poiService(): PoiService = retrofit.create(PoiService::class.java)

    fun pollService(): PollService = retrofit.create(PollService::class.java)

    fun tibiclubService(): TibiclubService = retrofit.create(TibiclubService::class.java)

    fun timetableService(): TimetableService = retrofit.create(TimetableService::class.java)

    fun transportService(): TransportService = retrofit.create(TransportService::class.java)
}
