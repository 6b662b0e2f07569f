/*
 * Wraps the payment client so one activity can start transactions and publish their outcomes
 * through LiveData. requestServices delivers the service list into services. sendRequest or
 * startPayment launches a transaction, whose result arrives later through the host's
 * onActivityResult, and that must be forwarded to handleResult. handleResult turns the returned
 * intent into either a response or an error string, and clearResults empties both streams.
 */
package mm.cws.telenor.app.tpay

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbera.sdk.ServicesCallback
import com.fenbera.sdk.TPayClient
import com.fenbera.sdk.TPayRequest
import com.fenbera.sdk.TPayResponse
import com.fenbera.sdk.TPayService
import mm.cws.telenor.app.tpay.data.Attribute
import mm.cws.telenor.app.utils.AppLogger

class PaymentGateway(private val activity: Activity, private val tPaySDK: TPayClient) {

    companion object

    private val servicesMutable = MutableLiveData<List<TPayService>>()
    val services: LiveData<List<TPayService>> = servicesMutable

    private val responseMutable = MutableLiveData<TPayResponse?>()
    val responses: LiveData<TPayResponse?> = responseMutable

    private val errorMutable = MutableLiveData<String?>()
    val errors: LiveData<String?> = errorMutable

    /**
     * Either argument may be null, and only non-null values are posted, so a call with both null
     * changes nothing.
     */
    private fun returnResponse(decodedResponse: TPayResponse?, errorResponse: String?) {
        AppLogger.logMessage("returnResponse() called with: decodedResponse = $decodedResponse, errorResponse = $errorResponse")
        decodedResponse?.let { responseMutable.postValue(it) }
        errorResponse?.let { errorMutable.postValue(it) }
    }

    /**
     * LiveData replays its last value to new observers, so posting null stops a later screen from
     * reacting to a previous payment's outcome.
     */
    fun clearResults() {
        responseMutable.postValue(null)
        errorMutable.postValue(null)
    }

    fun requestServices() =
        tPaySDK.fetchServices(object : ServicesCallback {
            override fun onServicesLoaded(responseData: List<TPayService>) {
                servicesMutable.postValue(responseData)
            }
        })

    fun sendRequest(request: TPayRequest) {
        // The cast throws if the activity passed to the constructor is not an AppCompatActivity.
        tPaySDK.startTransaction(activity as AppCompatActivity, request)
    }

    fun startPayment(tPayService: TPayService, invoice: Attribute) {
        sendRequest(invoice.toSdkRequest(tPayService))
    }

    fun handleResult(requestCode: Int, resultCode: Int, result: Intent?) {
        AppLogger.logMessage("onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $result")
        // Only request code 111 is handled. OK with no "error" extra posts the response, and OK
        // with an "error" extra posts that string. OK with a null intent posts "NO_DATA", and any
        // other result code posts "CANCELED".
        if (requestCode == 111) { //transaction result returned
            if (resultCode == Activity.RESULT_OK) {
                if (result != null) {
                    val error = result.getStringExtra("error")

                    if (error == null) { //no error
                        // A hard cast to a non-null type, so this throws if the "paymentResponse"
                        // extra is missing or is another type.
                        val decodedResponse = result.getSerializableExtra("paymentResponse") as TPayResponse
                        returnResponse(decodedResponse, error)
                    } else {
                        returnResponse(null, error)
                    }
                } else {
                    returnResponse(null, "NO_DATA")
                }
            } else {
                returnResponse(null, "CANCELED")
            }
        }
    }
}
