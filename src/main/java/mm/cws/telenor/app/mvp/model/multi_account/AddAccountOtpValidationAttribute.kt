/*
 * Pairs a Boolean status with the nested response, and Gson leaves absent fields null.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddAccountOtpValidationAttribute(
    @SerializedName("response") var response: AddAccountOtpResponse? = null,
    @SerializedName("status") var status: Boolean? = null,
)
