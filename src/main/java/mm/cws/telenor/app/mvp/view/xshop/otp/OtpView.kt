/*
 * Declares how an OTP screen is told about a successful validation, a game voucher checkout, an
 * error message or a titled dialog.
 */
package mm.cws.telenor.app.mvp.view.xshop.otp

import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout
import mm.cws.telenor.app.mvp.model.xshop.order.OtpValidationSuccessResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface OtpView : BaseView {
    fun showOtpSuccess(response: OtpValidationSuccessResponse)
    fun showCheckout(checkout: GameVoucherOrderCheckout)
    fun showError(message: String)
    fun showDialog(title: String, subtitle: String)
}
