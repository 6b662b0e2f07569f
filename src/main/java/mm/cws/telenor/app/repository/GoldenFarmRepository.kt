/*
 * Coordinates the golden farm game's data, reading and writing instant-win history through the
 * local DAO while fetching rewards, coupon balance and extra lives from the remote API service.
 * History fetches look up the first and last cached entry IDs and send them as the request range,
 * so each fetch continues from what is already stored. The shared settings and the game logged-in
 * flag in AppDataManager are read and updated along the way.
 */
package mm.cws.telenor.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import mm.cws.telenor.app.api.apiservice.GoldenFarmApiService
import mm.cws.telenor.app.api.model.ApiBaseResponse
import mm.cws.telenor.app.api.model.ApiEmptyResponse
import mm.cws.telenor.app.api.model.ApiErrorResponse
import mm.cws.telenor.app.api.model.ApiSuccessResponse
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute
import mm.cws.telenor.app.api.model.responsemodel.CouponBalanceAttribute
import mm.cws.telenor.app.api.model.responsemodel.GoldenFarmBaseAttribute
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.db.GoldenFarmHistoryDao
import mm.cws.telenor.app.mvp.model.AppDataManager
import retrofit2.Response

class GoldenFarmRepository(
    private val apiService: GoldenFarmApiService,
    private val goldenFarmDao: GoldenFarmHistoryDao,
    private val dataManager: AppDataManager
) {

    /**
     * Nothing happens when commonApiSettings is null. For example, with goldenFarmCacheClearV2 = 3
     * and a stored last cache ID of 2, the history is wiped once and 3 is saved, so a later call
     * with 3 no longer matches. A missing V2 value becomes -1, which only passes if the stored ID
     * is lower still.
     */
    suspend fun deleteHistoryDataIfRequired() {
        dataManager.commonApiSettings
            ?.let {
                val cacheClearVal = it.goldenFarmCacheClearV2 ?: -1
                if (cacheClearVal > dataManager.goldenFarmLastCacheID) {

                    // A newer cache-clear version wipes the stored history once and is remembered
                    dataManager.goldenFarmLastCacheID = it.goldenFarmCacheClearV2

                    goldenFarmDao.deleteInstantWinHistory(dataManager.msisdn)
                    dataManager.setGameLoggedIn(true)
                } else {
                    // The older flag is not remembered, so any positive value clears the history
                    // again on every call.
                    val clearVal = it.goldenFarmCacheClear ?: 0
                    if (clearVal > 0) {
                        goldenFarmDao.deleteInstantWinHistory(dataManager.msisdn)
                        dataManager.setGameLoggedIn(true)
                    }
                }
            }
    }

    @Throws(Exception::class)
    suspend fun fetchAllRewards(): Response<ApiResponse<List<AllRewardsAttribute>>> {
        return apiService.getAllRewards()
    }

    suspend fun fetchCouponBalance(): ApiBaseResponse<ApiResponse<CouponBalanceAttribute>> {
        return apiService.getCouponBalance()
    }

    /**
     * Passes cache-read, fetch and save steps to networkBoundResource. A network fetch happens
     * when the caller forces it or the cached list is null or empty. The cached rows are ordered
     * by the goldenFarmDataOrder setting, which defaults to 0.
     */
    fun getInstantHistory(msisdn: String, forceFetch: Boolean): LiveData<Resource<List<InstantWinHistory>>> =
        networkBoundResource(loadFromDb = {
            goldenFarmDao.observeInstantWinHistory(msisdn, dataManager.commonApiSettings?.goldenFarmDataOrder ?: 0)
        },
            fetch = {
                val tuple = goldenFarmDao.getInstantWinHistoryTuple(msisdn)
                apiService.getInstantHistory(tuple?.firstId, tuple?.lastId)
            },
            saveCallResult = {
                it.data?.let { rewardHistory ->
                    dataManager.commonApiSettings = rewardHistory.appSettings
                    // The flag is true only when the returned page holds at least one instant-win
                    // entry.
                    dataManager.setGameLoggedIn(
                        rewardHistory.attribute?.instantWin?.isNotEmpty() ?: false)

                    goldenFarmDao.deleteIfRequiredAndSaveHistory(msisdn, rewardHistory)
                }

            },
            shouldFetch = { forceFetch || it == null || it.isEmpty() })


    /**
     * Emits null without calling the network when the DAO returns no cached list. Otherwise it
     * requests the next page, using the range from the cached first and last IDs.
     */
    fun loadHistoryNextPage(msisdn: String): LiveData<Resource<Boolean>?> = liveData {
        val list: List<InstantWinHistory>? = goldenFarmDao.getInstantWinHistory(msisdn)
        if (list == null) {
            emit(null)
            return@liveData
        }

        val tuple = goldenFarmDao.getInstantWinHistoryTuple(msisdn)
        val response = apiService.getInstantHistory(tuple?.firstId, tuple?.lastId)
        val result: Resource<Boolean> = when (response) {
            is ApiSuccessResponse -> {
                val body = response.body.data
                goldenFarmDao.deleteIfRequiredAndSaveHistory(msisdn, body)

                // An empty page means no further pages, so the result and the logged-in flag both
                // become false.
                val hasMorePages = body?.attribute?.instantWin?.isNotEmpty() ?: false
                dataManager.setGameLoggedIn(hasMorePages)

                Resource.success(hasMorePages)
            }
            is ApiEmptyResponse -> Resource.success(false)
            is ApiErrorResponse -> Resource.error(response.errorMessage, true)
        }
        emit(result)
    }

    suspend fun purchaseLife(): ApiBaseResponse<ApiResponse<GoldenFarmBaseAttribute>> {
        return apiService.purchaseLife()
    }

}
