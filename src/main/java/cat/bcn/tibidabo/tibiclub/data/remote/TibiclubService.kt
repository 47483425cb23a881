/*
 * Retrofit endpoints for the Tibiclub web service. Discount lists, login and user updates share
 * one JSP path and differ only by the elem value, each also sending codiMuseu. Discount downloads
 * use a separate path.
 */
package cat.bcn.tibidabo.tibiclub.data.remote

import cat.bcn.tibidabo.tibiclub.domain.model.Discount
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TibiclubService {

    @GET("tibidabo/webservice/getJsonWebservice.jsp")
    fun getDisccounts(@Query("elem") type: String, @Query("codiAmic") userId: String, @Query("codiMuseu") code: String): Call<List<Discount>>

    /**
     * Returns the unparsed body, so the caller must read and close it.
     */
    @GET("invitation_mobile")
    fun downloadDiscount(@Query("id") id:String, @Query("name") userName:String, @Query("end") to:String, @Query("type") discountType:String): Call<ResponseBody>

    @GET("tibidabo/webservice/getJsonWebservice.jsp")
    fun login(@Query("elem") type: String, @Query("email") email: String, @Query("password") password: String, @Query("codiMuseu") code: String): Call<List<UserEntity>>

    /**
     * Replies with a list of error and description entries rather than a user.
     */
    @GET("tibidabo/webservice/getJsonWebservice.jsp")
    fun updateUser(@Query("elem") type: String, @Query("numContracte") userId: String, @Query("direccio") address: String, @Query("copos") postalCode: String, @Query("poblacio") locality: String, @Query("provincia") province: String, @Query("telefon") phone: String, @Query("telefon_mobil") mobile: String, @Query("codiMuseu") code: String): Call<List<TibiclubResponseEntity>>

}
