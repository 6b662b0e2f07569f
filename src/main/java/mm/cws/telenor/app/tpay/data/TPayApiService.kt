/*
 * Retrofit interface that posts a TPayRequestBody and returns the raw Response carrying a
 * TPayInvoiceResponse.
 */
package mm.cws.telenor.app.tpay.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TPayApiService {

    @POST("v1/{lang}/tpay-invoice")
    suspend fun getTPayInvoice(@Body tPayRequestBody: TPayRequestBody): Response<TPayInvoiceResponse>
}
