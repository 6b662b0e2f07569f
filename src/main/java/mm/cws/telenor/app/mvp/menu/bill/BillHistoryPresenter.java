/*
 * Loads the postpaid bill history for the bill screen and downloads a bill statement for a date
 * range, both with the cached session key as a Bearer token. Each request shows the progress
 * dialog, and its callbacks hide it. A status flagged by handleHttpStatus restarts the view
 * instead of showing data. History loads are capped by a per-instance counter that resetAttempts
 * returns to 1, and a history transport failure also triggers fetchAppSettings with the caller's
 * callback.
 */
package mm.cws.telenor.app.mvp.menu.bill;

import android.text.TextUtils;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.bill.bill_history.BillHistory;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.menu.bill.BillHistoryView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillHistoryPresenter<V extends BillHistoryView> extends BasePresenter<V> implements MvpPresenter<V> {


    public BillHistoryPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * Number of the next history request; starts at 1 and rises before each send.
     */
    private int attempts = 1;

    public void getBillHistory(final MyTmSergeantCallBack callBack){

        // The cap is checked first: counts 1, 2 and 3 send a request, so at most three loads run
        // until resetAttempts, and a fourth call returns without any view update.
        if(attempts > 3){
            return;
        }
         if (getModel() == null) {
            return;
        }else if(TextUtils.isEmpty(getModel().getCachedSessionKey())){
            return;
        }
        // Raised only after the model and session checks pass, so calls rejected for a missing key
        // do not use up an attempt.
        attempts++;

        getView().showProgressDialog();
        Call<BillHistory> call = getMenuApiService().apiGetPostpaidBillHistory(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        call.enqueue(new Callback<BillHistory>() {
            @Override
            public void onResponse(Call<BillHistory> call, Response<BillHistory> response) {
                AppLogger.logTagged("getBillHistory-onResponse-code", response.code() + "");
                // The session may have been cleared while the request was in flight; in that case
                // the response is discarded once the dialog closes.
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
                    // A success without data or attributes counts as no history and shows the
                    // empty state.
                    if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute()!=null) {
                        getView().showHistory(response.body());
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    // HTTP errors show the empty state before the error body is logged.
                    getView().showEmpty();
                    try {
                        AppLogger.logTagged("getBillHistory-onResponse-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BillHistory> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("getBillHistory-onFailure", t.getMessage());
                getView().showEmpty();
                getView().hideProgressDialog();
                // Only a transport failure refreshes the app settings; HTTP errors do not.
                fetchAppSettings(getModel().getLanguage(), callBack);

            }
        });

    }


    /**
     * billType is not sent to the server; it is only handed back to the view, with the dates, for
     * saving the file.
     */
    public void downloadBillHistory(String fromDate, String toDate, String billType) {
        if (getModel() == null) {
            return;
        }else if(TextUtils.isEmpty(getModel().getCachedSessionKey())){
            return;
        }

        getView().showProgressDialog();

        Call<ResponseBody> call = getMenuApiService().apiBillHistoryDownload(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), fromDate, toDate);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if(handleHttpStatus(response.code())){
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }

                AppLogger.logTagged("downloadBillHistory-onResponse-code", response.code() + "");
                getView().hideProgressDialog();

                if (response.isSuccessful()) {

                    AppLogger.logTagged("downloadBillHistory-onResponse-body", new Gson().toJson(response.body()));
                    // The raw response is passed on so the view can read the body stream itself.
                    getView().saveAndOpenBill(fromDate, toDate, billType, response);
                } else {
                    getView().showMessage("Failed");
                    try {
                        AppLogger.logTagged("downloadBillHistory-onResponse-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("downloadBillHistory-onFailure", t.getMessage());
                // A transport failure passes a null message, while an HTTP error passes "Failed".
                getView().showMessage(null);
                getView().hideProgressDialog();
            }
        });
    }

    /**
     * Reopens the history cap; call before a fresh load once three requests have been made.
     */
    public void resetAttempts(){
        attempts = 1;
    }
}
