/*
 * Submits a top-up. With a non-empty cached session key, topUp posts passcode, msisdn and type as
 * JSON to the home API's top-up endpoint. The reply passes through handleHttpStatus first, which
 * can restart the activity. Otherwise a non-null successful body goes to showTopUp and a failure
 * shows an error chosen by status code. After a network failure, fetchAppSettings is also called
 * with the caller's callback.
 */
package mm.cws.telenor.app.mvp.payBill;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.home.pay_bill.PayBillView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayBillPresenter<V extends PayBillView> extends BasePresenter<V> implements MvpPresenter<V> {

    public PayBillPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * callback is used only on network failure, where it is handed to fetchAppSettings. It must be
     * final so the anonymous Callback can capture it.
     */
    public void topUp(String msisdn, String passcode, String type, final MyTmSergeantCallBack callback) {

        if (getModel().getCachedSessionKey() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            getView().showProgressDialog();

            JsonObject mytmTokenRequest = new JsonObject();
            mytmTokenRequest.addProperty("passcode", passcode);
            mytmTokenRequest.addProperty("msisdn", msisdn);
            mytmTokenRequest.addProperty("type", type);

            Logger.json(mytmTokenRequest.toString());
            AppLogger.logTagged("json", mytmTokenRequest.toString());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());

            // The authorization header is built inline as "Bearer " followed by the cached session
            // key, not through getAuthorizationHeader.
            getHomeApiService().apiTopUp(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body).enqueue(new Callback<TopUp>() {
                @Override
                public void onResponse(Call<TopUp> call, Response<TopUp> response) {

                    AppLogger.logTagged("callApiTopUp-resposne-code", "" + response.code());

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().restartActivity();
                        return;
                    }

                    getView().hideProgressDialog();
                    // Success here needs a 2xx code and a non-null body; there is no data-field
                    // check.
                    if (response.isSuccessful() && response.body() != null) {
                        String json = new com.google.gson.Gson().toJson(response.body());
                        AppLogger.logTagged("callApiTopUp-response-body", json);
                        getView().showTopUp(response.body());
                    } else {

                        // Only status 402 maps to a fixed message; any other failure code, for
                        // example 500, calls showError("").
                        if(response.code() == 402) {
                            getView().showError("Incorrect voucher number.");
                        }
                        else {
                            getView().showError("");
                        }


                        try {
                            // The error body is logged after the message is shown. Any exception
                            // while reading it is caught, so it cannot change what the view shows.
                            AppLogger.logTagged("callApiTopUp-response-error", response.errorBody().string());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TopUp> call, Throwable t) {
                    getView().hideProgressDialog();
                    getView().showError("");
                    AppLogger.logTagged("callApiTopUp-response", "onFailure");
                    // After the failure is reported, app settings are requested in the current
                    // language, and the caller's callback is passed on to that request.
                    fetchAppSettings(getModel().getLanguage(), callback);
                }
            });
        }
    }
}
