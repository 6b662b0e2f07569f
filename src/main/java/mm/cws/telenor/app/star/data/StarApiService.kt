/*
 * Declares the Retrofit endpoints for star status, loyalty offers, rewards and coupon redemption.
 * Every path inserts lang unencoded and sends the bearer token as the Authorization header. Each
 * method returns an unexecuted Call that wraps its payload in ApiResponse.
 */
package mm.cws.telenor.app.star.data

import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.star.data.model.CouponAttribute
import mm.cws.telenor.app.star.data.model.LoyaltyOfferModel
import mm.cws.telenor.app.star.data.model.RedeemOfferRequestBody
import mm.cws.telenor.app.star.data.model.StarStatusDetails
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StarApiService {

    /**
     * Same path as the overload below, but with no page query parameter.
     */
    @GET("v3/{lang}/star-status-detail")
    fun getStarStatus(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String
    ): Call<ApiResponse<StarStatusDetails>>

    /**
     * The medium argument is sent as the page query parameter, for example page=home gives
     * star-status-detail?page=home.
     */
    @GET("v3/{lang}/star-status-detail")
    fun getStarStatus(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Query("page") medium: String
    ): Call<ApiResponse<StarStatusDetails>>

    @GET("v3/{lang}/loyalty/offers")
    fun getLoyalityOffers(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String
    ): Call<ApiResponse<LoyaltyOfferModel>>

    /**
     * Shares the LoyaltyOfferModel response type with getLoyalityOffers, so both lists can be
     * parsed the same way.
     */
    @GET("v3/{lang}/loyalty/telenor-rewards")
    fun getTelenorRewards(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String
    ): Call<ApiResponse<LoyaltyOfferModel>>


    /**
     * Posts the redemption body and returns a CouponAttribute with the status, coupon code, title
     * and message.
     */
    @POST("v3/{lang}/star-coupon-code")
    fun redeemOffer(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body requestBody: RedeemOfferRequestBody
    ): Call<ApiResponse<CouponAttribute>>


}
