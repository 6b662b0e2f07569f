/*
 * Gson-filled registration reply envelope: shared CommonApiSettings, a RegistrationAttribute with
 * message and title, a response language and a type; every field defaults to null.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class RegistrationData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: RegistrationAttribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
