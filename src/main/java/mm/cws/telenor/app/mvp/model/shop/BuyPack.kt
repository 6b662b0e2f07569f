/*
 * Holds the pack purchase reply: a status string and one data block carrying the type, the app
 * settings and the purchase attribute.
 */
package mm.cws.telenor.app.mvp.model.shop

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Reply of POST v1/{lang}/packs/buy and of the flexiplan shake-and-win.
 */
data class BuyPack(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("status") val status: String? = null
) {
    /**
     * Every field defaults to null, so callers check each level before use.
     */
    data class Data(
        @SerializedName("type") val type: String? = null,
        @SerializedName("appSettings") val appSettings: CommonApiSettings? = null,
        @SerializedName("attribute") val attribute: BuyPackDataAttribute? = null
    )
}
