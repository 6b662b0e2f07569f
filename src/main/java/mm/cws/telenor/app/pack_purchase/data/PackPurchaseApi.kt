/*
 * Declares the Retrofit endpoints for listing other and promotional packs, buying a pack and the
 * shake-and-win request. Each method puts the language into the path and the bearer token into the
 * Authorization header. Each returns an unexecuted Call wrapping an ApiResponse.
 */
package mm.cws.telenor.app.pack_purchase.data

import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PackPurchaseApi {


    /**
     * Unlike the other paths here, lang is not marked encoded, so Retrofit percent-encodes it
     * before putting it into the URL.
     */
    @GET("v4/{lang}/packs/other")
    fun getOtherPacks(
        @Path("lang") language: String,
        @Header("Authorization") bearerToken: String
    ): Call<ApiResponse<AttributePacksRevamp>>


    @GET("v1/{lang}/packs/promo")
    fun getPromoPacks(
        @Path("lang", encoded = true) language: String,
        @Header("Authorization") bearerToken: String
    ): Call<ApiResponse<List<OffersItem>>>


    /**
     * Callers that leave out buyAgain send buyAgain=0 as a query parameter.
     */
    @POST("v1/{lang}/packs/buy")
    fun buyPack(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: BuyPackRequestBody,
        @Query("buyAgain") buyAgain: Int = 0
    ): Call<ApiResponse<BuyPackDataAttribute>>


    /**
     * Returns the same BuyPackDataAttribute payload as buyPack.
     */
    @POST("v1/{lang}/shake-n-win")
    fun shakeAndWin(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") bearerToken: String,
        @Body body: ShakeAndWinRequestBody
    ): Call<ApiResponse<BuyPackDataAttribute>>



}
