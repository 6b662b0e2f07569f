/*
 * Holds the data object of TurboSpeedResponse, shaped like TelenorZayData except that attribute is
 * a TurboSpeedAttribute.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * All fields default to null, so Gson leaves missing keys null.
 */
data class TurboSpeedData(@SerializedName("appSettings")
                          var appSettings: CommonApiSettings? = null,
                          @SerializedName("attribute")
                          var attribute: TurboSpeedAttribute? = null,
                          @SerializedName("responseLanguage")
                          var responseLanguage: String? = null,
                          @SerializedName("type")
                          var type: String? = null)
