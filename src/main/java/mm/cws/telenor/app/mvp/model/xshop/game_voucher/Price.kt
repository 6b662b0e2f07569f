/*
 * Gson model of a price: a currency string and a whole-number amount, both nullable.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName

data class Price(
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("amount")
        var amount: Int? = null
)
