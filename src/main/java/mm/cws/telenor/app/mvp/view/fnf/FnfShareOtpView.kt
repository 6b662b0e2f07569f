/*
 * View contract for the share-OTP flow: a call to show OTP input, and errors.
 */
package mm.cws.telenor.app.mvp.view.fnf

import mm.cws.telenor.app.mvp.view.BaseView

interface FnfShareOtpView : BaseView {
    fun showOtpInput()
    fun showError(message: String)
}
