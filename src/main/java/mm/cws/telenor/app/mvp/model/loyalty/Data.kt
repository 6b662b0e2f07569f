/*
 * Holds the loyalty response payload: app settings, the offer lists in attribute, and the type and
 * responseLanguage strings read by Gson.
 */
package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data(

    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: Attribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
