/*
 * Gson-mapped payload holding an attribute object, response language, type string and common app
 * settings; any key missing from the JSON leaves that property null.
 */
package mm.cws.telenor.app.mvp.model.fanus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class FanusBaseModelData(
    @SerializedName("attribute")
    var mAttribute: FanusBaseModelAttribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null
)
