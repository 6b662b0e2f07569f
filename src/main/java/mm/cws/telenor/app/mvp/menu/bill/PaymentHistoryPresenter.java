/*
 * Loads the postpaid payment history for the payment screen, with the cached session key as a
 * Bearer token. A per-instance counter allows three requests until resetAttempts. The progress
 * dialog wraps each call, and a status flagged by handleHttpStatus restarts the view. A transport
 * failure also calls fetchAppSettings with the caller's callback.
 */
package mm.cws.telenor.app.mvp.menu.bill;

import android.text.TextUtils;

import com.google.gson.Gson;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.bill.payment_history.PaymentHistory;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.menu.bill.PaymentHistoryView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentHistoryPresenter<V extends PaymentHistoryView> extends BasePresenter<V> implements MvpPresenter<V> {


    public PaymentHistoryPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    private int attempts = 1;

    public void getPaymentHistory(final MyTmSergeantCallBack callBack){

        // Counts 1 to 3 pass, so a fourth call before resetAttempts returns with no view change;
        // attempts rises only once the session checks pass.
        if(attempts > 3){
            return;
        }
        if (getModel() == null) {
            return;
        }else if(TextUtils.isEmpty(getModel().getCachedSessionKey())){
            return;
        }
        attempts++;

        getView().showProgressDialog();
        Call<PaymentHistory> call = getMenuApiService().apiGetPostpaidPaymentHistory(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        call.enqueue(new Callback<PaymentHistory>() {
            @Override
            public void onResponse(Call<PaymentHistory> call, Response<PaymentHistory> response) {
                AppLogger.logTagged("getBillHistory-onResponse-code", response.code() + "");
                // If the session key was cleared while the request ran, the response is ignored
                // after the dialog closes.
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getView().hideProgressDialog();
                    return;
                }

                if(handleHttpStatus(response.code())){
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }

                getView().hideProgressDialog();

                if (response.isSuccessful()) {

                    AppLogger.logTagged("getBillHistory-onResponse-body", new Gson().toJson(response.body()));
                    // Only the body and its data must be present; any such success is shown as
                    // history, and anything else shows the empty state.
                    if (response.body() != null && response.body().getData() != null) {
                        getView().showHistory(response.body());
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    // HTTP errors show the empty state and log the error body; no message is shown
                    // to the user.
                    getView().showEmpty();
                    try {
                        AppLogger.logTagged("getBillHistory-onResponse-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentHistory> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("getBillHistory-onFailure", t.getMessage());
                getView().showEmpty();
                getView().hideProgressDialog();
                // Settings are refreshed only on a transport failure, not on HTTP errors.
                fetchAppSettings(getModel().getLanguage(), callBack);

            }
        });

    }


    /**
     * Returns the counter to 1, so three more loads are allowed.
     */
    public void resetAttempts(){
        attempts = 1;
    }
}
