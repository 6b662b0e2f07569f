/*
 * Gson model of the payload in a game voucher order reply, grouping the shared app settings, the
 * order attribute, the response language and a type string.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
 */
data class GameVoucherOrderData(
        @SerializedName("appSettings")
        var appSettings: CommonApiSettings? = null,
        @SerializedName("attribute")
        var attribute: GameVoucherOrderAttribute? = null,
        @SerializedName("responseLanguage")
        var responseLanguage: String? = null,
        @SerializedName("type")
        var type: String? = null
)
