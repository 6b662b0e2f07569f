package mm.cws.telenor.app.mvp.model.loyalty.coupon

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.Data
import mm.cws.telenor.app.star.data.model.CouponAttribute

/**
 * Reply of POST v1/{lang}/star-coupon-code: data.attribute carries the coupon code.
 */
data class Coupon(
    @SerializedName("data")
    var data: Data<CouponAttribute>? = null,
    @SerializedName("status")
    var status: String? = null
)
