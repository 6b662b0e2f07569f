/*
 * Top-level loyalty offers response: a status string plus the loyalty Data payload.
 */
package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyOfferV2(

    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("status")
    var status: String? = null
)
