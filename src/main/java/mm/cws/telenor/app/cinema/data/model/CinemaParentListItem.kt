/*
 * Gson model for one cinema category holding its list of CinemaListItem entries, identified in
 * shared lists by its catId as text.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.data.model.ImageUrl

data class CinemaParentListItem(
    @SerializedName("catId")
    var catId: Int? = null,

    @SerializedName("categoryName")
    var categoryName: String? = null,

    @SerializedName("image")
    var image: ImageUrl? = null,

    @SerializedName("items")
    var items: List<CinemaListItem>? = null
) : SimpleListItem {
    /**
     * A null catId yields the text null, so categories without an id all share that one
     * identifier.
     */
    override val simpleListItemId: String get() {
        return catId.toString()
    }
}
