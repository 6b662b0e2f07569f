/*
 * Describes one entry in the share transfer history, read by Gson from the annotated keys, with
 * name and image set by the app afterwards.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

data class ShareHistoryAttribute(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("msisdn")
    var msisdn: String? = null,
    @SerializedName("transferAt")
    var transferAt: String? = null,
    @SerializedName("transferee")
    var transferee: String? = null,

    // Filled in locally, not part of the response
    @Transient var image: Bitmap? = null,
    var name: String? = null
)
