/*
 * The presenter reports loaded games, vouchers, cards, terms and errors through these callbacks.
 */
package mm.cws.telenor.app.mvp.view.xshop

import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.xshop.GamesItem
import mm.cws.telenor.app.mvp.model.xshop.VouchersItem
import mm.cws.telenor.app.mvp.view.BaseView

interface XShopHomeView : BaseView {
    fun showTncView()
    fun showGames(games: List<GamesItem>)
    fun showError(message: String?)
    fun showVouchers(vouchers: List<VouchersItem>)
    /**
     * Null or empty cards hide the cards area in XShopHomeFragment.
     */
    fun showCards(cards: List<GetCardsReDesignGetCardsReDesign>?)

}
