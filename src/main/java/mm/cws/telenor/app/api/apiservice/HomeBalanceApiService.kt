/*
 * Declares two Retrofit suspend calls that fetch the home balance, one heavyweight and one
 * lightweight, each returning a raw Response of HomeBalance.
 */
package mm.cws.telenor.app.api.apiservice

import mm.cws.telenor.app.mvp.model.balance.HomeBalance

import retrofit2.Response
import retrofit2.http.GET

interface HomeBalanceApiService {

    @Throws(Exception::class)
    @GET("v1/{lang}/balance")
    suspend fun getHeavyWeightBalance(): Response<HomeBalance>

    @Throws(Exception::class)
    @GET("v1/{lang}/lightweight-balance")
    suspend fun getLightWeightBalance(): Response<HomeBalance>

}
