/*
 * Holds one home-screen card section read from JSON by Gson, with its list of card items, and
 * works out display flags from the featured code. All parameters have defaults, so a missing id
 * falls back to a random UUID, which simpleListItemId exposes through SimpleListItem.
 */
package mm.cws.telenor.app.mvp.model.home.cards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

import mm.cws.telenor.app.adapter.SimpleListItem

/**
 * Data Class
 * Of HomeCards
 * ReDesign Definition
 * */
data class GetCardsReDesignGetCardsReDesign(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("isShowTitle")
    var isShowTitle: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("featured")
    val featured: Int? = null,
    @SerializedName("id")
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("autoSlider")
    var autoSlider: Int? = null,
    @SerializedName("data")
    var data: ArrayList<GetCardsReDesignGetCardsReDesignData>? = null
) : Serializable, SimpleListItem {
    override val simpleListItemId: String
        get() = id

    /**
     * Featured 8 hides the label, and so do lifestyle cards (featured 9).
     */
    val shouldHideLabel: Boolean
        get() = featured == FEATURED_WITH_NO_LABEL || isLifeStyleCard

    /**
     * Featured 7, 8 or 9 always shows the title. Any other value needs isShowTitle == 1 and a
     * non-blank title, so featured 0, isShowTitle 1 and a title of one space gives false.
     */
    val showTitle: Boolean
        get() = featured == FEATURED_WITH_TITLE || featured == FEATURED_LIFESTYLE || featured == FEATURED_WITH_NO_LABEL || (isShowTitle == 1 && !title.isNullOrBlank())

    val isLifeStyleCard: Boolean
        get() = featured == FEATURED_LIFESTYLE

    companion object {
        const val FEATURED_WITH_TITLE = 7
        const val FEATURED_WITH_NO_LABEL = 8
        const val FEATURED_LIFESTYLE = 9
    }
}
