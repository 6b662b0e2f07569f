package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

/**
 * The star status shown on the loyalty home: status code and message, the cards under it, the
 * benefits text and the link of the star subscription page.
 */
data class StarStutusDetailDataAttribute(
    @SerializedName("getCards")
    var cards: ArrayList<GetCardsReDesignGetCardsReDesign>? = null,
    @SerializedName("starStatusCode")
    var starStatusCode: Int? = null,
    @SerializedName("starMessage")
    var starMessage: String? = null,
    @SerializedName("starBenifits")
    var starBenifits: String? = null,
    @SerializedName("starSuboLink")
    var starSuboLink: String? = null,
    @SerializedName("getRedeemPageCards")
    var getRedeemPageCards: ArrayList<GetCardsReDesignGetCardsReDesign>? = null
)
