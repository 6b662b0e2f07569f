/*
 * Gson wrapper around an error's Message, read from the message key.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Errors(
    @Expose
    @SerializedName("message")
    val message: Message? = null
)
