/*
 * Holds the data object nested in TelenorZayResponse, filled by Gson from the JSON keys named in
 * each SerializedName annotation.
 */
package mm.cws.telenor.app.mvp.model.telenor_zay

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Every property defaults to null, so an absent key leaves it null.
 */
data class TelenorZayData(@SerializedName("appSettings")
                          var appSettings: CommonApiSettings? = null,
                          @SerializedName("attribute")
                          var attribute: Attribute? = null,
                          @SerializedName("responseLanguage")
                          var responseLanguage: String? = null,
                          @SerializedName("type")
                          var type: String? = null)
