/*
 * Gson request body naming the tune id to buy, with optional songTitle and giftTo fields.
 */
package mm.cws.telenor.app.api.model.requestmodel.mytune

import com.google.gson.annotations.SerializedName

data class BuyReqModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("songTitle")
    var songTitle: String? = null,
    @SerializedName("giftTo")
    var giftTo: String? = null
)
