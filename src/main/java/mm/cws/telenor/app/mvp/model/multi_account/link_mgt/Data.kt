/*
 * Link-management payload with app settings, the response language, a type, the link_mgt
 * Attribute, and a unit string paired with a Double value.
 */
package mm.cws.telenor.app.mvp.model.multi_account.link_mgt

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Each field defaults to null, so keys missing from the JSON leave it null, and an integer JSON
 * value still parses into the Double.
 */
data class Data(
    @SerializedName("appSettings")
    val appSettings: CommonApiSettings? = null,
    @SerializedName("responseLanguage")
    val responseLanguage: String? = null,
    @SerializedName("attribute")
    val attribute: Attribute? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("value")
    val value: Double? = null
)
