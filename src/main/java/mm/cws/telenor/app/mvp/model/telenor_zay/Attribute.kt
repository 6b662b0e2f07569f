/*
 * Gson-mapped payload that bundles redesigned home cards, a list of partner categories, an
 * onboarding link string and an integer showCategory value.
 */
package mm.cws.telenor.app.mvp.model.telenor_zay

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

/**
 * Every property is nullable with a null default, so any key missing from the JSON leaves its
 * field null.
 */
data class Attribute(
    @SerializedName("getCards")
    var getCards : List<GetCardsReDesignGetCardsReDesign>? = null,
    @SerializedName("partners")
    var partners: List<Partner>? = null,
    @SerializedName("onBoardingLink")
    var onBoardingLink: String? = null,
    @SerializedName("showCategory")
    var showCategory: Int? = null
)
