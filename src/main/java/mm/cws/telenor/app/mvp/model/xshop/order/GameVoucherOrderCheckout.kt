/*
 * Top-level Gson wrapper for an order checkout reply, pairing a status string with its checkout
 * data.
 */
package mm.cws.telenor.app.mvp.model.xshop.order

import com.google.gson.annotations.SerializedName

data class GameVoucherOrderCheckout(
        @SerializedName("data")
        var data: GameVoucherOrderCheckoutData? = null,
        @SerializedName("status")
        var status: String? = null
)
