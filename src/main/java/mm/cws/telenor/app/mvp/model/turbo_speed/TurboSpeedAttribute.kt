/*
 * Pairs the nested Response with a nullable Boolean status, unlike the String status on
 * TurboSpeedResponse.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

data class TurboSpeedAttribute(@SerializedName("response")
                               var response: Response? = null,
                               @SerializedName("status")
                               var status: Boolean? = null)
