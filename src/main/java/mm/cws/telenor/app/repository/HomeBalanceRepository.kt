/*
 * Thin pass-through from the home screen balance requests to the balance API service.
 */
package mm.cws.telenor.app.repository

import mm.cws.telenor.app.api.apiservice.HomeBalanceApiService
import mm.cws.telenor.app.mvp.model.balance.HomeBalance
import retrofit2.Response

class HomeBalanceRepository(private val apiService: HomeBalanceApiService) {
    /**
     * Both calls return the raw Retrofit Response, so callers must check its status and body.
     */
    @Throws(Exception::class)
    suspend fun getHeavyWeightBalance(): Response<HomeBalance> {
        return apiService.getHeavyWeightBalance()
    }

    @Throws(Exception::class)
    suspend fun getLightWeightBalance(): Response<HomeBalance> {
        return apiService.getLightWeightBalance()
    }
}
