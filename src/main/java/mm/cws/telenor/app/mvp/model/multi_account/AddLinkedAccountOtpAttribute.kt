/*
 * Pairs a Boolean status with a LinkedAccountOtpResponse; fields stay null when the JSON omits
 * them.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddLinkedAccountOtpAttribute(
    @SerializedName("response") var response: LinkedAccountOtpResponse? = null,
    @SerializedName("status") var status: Boolean? = null,
)
