/*
 * Gson model holding the nullable integer requestId returned with a checkout.
 */
package mm.cws.telenor.app.mvp.model.xshop.order

import com.google.gson.annotations.SerializedName

data class GameVoucherOrderCheckoutAttribute(
        @SerializedName("requestId")
        var requestId: Int? = null
)
