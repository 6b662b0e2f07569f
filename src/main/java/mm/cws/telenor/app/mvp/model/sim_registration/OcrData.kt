/*
 * Gson model held in OcrValidation.data, grouping shared app settings, an Attribute, a response
 * language and a type string; missing keys stay null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class OcrData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: Attribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
