/*
 * Declares the Retrofit suspend endpoints for the associate account: profile, settings,
 * registration, balance, cards, recharge and MPIN changes. Every path sits under
 * v1/{lang}/associate and takes the language segment plus a raw Authorization header value.
 * Because each call returns Response, HTTP error codes come back as values to check with
 * isSuccessful rather than as exceptions, while network failures still throw. Most bodies are
 * wrapped in ApiResponse, but verifyChangeMpinOtp and setMpin parse ApiStatusResponse directly.
 */
package mm.cws.telenor.app.associate.data

import okhttp3.ResponseBody

import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.ApiStatusResponse
import mm.cws.telenor.app.associate.data.model.Balance
import mm.cws.telenor.app.associate.data.model.BalanceHistory
import mm.cws.telenor.app.associate.data.model.BalanceLoad
import mm.cws.telenor.app.associate.data.model.Card
import mm.cws.telenor.app.associate.data.model.ChangeMpinBody
import mm.cws.telenor.app.associate.data.model.ChangeMpinResponse
import mm.cws.telenor.app.associate.data.model.LoadBalance
import mm.cws.telenor.app.associate.data.model.LoadbalanceBody
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.associate.data.model.RechargeBody
import mm.cws.telenor.app.associate.data.model.RechargeHistory
import mm.cws.telenor.app.associate.data.model.RegistrationBody
import mm.cws.telenor.app.associate.data.model.SendOtpBody
import mm.cws.telenor.app.associate.data.model.SendOtpResponse
import mm.cws.telenor.app.associate.data.model.SetMpinBody
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.associate.data.model.VerifyMpinBody
import mm.cws.telenor.app.associate.data.model.VerifyOtpBody
import mm.cws.telenor.app.associate.data.model.VerifyOtpResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * With encoded = true, lang goes into the path without URL encoding, so a value with a slash or a
 * space changes the URL. The bearerToken string is sent verbatim as the header value.
 */
interface AssociateApi {
    /**
     * Fetches the associate profile; register returns the same Profile shape.
     */
    @GET("v1/{lang}/associate/profile")
    suspend fun getProfile(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
    ): Response<ApiResponse<Profile>>

    @GET("v1/{lang}/associate/settings")
    suspend fun getSettings(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
    ): Response<ApiResponse<Settings>>

    /**
     * The RegistrationBody is serialized by the Retrofit converter as the request body.
     */
    @POST("v1/{lang}/associate/auth/register")
    suspend fun register(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: RegistrationBody
    ): Response<ApiResponse<Profile>>

    /**
     * Returns the current balance only; past loads come from getBalanceHistory.
     */
    @GET("v1/{lang}/associate/balance")
    suspend fun getBalance(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
    ): Response<ApiResponse<Balance>>

    @GET("v1/{lang}/associate/balance/history")
    suspend fun getBalanceHistory(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
    ): Response<ApiResponse<BalanceHistory>>

    /**
     * Posts the load amount and gets back a LoadBalance, the same type that recharge returns.
     */
    @POST("v1/{lang}/associate/balance/load/amount")
    suspend fun loadBalance(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: LoadbalanceBody,
    ): Response<ApiResponse<LoadBalance>>

    /**
     * Requests a balance-load OTP; the recharge and change-MPIN OTP calls share the same
     * SendOtpBody.
     */
    @POST("v1/{lang}/associate/balance/load/send-otp")
    suspend fun sendBalanceLoadOtp(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: SendOtpBody,
    ): Response<ApiResponse<SendOtpResponse>>

    /**
     * Verifies the balance-load OTP and returns a BalanceLoad, unlike verifyRechargeOtp, which
     * returns VerifyOtpResponse.
     */
    @POST("v1/{lang}/associate/balance/load/verify-otp")
    suspend fun verifyBalanceLoadOtp(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: VerifyOtpBody,
    ): Response<ApiResponse<BalanceLoad>>

    /**
     * Returns one Card object wrapped in ApiResponse, not a list type.
     */
    @GET("v1/{lang}/associate/cards")
    suspend fun getCards(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
    ): Response<ApiResponse<Card>>

    /**
     * Posts the recharge amount; the response reuses LoadBalance.
     */
    @POST("v1/{lang}/associate/recharge/amount")
    suspend fun recharge(
        @Path("lang", encoded = true) lang: String, @Header("Authorization") bearerToken: String,
        @Body body: RechargeBody,
    ): Response<ApiResponse<LoadBalance>>

    @POST("v1/{lang}/associate/recharge/send-otp")
    suspend fun sendRechargeOtp(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: SendOtpBody,
    ): Response<ApiResponse<SendOtpResponse>>

    /**
     * Checks the recharge OTP and returns VerifyOtpResponse.
     */
    @POST("v1/{lang}/associate/recharge/verify-otp")
    suspend fun verifyRechargeOtp(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: VerifyOtpBody,
    ): Response<ApiResponse<VerifyOtpResponse>>

    /**
     * Here the status comes wrapped in ApiResponse, while setMpin returns an ApiStatusResponse
     * that is not wrapped.
     */
    @POST("v1/{lang}/associate/recharge/verify-mpin")
    suspend fun verifyRechargeMpin(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: VerifyMpinBody,
    ): Response<ApiResponse<ApiStatusResponse>>

    /**
     * Returns the history parsed as RechargeHistory; downloadHistory reads the raw body from a
     * sibling path instead.
     */
    @GET("v1/{lang}/associate/recharge/history")
    suspend fun getRechargeHistory(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String
    ): Response<ApiResponse<RechargeHistory>>

    /**
     * The body comes back as ResponseBody instead of a parsed ApiResponse, so the caller handles the raw
     * content.
     */
    @GET("v1/{lang}/associate/recharge/history-download")
    suspend fun downloadHistory(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String
    ): Response<ResponseBody>

    /**
     * Starts an MPIN change by requesting an OTP with the shared SendOtpBody.
     */
    @POST("v1/{lang}/associate/change-mpin/send-otp")
    suspend fun sendChangeMpinOtp(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: SendOtpBody,
    ): Response<ApiResponse<SendOtpResponse>>

    /**
     * The body parses straight to ApiStatusResponse with no ApiResponse wrapper, so callers read
     * it differently from the other verify calls.
     */
    @POST("v1/{lang}/associate/change-mpin/verify-otp")
    suspend fun verifyChangeMpinOtp(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: VerifyOtpBody,
    ): Response<ApiStatusResponse>


    /**
     * Posts the new MPIN in a ChangeMpinBody and returns a ChangeMpinResponse inside ApiResponse.
     */
    @POST("v1/{lang}/associate/change-mpin/change-mpin")
    suspend fun changeMpin(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: ChangeMpinBody,
    ): Response<ApiResponse<ChangeMpinResponse>>

    /**
     * Like verifyChangeMpinOtp, this call returns an ApiStatusResponse that is not wrapped.
     */
    @POST("v1/{lang}/associate/set-mpin")
    suspend fun setMpin(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: SetMpinBody,
    ): Response<ApiStatusResponse>

}
