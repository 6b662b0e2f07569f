/*
 * Gson model of an error message's title and text, each null when absent.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Message(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null
)
