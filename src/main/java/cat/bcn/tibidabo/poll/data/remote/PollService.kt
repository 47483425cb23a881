/*
 * Retrofit interface for the poll endpoints, where the language fills the {language} segment of
 * each path.
 */
package cat.bcn.tibidabo.poll.data.remote

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PollService {

    @GET("index.php/api/encuesta/{language}/list-preguntas")
    fun getQuestions(@Path("language") language: String): Call<QuestionResponseEntity>

    /**
     * Sends the three values as form fields, and the reply is parsed into the same
     * QuestionResponseEntity, whose status the caller checks.
     */
    @FormUrlEncoded
    @POST("index.php/api/encuesta/{language}/send-respuesta")
    fun sendResponse(@Path("language") language: String, @Field("encuesta") pollId: String, @Field("pregunta") questionId: String, @Field("respuesta") response: String): Call<QuestionResponseEntity>
}
