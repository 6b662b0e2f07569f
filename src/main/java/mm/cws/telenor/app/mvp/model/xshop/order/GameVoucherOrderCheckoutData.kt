/*
 * Gson payload of a checkout reply, with the same four keys as the game voucher order data, but
 * its attribute carries only a request id.
 */
package mm.cws.telenor.app.mvp.model.xshop.order

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class GameVoucherOrderCheckoutData(
        @SerializedName("appSettings")
        var appSettings: CommonApiSettings? = null,
        @SerializedName("attribute")
        var attribute: GameVoucherOrderCheckoutAttribute? = null,
        @SerializedName("responseLanguage")
        var responseLanguage: String? = null,
        @SerializedName("type")
        var type: String? = null
)
