/*
 * Top-level wrapper for the turbo speed JSON reply: a TurboSpeedData payload plus a status string.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

data class TurboSpeedResponse(@SerializedName("data")
                              var data: TurboSpeedData? = null,
                              @SerializedName("status")
                              var status: String? = null)
