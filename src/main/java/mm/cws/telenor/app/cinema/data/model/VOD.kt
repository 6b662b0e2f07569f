/*
 * Groups cinema content by provider: Gson reads mahar and big9 as item lists, but viu as a single
 * string.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

data class VOD(
    @SerializedName("mahar")
    var mahar: List<CinemaParentListItem>? = null,
    @SerializedName("big9")
    var big9: List<CinemaParentListItem>? = null,
    @SerializedName("viu")
    var viu: String? = null
)
