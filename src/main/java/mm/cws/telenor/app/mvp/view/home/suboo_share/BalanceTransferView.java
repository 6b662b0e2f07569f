/*
 * Callback contract through which the balance transfer presenter reports back to a screen: an
 * error message, the reply to an OTP request, loaded settings, loaded history, and transfer or fee
 * replies that also carry the amount and cost.
 */
package mm.cws.telenor.app.mvp.view.home.suboo_share;

import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface BalanceTransferView extends BaseView {
    void showError(String message);

    void onOtpRequested(BalanceTransfer balanceTransfer);

    void onSettingsLoaded(BalanceTrasnferSettings balanceTrasnferSettings);

    void onTransferResult(BalanceTransfer balanceTransfer, int amount, double transferCost);

    void onTransferFeeLoaded(BalanceTransfer balanceTransfer, int amount, double transferCost);

    void onHistoryLoaded(BalanceTransferHistory balanceTransferHistory);
}
