/*
 * Holds a message and title pair, both nullable strings mapped from the same-named JSON keys.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

data class TurboSpeedSubscriptionAttribute(@SerializedName("message")
               var message: String? = null,
               @SerializedName("title")
               var title: String? = null)
