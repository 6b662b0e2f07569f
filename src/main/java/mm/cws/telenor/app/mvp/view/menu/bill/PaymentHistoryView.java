/*
 * Callbacks a payment-history presenter uses to show the history or the empty state.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import mm.cws.telenor.app.mvp.model.bill.payment_history.PaymentHistory;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface PaymentHistoryView extends BaseView {
    void showEmpty();
    void showHistory(PaymentHistory paymentHistory);
}
