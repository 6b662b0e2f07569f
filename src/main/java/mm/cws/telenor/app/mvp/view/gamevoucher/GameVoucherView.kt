/*
 * Declares the callbacks a presenter uses to return game-voucher detail, checkout and order
 * results, errors and dialogs to a screen.
 */
package mm.cws.telenor.app.mvp.view.gamevoucher

import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherDetailResponse
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherOrderResponse
import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout
import mm.cws.telenor.app.mvp.view.BaseView

interface GameVoucherView : BaseView {

    fun showVoucherDetail(response: GameVoucherDetailResponse?)
    fun showCheckout(response: GameVoucherOrderCheckout?)
    /**
     * Unlike the detail and checkout callbacks, the order response here is non-nullable.
     */
    fun onOrderPlaced(response: GameVoucherOrderResponse)
    fun showError(message: String)
    fun showDialog(title: String, message: String)
}
