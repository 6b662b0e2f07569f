/*
 * Declares the Retrofit suspend endpoints of the MyTune feature. They cover browsing (dashboard,
 * top list, tunes for you and the song collection), searching, buying and deleting songs, account
 * and service status, transactions, and the caller group, default tone and special caller
 * settings. Every call returns ApiBaseResponse wrapping ApiResponse, so callers branch on success,
 * empty or error instead of reading a raw Response.
 */
package mm.cws.telenor.app.api.apiservice

import mm.cws.telenor.app.api.model.ApiBaseResponse
import mm.cws.telenor.app.api.model.requestmodel.mytune.BuyReqModel
import mm.cws.telenor.app.api.model.requestmodel.mytune.DeleteReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.DashboardAttribute
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchArtistAlbumAttribute
import mm.cws.telenor.app.api.model.responsemodel.mytune.TopListAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.mytune.data.model.DefaultConfigSaveReq
import mm.cws.telenor.app.mytune.data.model.MyTuneAccountService
import mm.cws.telenor.app.mytune.data.model.MyTuneSearch
import mm.cws.telenor.app.mytune.data.model.MyTuneServiceStatus
import mm.cws.telenor.app.mytune.data.model.MyTuneTransactions
import mm.cws.telenor.app.mytune.data.model.MyTuneUpdateServiceStatus
import mm.cws.telenor.app.mytune.data.model.SaveCallerGroupRequest
import mm.cws.telenor.app.mytune.data.model.SpecialCallerAddUpdateRequest
import mm.cws.telenor.app.mytune.data.model.UpdateCallerGroupRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Network service to manage all MyTune related APIs
 */
interface MyTuneApiService {

    @GET("v1/{lang}/mytunes/dashboard")
    suspend fun getDashboard(): ApiBaseResponse<ApiResponse<DashboardAttribute>>

    @GET("v1/{lang}/mytunes/top-list")
    suspend fun getTopList(): ApiBaseResponse<ApiResponse<TopListAttribute>>

    @GET("v1/{lang}/mytunes/tunes-for-you")
    suspend fun getTuneForYouList(): ApiBaseResponse<ApiResponse<List<MyTuneSong>>>

    @GET("v1/{lang}/mytunes/song-collection")
    suspend fun getSongCollection(): ApiBaseResponse<ApiResponse<List<MyTuneSong>>>

    /**
     * Each map entry becomes its own query parameter, and an empty map sends the request with no
     * filters.
     */
    @GET("v1/{lang}/mytunes/search")
    suspend fun search(@QueryMap map: Map<String, String>): ApiBaseResponse<ApiResponse<MyTuneSearch>>

    /**
     * The text is sent as the search query parameter and returns artist and album matches.
     */
    @GET("v1/{lang}/mytunes/category-wise-search")
    suspend fun searchByArtistAlbum(@Query("search") search: String): ApiBaseResponse<ApiResponse<SearchArtistAlbumAttribute>>

    /**
     * The buy and delete calls both post a request model and get back only a Message.
     */
    @POST("v1/{lang}/mytunes/buy")
    suspend fun buySong(@Body body: BuyReqModel): ApiBaseResponse<ApiResponse<Message>>

    @POST("v1/{lang}/mytunes/delete")
    suspend fun deleteSong(@Body body: DeleteReqModel): ApiBaseResponse<ApiResponse<Message>>

    /**
     * This is the only call under the v2 path; every other call here uses v1.
     */
    @GET("v2/{lang}/mytunes/account-services")
    suspend fun getAccountService(): ApiBaseResponse<ApiResponse<MyTuneAccountService>>

    @GET("v1/{lang}/mytunes/service-status")
    suspend fun getServiceStatus(): ApiBaseResponse<ApiResponse<MyTuneServiceStatus>>

    /**
     * Status is read with GET from one path and changed with POST to its update sub-path.
     */
    @POST("v1/{lang}/mytunes/service-status/update")
    suspend fun updateServiceStatus(@Body body: MyTuneUpdateServiceStatus): ApiBaseResponse<ApiResponse<Message>>

    @GET("v1/{lang}/mytunes/transactions")
    suspend fun getTransactions(): ApiBaseResponse<ApiResponse<MyTuneTransactions>>

    /**
     * A new caller group is created with POST, and updateCallerGroup sends a PATCH to the same
     * path.
     */
    @POST("v1/{lang}/mytunes/caller-group")
    suspend fun saveCallerGroup(@Body body: SaveCallerGroupRequest): ApiBaseResponse<ApiResponse<Message>>

    /**
     * The update uses UpdateCallerGroupRequest as its body, not SaveCallerGroupRequest.
     */
    @PATCH("v1/{lang}/mytunes/caller-group")
    suspend fun updateCallerGroup(@Body body: UpdateCallerGroupRequest): ApiBaseResponse<ApiResponse<Message>>

    /**
     * Posts the default tone configuration to the crbt-rrbt-service path.
     */
    @POST("v1/{lang}/mytunes/crbt-rrbt-service")
    suspend fun saveDefaultConfigRrbtCrbt(@Body defaultConfigSaveReq: DefaultConfigSaveReq): ApiBaseResponse<ApiResponse<Message>>

    /**
     * Sends the special caller request model by POST and returns a Message.
     */
    @POST("v1/{lang}/mytunes/special-caller")
    suspend fun postSpecialCaller(@Body specialCallerAddUpdateRequest: SpecialCallerAddUpdateRequest): ApiBaseResponse<ApiResponse<Message>>
}
