/*
 * Declares the Retrofit endpoints for card data. The first two return a Call that the caller must
 * execute or enqueue, and the last two are suspend functions that return the Response directly.
 */
package mm.cws.telenor.app.card.data

import mm.cws.telenor.app.api.model.responsemodel.MultiGameAttribute
import mm.cws.telenor.app.card.data.attributes.AiaAttribute
import mm.cws.telenor.app.card.data.attributes.CardAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mvp.model.fnf.FnfAttribute
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CardApiService {
    /**
     * With encoded set to true, Retrofit inserts the language value into the path without
     * URL-encoding it.
     */
    @GET("v1/{lang}/aia")
    fun getAiaCard(
        @Path(value = "lang", encoded = true) language: String,
        @Header("Authorization") authHeader: String?
    ): Call<ApiResponse<AiaAttribute>>

    @GET("v1/{lang}/dashboard")
    fun getDashboardCards(
        @Path("lang", encoded = true) language: String,
        @Header("Authorization") authHeader: String,
        @Query("isFirstTime") firstTime: Int? = 0
    ): Call<ApiResponse<CardAttribute>>

    @GET("v1/{lang}/cards")
    suspend fun getMultiGameCard(
        @Query("page") page: String = "multiple_game"
    ): Response<ApiResponse<MultiGameAttribute>>

    @GET("v1/{lang}/fnf/account")
    suspend fun callFnfAccountInfo(): Response<ApiResponse<FnfAttribute>>
}
