/*
 * Middle layer of the reply: Gson maps an appSettings object, the nested attribute object and two
 * plain strings here, each left null if absent.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class ValidateOtpData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: ValidateOtpAttribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
