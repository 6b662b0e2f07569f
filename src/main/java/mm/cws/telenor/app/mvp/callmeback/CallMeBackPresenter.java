/*
 * Drives the call-me-back screen: it posts a call-me-back request for a number and fetches the
 * request history, both through the menu API with the cached session key sent as a Bearer token.
 * Each call shows the view's progress dialog, enqueues the request, and in the callback hides the
 * dialog before reporting to the view. When handleHttpStatus flags the status code, the view
 * restarts instead. The history call is limited by a request counter that resetAttempts rewinds.
 */
package mm.cws.telenor.app.mvp.callmeback;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.call_me_back.CallMeBackRequest;
import mm.cws.telenor.app.mvp.model.call_me_back.history.CallMeBackHistory;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.menu.call_me_back.CallMeBackView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallMeBackPresenter<V extends CallMeBackView> extends BasePresenter<V> implements MvpPresenter<V> {


    public CallMeBackPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * Start value of the counter; resetAttempts reads it, so a reset and a freshly built presenter
     * start from the same count.
     */
    private Integer initialValue = 1;
    /**
     * Counts history requests sent since construction or the last reset, not failures; it is
     * raised before each request goes out.
     */
    private Integer attempts = initialValue;


    /**
     * Sends the number as the only field, smsTo, of a JSON body; without a session key the method
     * returns before any progress dialog is shown.
     */
    public void requestCallMeBack(String callTo, final MyTmSergeantCallBack callBack){

        if(getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;

        JsonObject input = new JsonObject();
        input.addProperty("smsTo", callTo);
        Logger.json(input.toString());

        AppLogger.logTagged("json", input.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), input.toString());
        // The dialog opens before enqueue, and each callback branch below closes it, so any new
        // exit path must hide it too.
        getView().showProgressDialog();
        Call<CallMeBackRequest> call = getMenuApiService().callMeBackRequest(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey(), body);
        call.enqueue(new Callback<CallMeBackRequest>() {
            @Override
            public void onResponse(Call<CallMeBackRequest> call, Response<CallMeBackRequest> response) {

                // A status flagged by handleHttpStatus clears the reload flag and restarts the
                // screen; the response is not passed on to the view.
                if(handleHttpStatus(response.code())){
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }

                AppLogger.logTagged("callMeBackRequest-response-code", response.code() + "");
                getView().hideProgressDialog();

                if (response.isSuccessful()) {

                    AppLogger.logTagged("callMeBackRequest-response-body", new com.google.gson.Gson().toJson(response.body()));
                    getView().onTransferResponse(response.body());
                } else {
                    try {
                        // Reading the error body can throw an IOException; it is caught here so
                        // the generic failure message is still shown.
                        AppLogger.logTagged("response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String error = "Failed";
                    getView().showError(error);

                }

            }

            @Override
            public void onFailure(Call<CallMeBackRequest> call, Throwable t) {
                getView().hideProgressDialog();
                // A transport failure, such as no network, yields an empty error message, unlike
                // the "Failed" text used for an HTTP error.
                getView().showError("");
            }
        });

    }

    public void getCallMeBackHistory(final MyTmSergeantCallBack callBack){

        if(getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;

        // With attempts starting at 1 and rising by one per request, a limit of N lets N-1
        // requests through; for example, a limit of 3 allows calls at counts 1 and 2, and after
        // that the method only hides the dialog until resetAttempts.
        if(attempts >= retryLimit){
            getView().hideProgressDialog();
            return;
        }
        attempts++;
        getView().showProgressDialog();

        Call<CallMeBackHistory> call = getMenuApiService().apiCallMeBackHistory(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey());
        call.enqueue(new Callback<CallMeBackHistory>() {
            @Override
            public void onResponse(Call<CallMeBackHistory> call, Response<CallMeBackHistory> response) {

                AppLogger.logTagged("getCallMeBackHistory-response-code", response.code() + "");
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getModel().setReloadRequired(false);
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

                    AppLogger.logTagged("getCallMeBackHistory-response-code", new com.google.gson.Gson().toJson(response.body()));

                    // Common settings sent with the history are applied only when present, and
                    // before the view receives the history.
                    if(response.body().getData().getAppSettings() !=  null) {
                        checkCommonSettings(response.body().getData().getAppSettings(), callBack);
                    }
                    getView().onHistoryLoaded(response.body());

                } else {
                    try {
                        AppLogger.logTagged("getCallMeBackHistory-response-code", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String error = "";
                    getView().showError(error);
                    // Both HTTP errors and transport failures report an empty message and then
                    // notify the view through onTransferFailed.
                    getView().onTransferFailed();
                }
            }

            @Override
            public void onFailure(Call<CallMeBackHistory> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("getCallMeBackHistory-onFailure", t.getMessage());
                getView().hideProgressDialog();
                getView().showError("");
                getView().onTransferFailed();
            }
        });
    }
    /**
     * Call before a fresh load so the history request is allowed again after the limit was
     * reached.
     */
    public void resetAttempts(){
        attempts = initialValue;
    }
}
