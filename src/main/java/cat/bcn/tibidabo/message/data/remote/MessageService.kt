/*
 * Retrofit endpoint that fetches messages, sending lastUpdated as the installDate query parameter.
 */
package cat.bcn.tibidabo.message.data.remote

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MessageService {

    @GET("index.php/api/notificaciones/es/list-messages")
    fun getMessages(@Query("installDate") lastUpdated: String) : Call<MessageEntity>
}
