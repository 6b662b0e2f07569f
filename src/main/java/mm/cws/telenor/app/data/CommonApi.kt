/*
 * Retrofit endpoint that posts an OTP body to a language-prefixed resend-otp path, with the bearer
 * token sent as the Authorization header. The language is inserted without URL encoding.
 */
package mm.cws.telenor.app.data

import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.OTPRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CommonApi {

    @POST("v1/{lang}/resend-otp")
    fun resendOTP(@Path("lang", encoded = true) lang: String,
                  @Header("Authorization") bearerToken: String,
                  @Body body: OTPRequestBody): Call<ApiResponse<Unit>>

}
