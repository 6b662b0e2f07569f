/*
 * Holds the message and title that Gson reads from a JSON response.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null
)
