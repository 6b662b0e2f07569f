/*
 * Callbacks a bill-history presenter uses to drive its screen: a message, the history list, the
 * empty state, and saving and opening a downloaded bill.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import okhttp3.ResponseBody;

import mm.cws.telenor.app.mvp.model.bill.bill_history.BillHistory;
import mm.cws.telenor.app.mvp.view.BaseView;

import retrofit2.Response;

public interface BillHistoryView extends BaseView {
    void showMessage(String message);
    void showHistory(BillHistory billHistory);
    void saveAndOpenBill(String month, String year, String billPeriod, Response<ResponseBody> response);
    void showEmpty();
}
