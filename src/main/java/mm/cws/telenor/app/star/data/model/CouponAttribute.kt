/*
 * Response payload of redeemOffer: status, coupon code, title and message, all mutable and
 * nullable.
 */
package mm.cws.telenor.app.star.data.model

import com.google.gson.annotations.SerializedName

data class CouponAttribute(

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("couponCode")
    var couponCode: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("message")
    var message: String? = null
)
