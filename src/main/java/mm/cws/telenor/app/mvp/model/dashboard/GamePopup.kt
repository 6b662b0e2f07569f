/*
 * Holds a popup's title, message and image read from JSON, plus a mutable isFromDashboard flag
 * that defaults to false.
 */
package mm.cws.telenor.app.mvp.model.dashboard

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.ImageUrl

data class GamePopup(
    @SerializedName("title") val title: String? = null,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("image") val image: ImageUrl? = null,
    var isFromDashboard: Boolean = false
)
