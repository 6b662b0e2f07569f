/*
 * Gson model grouping the xshop card, game and voucher lists with a terms link; every property is
 * nullable and stays null when its key is absent.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class Attribute(

	@field:SerializedName("cards")
	val cards: List<GetCardsReDesignGetCardsReDesign>? = null,

	@field:SerializedName("games")
	val games: List<GamesItem>? = null,

	@field:SerializedName("vouchers")
	val vouchers: List<VouchersItem>? = null,

	@field:SerializedName("tncLink")
	val tncLink: String? = null
)
