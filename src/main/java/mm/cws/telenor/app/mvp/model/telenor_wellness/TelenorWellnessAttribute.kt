/*
 * Carries the attribute block of the wellness JSON: a card list, a partners list and a
 * showCategory number, all filled by Gson.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class TelenorWellnessAttribute(

    @SerializedName("getCards")
    var getCards: List<GetCardsReDesignGetCardsReDesign>? = null,
    @SerializedName("partners")
    var partners: List<Partner>? = null,
    @SerializedName("showCategory")
    var showCategory: Int? = null

)
