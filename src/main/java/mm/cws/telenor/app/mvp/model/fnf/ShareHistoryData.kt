/*
 * Wraps one share history response: common app settings, the list of transfer entries, and the
 * response's language and type strings.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * attribute is null, not empty, when the key is absent, so callers must check for both cases.
 */
data class ShareHistoryData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: List<ShareHistoryAttribute>? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
