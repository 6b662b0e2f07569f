package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.Data

/**
 * Reply of GET star status details (LoyaltyApiService.getStatStatusDetails).
 */
data class StarStutusDetail(
    @SerializedName("data")
    var data: Data<StarStutusDetailDataAttribute>? = null,
    @SerializedName("status")
    var status: String? = null
)
