/*
 * Builds an invoice request from a number and amount, and maps the repository's stateful LiveData
 * down to just the invoice attribute. Each emission first goes to handleStateful. On Success the
 * app settings are applied and the attribute is returned, and every other state maps to null.
 */
package mm.cws.telenor.app.tpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.data.model.Success
import mm.cws.telenor.app.tpay.data.Attribute
import mm.cws.telenor.app.tpay.data.TPayInvoiceResponse
import mm.cws.telenor.app.tpay.data.TPayRepository
import mm.cws.telenor.app.tpay.data.TPayRequestBody

@HiltViewModel
class TPayViewModel @Inject constructor(private val tPayRepository: TPayRepository) : BaseViewModel() {

    fun loadInvoice(msisdn: String?, amount: Int?): LiveData<Attribute?> {
        val requestBody = TPayRequestBody(amount, msisdn)
        return tPayRepository.getTPayInvoice(requestBody).map { stateful ->
            handleStateful(stateful)
            if (stateful is Success<TPayInvoiceResponse>) {
                with(stateful.data) {
                    applySettings(data?.appSettings) {}
                    data?.attribute
                }
            } else {
                null
            }
        }
    }
}
