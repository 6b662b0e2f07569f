/*
 * Card data: an optional list of image and link pairs, plus a list read from the JSON key
 * getCardsReDesign.
 */
package mm.cws.telenor.app.associate.data.model

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class Card(
    val cards: ArrayList<CardData>?,
    @SerializedName("getCardsReDesign")
    val getCardsReDesign: List<GetCardsReDesignGetCardsReDesign> = emptyList()
) {
    /**
     * Each entry pairs a nullable image string with a nullable link string.
     */
    data class CardData(
        val image: String?,
        val link: String?
    )
}
