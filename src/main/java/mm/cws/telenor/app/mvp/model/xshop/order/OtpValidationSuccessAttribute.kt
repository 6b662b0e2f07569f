/*
 * Gson model of the attribute returned after a successful OTP check: item name, message, price,
 * status and voucher code.
 */
package mm.cws.telenor.app.mvp.model.xshop.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Price is a plain Int here, not the Price type with a currency. Serializable lets instances pass
 * through Java serialization, for example as an Intent extra.
 */
data class OtpValidationSuccessAttribute(
    @SerializedName("itemName")
    var itemName: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("voucherCode")
    var voucherCode: String? = null
): Serializable
