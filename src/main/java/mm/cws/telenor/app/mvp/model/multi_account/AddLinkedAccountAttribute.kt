/*
 * Gson fills the add-account reply with request id and type, resend interval, Boolean status and a
 * Response object, each null when absent from the JSON.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddLinkedAccountAttribute(
    @SerializedName("requestId") var requestId: Int? = null,
    @SerializedName("requestType") var requestType: String? = null,
    @SerializedName("resendInterval") var resendInterval: Int? = null,
    @SerializedName("response") var response: Response? = null,
    @SerializedName("status") var status: Boolean? = null,
)
