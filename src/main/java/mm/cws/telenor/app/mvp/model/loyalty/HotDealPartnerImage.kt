/*
 * Holds two optional image strings that Gson fills from the JSON keys image2x and image3x.
 */
package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Both properties default to null, so a missing key leaves its field null.
 */
data class HotDealPartnerImage(
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null
)
