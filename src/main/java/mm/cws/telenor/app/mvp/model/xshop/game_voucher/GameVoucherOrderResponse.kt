/*
 * Top-level Gson wrapper for a game voucher order reply, pairing a status string with its data
 * payload.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName

data class GameVoucherOrderResponse(
        @SerializedName("data")
        var data: GameVoucherOrderData? = null,
        @SerializedName("status")
        var status: String? = null
)
