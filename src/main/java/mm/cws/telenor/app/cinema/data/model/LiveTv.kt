/*
 * Wraps the list that Gson reads from the JSON key mytm.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

data class LiveTv
    (
        @SerializedName("mytm")
        var mytm: List<CinemaParentListItem>? = null,
        )
