/*
 * Retrofit endpoints for local authentication: fetching and submitting a he-auth code, looking up
 * the msisdn, and sending and verifying an OTP. Every method fills the {lang} path segment and
 * returns an unexecuted Call of ApiResponse.
 */
package mm.cws.telenor.app.local_auth.data

import com.google.gson.JsonObject
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.local_auth.data.model.HeAttribute
import mm.cws.telenor.app.local_auth.data.model.OtpAttribute
import mm.cws.telenor.app.mvp.model.jwt.Attribute
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LocalAuthApi {

    @POST("v1/{lang}/local-auth/he-auth")
    fun submitHeCode(@Path("lang") lang: String, @Body request: JsonObject): Call<ApiResponse<Attribute>>

    /**
     * An absolute URL here replaces Retrofit's base URL, so this request skips the base URL that
     * the relative POST paths use and always sends connection-type=3g.
     */
    @GET("http://backend.example/api/v1/{lang}/local-auth/he-auth?connection-type=3g")
    fun getHeCode(@Path("lang") lang: String): Call<ApiResponse<HeAttribute>>

    @GET("http://backend.example/api/v1/{lang}/local-auth/get-msisdn?connection-type=3g")
    fun getHeMsisdn(@Path("lang") lang: String): Call<ApiResponse<HeAttribute>>

    @POST("v1/{lang}/local-auth/send-otp")
    fun sendOtp(@Path("lang") lang: String, @Body request: JsonObject): Call<ApiResponse<OtpAttribute>>

    /**
     * The request body is the whole OtpAttribute, so its SerializedName keys become the JSON field
     * names.
     */
    @POST("v1/{lang}/local-auth/verify-otp")
    fun verifyOtp(@Path("lang") lang: String, @Body request: OtpAttribute): Call<ApiResponse<Attribute>>
}
