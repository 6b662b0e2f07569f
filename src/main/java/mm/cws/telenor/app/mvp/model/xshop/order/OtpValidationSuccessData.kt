/*
 * Holds the payload of an OTP validation success reply. Gson fills each property from the JSON key
 * named in its @SerializedName and leaves it null when that key is absent, and Serializable lets
 * the object go into an Intent or Bundle.
 */
package mm.cws.telenor.app.mvp.model.xshop.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class OtpValidationSuccessData(

    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,

    @SerializedName("attribute")
    var attribute: OtpValidationSuccessAttribute? = null,

    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,

    @SerializedName("type")
    var type: String? = null
) : Serializable
