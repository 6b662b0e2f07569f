package mm.cws.telenor.app.mvp.model.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The attribute of a pack purchase (and shake-and-win) reply: the request id that shake-and-win
 * sends back, the dialog title and message, and the offer and diamond types for the pack image.
 */
data class BuyPackDataAttribute(
    @SerializedName("requestId") val requestId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("offerType") val offerType: Int? = null,
    @SerializedName("diamondType") val diamondType: Int? = null
) : Serializable
