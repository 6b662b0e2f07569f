/*
 * Gson-mapped body of an OTP resend reply: a numeric requestId, a nested message/title Response
 * and a Boolean status.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class ResendOtpAttribute(
    @SerializedName("requestId")
    var requestId: Int? = null,
    @SerializedName("response")
    var response: Response? = null,
    @SerializedName("status")
    var status: Boolean? = null
)
