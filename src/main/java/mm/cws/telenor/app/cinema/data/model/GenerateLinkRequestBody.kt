/*
 * Request body whose three nullable fields Gson serializes under the annotated keys; unset fields
 * stay null.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

data class GenerateLinkRequestBody(
    @SerializedName("cinemaId")
    var cinemaId: Int? = null,
    @SerializedName("episodeId")
    var episodeId: Int? = null,
    @SerializedName("subscriptionSource")
    var subscriptionSource: String? = null
)
