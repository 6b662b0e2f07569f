/*
 * Top-level resend OTP reply: a ResendOtpData payload under data, plus a status string.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class ResendOtpResponse(
    @SerializedName("data")
    var data: ResendOtpData? = null,
    @SerializedName("status")
    var status: String? = null
)
