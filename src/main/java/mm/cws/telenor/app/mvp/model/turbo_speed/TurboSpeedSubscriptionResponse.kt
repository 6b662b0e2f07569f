/*
 * Top-level Gson reply model pairing a status string with the nested TurboSpeedSubscriptionData;
 * either stays null when its key is absent.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

data class TurboSpeedSubscriptionResponse(
    @SerializedName("data")
    var data: TurboSpeedSubscriptionData? = null,

    @SerializedName("status")
    var status: String? = null
)
