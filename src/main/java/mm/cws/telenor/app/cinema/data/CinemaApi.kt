/*
 * Declares the Retrofit endpoints for the cinema feature: listing cinemas, fetching one cinema by
 * id, requesting a playback link, reading and changing the subscription, and resending the
 * subscription OTP. Every request takes a language path segment, inserted into the URL without
 * encoding, and an Authorization header that the caller supplies on each call. Most methods return
 * a Call that the caller must enqueue or execute itself. The by-id lookup is a suspend function
 * that returns a Response instead.
 */
package mm.cws.telenor.app.cinema.data

import mm.cws.telenor.app.cinema.data.model.CinemaAttribute
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.CinemaSubscriptionAttribute
import mm.cws.telenor.app.cinema.data.model.GenerateLinkRequestBody
import mm.cws.telenor.app.cinema.data.model.SubscriptionRequestBody
import mm.cws.telenor.app.cinema.data.model.SubscriptionResponseModel
import mm.cws.telenor.app.cinema.data.model.VideoContentAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.OTPRequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, and every response body is an ApiResponse wrapped
 * around a payload type specific to the endpoint.
 */
interface CinemaApi {

    /**
     * get cinema list
     */
    @GET("v1/{lang}/telenor-cinemas")
    fun getTelenorCinemaList(
        @Path(value = "lang", encoded = true) lang: String,
        @Header("Authorization") authorization: String,
        @Query("vod") vod: String? = null
    ): Call<ApiResponse<CinemaAttribute>>

    /**
     * get video content (token, url) for details page
     */
    @POST("v1/{lang}/telenor-cinemas/link")
    fun getVideoContent(
        @Path(value = "lang", encoded = true) lang: String,
        @Header("Authorization") authorization: String,
        @Body body: GenerateLinkRequestBody
    ): Call<ApiResponse<VideoContentAttribute>>


    /**
     * subscribe Cinema service
     */
    @POST("v1/{lang}/telenor-cinemas/subscription")
    fun changeSubscription(
        @Path(value = "lang", encoded = true) lang: String,
        @Header("Authorization") authorization: String,
        @Body body: SubscriptionRequestBody,
    ): Call<ApiResponse<SubscriptionResponseModel>>

    /**
     * check user in cinema subscribed or not
     */
    @GET("v1/{lang}/telenor-cinemas/subscription")
    fun checkSubscriptionStatus(
        @Path(value = "lang", encoded = true) lang: String,
        @Header("Authorization") authorization: String,
    ): Call<ApiResponse<CinemaSubscriptionAttribute?>>

    /**
     * Posts an OTPRequestBody to ask for the subscription OTP again; the payload type is Unit?, so
     * callers read only the ApiResponse wrapper fields.
     */
    @POST("v1/{lang}/telenor-cinemas/resend-otp")
    fun resendSubscriptionOTP(
        @Path(value = "lang", encoded = true) lang: String,
        @Header("Authorization") authorization: String,
        @Body body: OTPRequestBody,
    ):Call<ApiResponse<Unit?>>


    /**
     * get singe cinema object for details
     */
    @GET("v1/{lang}/telenor-cinemas/{cinemaId}")
    suspend fun getTelenorCinemaById(
        @Path(value = "lang", encoded = true) lang: String,
        @Header("Authorization") authorization: String,
        @Path(value = "cinemaId", encoded = true) cinemaId: Int?
    ): Response<ApiResponse<CinemaListItem>>
}
