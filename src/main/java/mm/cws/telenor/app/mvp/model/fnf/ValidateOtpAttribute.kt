/*
 * Gson fills this from a JSON object; every field is nullable, so a missing key leaves null
 * instead of failing.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class ValidateOtpAttribute(
    @SerializedName("response")
    var response: OtpResponse? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("transferAmount")
    var transferAmount: String? = null,
    @SerializedName("transferTo")
    var transferTo: String? = null
)
