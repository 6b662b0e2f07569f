/*
 * Callbacks the add-linked-account presenter uses to show a toast, show an error dialog, or open
 * OTP entry.
 */
package mm.cws.telenor.app.mvp.view.linkmgt.addaccount

import mm.cws.telenor.app.mvp.model.multi_account.AddLinkedAccountResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface AddLinkedAccountView : BaseView {
    fun showMessage(msg: String)
    fun showErrorDialog(title: String, msg: String)
    fun showOtpScreen(model: AddLinkedAccountResponse, phoneNumber: String)
}
