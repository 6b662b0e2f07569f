/*
 * Declares the callbacks a balance-transfer screen implements so a caller can push an error,
 * transfer data, settings, history or the outcome of one transfer into it.
 */
package mm.cws.telenor.app.mvp.view.home.balance_transfer_view;

import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface BalanceTransferView extends BaseView {
    void showError(String errorMessage);

    void showTransfer(BalanceTransfer balanceTransfer);

    void showSettings(BalanceTrasnferSettings balanceTransferSettings);

    /**
     * Success and failure both carry the transfer together with the transferral id and amount, so
     * the view can tell which request ended.
     */
    void showTransferSuccess(BalanceTransfer balanceTransfer, int transferralId, double amount);

    void showTransferFailure(BalanceTransfer balanceTransfer, int transferralId, double amount);

    void showHistory(BalanceTransferHistory balanceTransferHistory);
}
