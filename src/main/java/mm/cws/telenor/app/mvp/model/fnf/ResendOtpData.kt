/*
 * Resend OTP envelope with the same JSON keys as RegistrationData, but its attribute is a
 * ResendOtpAttribute holding requestId, a nested Response and a Boolean status; every field is
 * nullable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class ResendOtpData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: ResendOtpAttribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
