/*
 * Payload nested in AllowLinkingResponse, carrying shared app settings, the response language, a
 * type string and an Attribute block, each null when absent from the JSON.
 */
package mm.cws.telenor.app.mvp.model.multi_account.allow_linking

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Attribute here resolves to the allow_linking Attribute in the same package, not the link_mgt
 * one.
 */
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
