/*
 * Exposes the invoice request as LiveData by passing the suspend API call to statefulLiveData,
 * whose LiveData carries a Stateful wrapping the TPayInvoiceResponse.
 */
package mm.cws.telenor.app.tpay.data

import androidx.lifecycle.LiveData
import mm.cws.telenor.app.data.BaseRepository
import mm.cws.telenor.app.data.model.Stateful
import mm.cws.telenor.app.data.statefulLiveData

class TPayRepository(private val tPayApiService: TPayApiService) : BaseRepository() {

    fun getTPayInvoice(body: TPayRequestBody): LiveData<Stateful<TPayInvoiceResponse>> = statefulLiveData {
        tPayApiService.getTPayInvoice(body)
    }

}
