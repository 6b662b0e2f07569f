/*
 * Carries text and link values that Gson reads from JSON, matched by each field's serialized key.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_serach

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a key absent from the JSON leaves it null.
 */
data class CynInfo (
        @SerializedName("isStorLinkShowInApp") var isStorLinkShowInApp: Int? = null,
        @SerializedName("istncLinkShowInApp") var istncLinkShowInApp: Int? = null,
        @SerializedName("reserveInfo") var reserveInfo: String? = null,
        @SerializedName("sotreLink") var sotreLink: String? = null,
        @SerializedName("storeText") var storeText: String? = null,
        @SerializedName("tncLink") var tncLink: String? = null,
        @SerializedName("tncText") var tncText: String? = null
)
