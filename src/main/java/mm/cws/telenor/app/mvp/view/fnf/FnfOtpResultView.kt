/*
 * View contract for the OTP step. It receives validate and resend results, either of which may be
 * null, error text, and messages shown with a given button label.
 */
package mm.cws.telenor.app.mvp.view.fnf

import mm.cws.telenor.app.mvp.model.fnf.ResendOtpResponse
import mm.cws.telenor.app.mvp.model.fnf.ValidateOtpResponse
import mm.cws.telenor.app.mvp.view.BaseView

interface FnfOtpResultView : BaseView {
    fun showValidateOtpResult(validateOtpResponse: ValidateOtpResponse?)
    fun showResendOtpResult(resendOtpResponse: ResendOtpResponse?)
    fun showError(message: String?)
    fun showMessage(message: String?, buttonLabel: String?)
}
