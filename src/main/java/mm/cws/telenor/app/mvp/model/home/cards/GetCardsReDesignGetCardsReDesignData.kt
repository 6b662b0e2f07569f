/*
 * Holds one item inside a card section: its link, access flag, image, consent popup data and two
 * button lists. Gson fills it, and it is Serializable so it can travel with its parent section.
 * link_in_app defaults to 0, and the other fields default to null.
 */
package mm.cws.telenor.app.mvp.model.home.cards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import mm.cws.telenor.app.data.model.ImageUrl

/**
 * Data Class
 * Of HomeCards
 * ReDesign Model Definition
 * */
data class GetCardsReDesignGetCardsReDesignData(
    @SerializedName("link") val link: String? = null,
    @SerializedName("isAccess") val isAccess: Int? = null,
    @SerializedName("image") val image: ImageUrl? = null,
    @SerializedName("link_in_app") val link_in_app: Int? = 0,
    @SerializedName("consentPopUpForCharging") val consentPopUpForCharging: mm.cws.telenor.app.mvp.model.ConsentPopUpForCharging? = null,
    @SerializedName("shakeNwinButton") val shakeNwinButton : ArrayList<ShakeNwinButton>? = null,
    @SerializedName("multiButton")val multiButtons: ArrayList<ShakeNwinButton>? = null,
    @SerializedName("title")val title: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization of this class compatible while its
         * field layout stays the same.
         */
        private const val serialVersionUID = -797147446011568045L
    }
}
