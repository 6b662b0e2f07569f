package mm.cws.telenor.app.mvp.model.xshop

import d.d.c.y.c_2

import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

/**
 * Every section defaults to null, so callers must handle a response that lacks any of them.
 */
data class Attribute(

	@field:c_2("cards")
	val cards: List<GetCardsReDesignGetCardsReDesign>? = null,

	@field:c_2("games")
	val games: List<GamesItem>? = null,

	@field:c_2("vouchers")
	val vouchers: List<VouchersItem>? = null,

	@field:c_2("tncLink")
	val tncLink: String? = null
)
