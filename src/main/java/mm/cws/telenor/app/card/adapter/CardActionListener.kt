/*
 * Declares the taps that CardRedesignAdapter reports from its card rows, each sent with that row's
 * design item so the receiver knows which row it came from.
 */
package mm.cws.telenor.app.card.adapter

import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesignData
import mm.cws.telenor.app.mvp.model.home.cards.ShakeNwinButton

interface CardActionListener {
	fun onShakeButtonClick(position: Int, shakeNwinButton: ShakeNwinButton?, getCardsReDesignGetCardsReDesign: GetCardsReDesignGetCardsReDesign)
	fun onCardItemClick(title: String?, data: GetCardsReDesignGetCardsReDesignData)
	/**
	 * Called when a card in a non-icon row is tapped, with the card's position inside that row.
	 */
	fun onPageSelected(position: Int, it: GetCardsReDesignGetCardsReDesign)
}
