/*
 * Gson model for a response payload, holding app settings, a response language, an Attribute with
 * the account list, and a type string. Every field defaults to null, so callers check each before
 * use.
 */
package mm.cws.telenor.app.mvp.model.multi_account.parent_mgt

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
