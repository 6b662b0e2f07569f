/*
 * Callbacks that SimRegistrationPresenter's view must handle: profile and eligibility results, OCR
 * validation and failure, OTP, balance transfer, registration outcome, and errors.
 * FragmentSimRegistration implements all of them but acts only on onProfileLoaded.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface SimRegView extends BaseView {
    void onSimRegSuccess(SimReg simReg);

    void onSimRegFailed(String msg);

    void onEligibilityError();

    /**
     * FragmentSimRegistration names these parameters field and message; only the order matters.
     */
    void showOcrFailedDialog(String title, String description);

    void onOtpRequested(RequestOtpResponse response);

    void onOcrValidated(OcrValidation ocrValidation);

    void onBalanceTransferred(BalanceTransfer balanceTransfer);

    void onEligibilityChecked(RegistrationEligibility registrationEligibility);

    void onProfileLoaded(HomeProfile homeProfile);

    void showError(String err);
}
