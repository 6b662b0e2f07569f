/*
 * Message and title strings, each null if absent, nested in ResendOtpAttribute as its response
 * field.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null
)
