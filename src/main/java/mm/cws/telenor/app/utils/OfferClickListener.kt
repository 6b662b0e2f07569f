package mm.cws.telenor.app.utils

/**
 * Taps on a shop offer row: its buy button, the row itself, or a card's action text.
 */
interface OfferClickListener<T> {

    fun onBuyClicked(model: T)

    fun onCardClicked(model: T)

    fun onOfferClicked(model: T)
}
