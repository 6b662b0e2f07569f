/*
 * Declares the Retrofit endpoints behind the usage-history screens: tab settings, the history
 * list, other packs and promo packs. Each response is wrapped in ApiResponse and returned as a
 * Call, which the caller must execute or enqueue. Each takes the language as a path segment and
 * the Authorization header value exactly as the caller supplies it.
 */
package mm.cws.telenor.app.transaction_history.data

import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.transaction_history.data.model.TabSettings
import mm.cws.telenor.app.transaction_history.data.model.UsageHistory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TransHistoryApiService {

    @GET("v2/{lang}/usage-history/settings")
    fun getHistoryTabSettings(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") token : String
    ): Call<ApiResponse<TabSettings>>

    /**
     * service, dateRange and cacheKey are non-null Strings, so each request always sends all three
     * query parameters.
     */
    @GET("v2/{lang}/usage-history")
    fun getUsageHistory(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") token : String,
        @Query("service") service: String,
        @Query("dateRange") dateRangeQuery: String,
        @Query("cacheKey") cacheKey: String
    ): Call<ApiResponse<UsageHistory>>

    /**
     * Unlike the other three endpoints, lang is not marked encoded here, so Retrofit
     * percent-encodes it before substituting it into the path.
     */
    @GET("v4/{lang}/packs/other")
    fun getOtherPacks(
        @Path("lang") lang: String,
        @Header("Authorization") bearerToken: String
    ): Call<ApiResponse<AttributePacksRevamp>>


    @GET("v1/{lang}/packs/promo")
    fun getPromoPacks(
        @Path("lang", encoded = true) lang: String,
        @Header("Authorization") authToken: String
    ): Call<ApiResponse<List<OffersItem>>>
}
