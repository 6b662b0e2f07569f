/*
 * Gson maps the "getCards" JSON key of a special store payload onto a nullable list of card
 * models.
 */
package mm.cws.telenor.app.mvp.model.special_store

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class Attribute(

    @field:SerializedName("getCards")
    var getCards: List<GetCardsReDesignGetCardsReDesign>? = null
)
