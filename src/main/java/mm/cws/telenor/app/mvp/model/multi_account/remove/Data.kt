/*
 * Gson-mapped payload of the removal response, holding app settings, the response language, an
 * Attribute with title and message, and a type string.
 */
package mm.cws.telenor.app.mvp.model.multi_account.remove

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data(
    @SerializedName("appSettings")
    val appSettings: CommonApiSettings? = null,
    @SerializedName("responseLanguage")
    val responseLanguage: String? = null,
    @SerializedName("attribute")
    val attribute: Attribute? = null,
    @SerializedName("type")
    val type: String? = null
)
