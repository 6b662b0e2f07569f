/*
 * Declares callbacks through which the add-account OTP screen receives validation results, balance
 * transfer success, error text and titled alerts.
 */
package mm.cws.telenor.app.mvp.view.multi_account.otp

import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer
import mm.cws.telenor.app.mvp.model.multi_account.AddAccountOtpValidationResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface AddAccountOtpView : BaseView {
    fun showError(error: String?)
    fun showAlert(title: String, message: String)
    fun onBalanceTransferSuccess(balanceTransfer: BalanceTransfer)
    fun onOtpValidated(response: AddAccountOtpValidationResponse)
}
