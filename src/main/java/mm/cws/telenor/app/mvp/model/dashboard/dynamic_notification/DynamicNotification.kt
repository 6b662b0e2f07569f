/*
 * Holds a Gson-deserialized notification payload: an integer interval and a nullable list of
 * DynamicNoti entries.
 */
package mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification

import com.google.gson.annotations.SerializedName

data class DynamicNotification (
    @SerializedName("interval")
     var interval: Int? = null,
    @SerializedName("notifications")
     var notifications: List<DynamicNoti>? = null
)
