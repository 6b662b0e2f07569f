/*
 * Presenter for the top-up screen. Each request method checks the cached session key, shows a
 * progress dialog and enqueues a Retrofit call with the model's language and a "Bearer " header,
 * then routes the outcome back to the view. Every response first goes through handleHttpStatus:
 * when that returns true, the reload flag is cleared, the dialog hidden and the user logged out,
 * with no further handling. fetchTpayInfo also stores the server's voucher digit limit, which
 * isDigitCountValid checks against afterwards. Transport failures in the KyoThone and top-up calls
 * trigger fetchAppSettings with the caller's MyTmSergeantCallBack.
 */
package mm.cws.telenor.app.mvp.presenter.topup;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.dashboard.VoucherDigitLimit;
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone;
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall;
import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpView;
import mm.cws.telenor.app.utils.AppLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpPresenter<V extends TopUpView> extends BasePresenter<V> implements MvpPresenter<V> {
    private final String prepaidLabel = "prepaid";
    private final String postpaidLabel = "postpaid";
    private boolean pendingRequest = false;
    /**
     * Suffix and marker used in the log tags of the failure callbacks.
     */
    private final String failureTag = "onFailure";
    /**
     * Starts as a default instance and is replaced only by a non-null limit from fetchTpayInfo, so
     * it is never null. Validation uses these defaults until a dashboard response arrives.
     */
    private VoucherDigitLimit voucherDigitLimit = new VoucherDigitLimit();
    private Integer defaultDigitLimit = 1;
    private Integer minDigitLimit = defaultDigitLimit;
    private Integer maxDigitLimit = defaultDigitLimit;


    public TopUpPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * With no cached session key this logs the user out without sending any request, unlike topUp
     * and fetchTpayInfo, which return silently.
     */
    public void applyKyoThone(MyTmSergeantCallBack view) {
        if (!TextUtils.isEmpty(getModel().getCachedSessionKey()) && !getModel().getCachedSessionKey().equals("")) {
            Call<KyoThoneCall> call = getHomeApiService().apiApplyKyoThone(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey());
            // The dialog is shown before enqueueing, and every callback path below hides it again.
            getView().showProgressDialog();
            call.enqueue(new Callback<KyoThoneCall>() {
                @Override
                public void onResponse(Call<KyoThoneCall> call, Response<KyoThoneCall> response) {

                    AppLogger.logTagged("applyKyoThone-response-code", response.code() + "");

                    // A true result ends handling here: the body is not inspected and
                    // onKyoThoneCall is not called.
                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("applyKyoThone-response-body", new Gson().toJson(response.body()));
                        // Passes the body on without a null check, so the view may receive null
                        // even for a successful response.
                        getView().onKyoThoneCall(response.body());
                    } else {
                        try {
                            // Reading the error body consumes it. Any exception, including one
                            // from a null error body, is swallowed so that onKyoThoneCall(null)
                            // still runs.
                            AppLogger.logTagged("applyKyoThone-response-failed", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().onKyoThoneCall(null);
                    }
                }

                @Override
                public void onFailure(Call<KyoThoneCall> call, Throwable t) {
                    getView().hideProgressDialog();
                    // After a transport failure the view gets no onKyoThoneCall, only a refetch of
                    // the app settings.
                    fetchAppSettings(getModel().getLanguage(), view);
                    AppLogger.logTagged("applyKyoThone-response-failed", failureTag);
                }
            });
        } else {
            getView().logout();
        }
    }

    public void topUp(String msisdn, String passcode, String type, MyTmSergeantCallBack view) {
        // Returns without showing a dialog or calling back the view when no session key is cached.
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }

        // The request body is a JSON object with passcode, msisdn and type, sent as UTF-8
        // application/json.
        JsonObject mytmTokenRequest = new JsonObject();
        mytmTokenRequest.addProperty("passcode", passcode);
        mytmTokenRequest.addProperty("msisdn", msisdn);
        mytmTokenRequest.addProperty("type", type);
        Logger.json(mytmTokenRequest.toString());
        AppLogger.logTagged("json", mytmTokenRequest.toString());



        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                mytmTokenRequest.toString());
            Call<TopUp> authenticate = getHomeApiService().apiTopUp(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), requestBody);
            getView().showProgressDialog();
            authenticate.enqueue(new Callback<TopUp>() {
                @Override
                public void onResponse(Call<TopUp> call, Response<TopUp> response) {

                    AppLogger.logTagged("callApiTopUp-resposne-code", response.code() + "");

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    getView().hideProgressDialog();
                    // A success status with an empty body is treated like an error. The view first
                    // gets onTopUpResult(null) and then an error message.
                    if (response.isSuccessful() && response.body() != null) {
                        AppLogger.logTagged("callApiTopUp-response-body", new Gson().toJson(response.body()));
                        getView().onTopUpResult(response.body());
                    } else {
                        getView().onTopUpResult(null);
                        // Only status 402 gets a specific message. For example, 402 shows
                        // "Incorrect or Used voucher number.", while 400 or 500 show an empty
                        // string, leaving the view to supply the text.
                        if (response.code() == 402)
                            getView().showError("Incorrect or Used voucher number.");
                        else
                            getView().showError("");
                        try {
                            AppLogger.logTagged("callApiTopUp-response-error", response.errorBody().string());
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TopUp> call, Throwable t) {
                    t.printStackTrace();
                    AppLogger.logTagged("callApiTopUp-" + failureTag, t.getMessage());

                    // The view is told of the failed result and an empty error before the app
                    // settings are refetched.
                    getView().onTopUpResult(null);
                    getView().hideProgressDialog();
                    getView().showError("");
                    fetchAppSettings(getModel().getLanguage(), view);
                }
            });
        }


    public void fetchTpayInfo() {
        // Returns silently, with no dialog and no callback, when no session key is cached.
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        Call<HomeDashboard> authenticate = getHomeApiService().apiTpayInfo(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey());
        getView().showProgressDialog();
        authenticate.enqueue(new Callback<HomeDashboard>() {
            @Override
            public void onResponse(Call<HomeDashboard> call, Response<HomeDashboard> response) {
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    AppLogger.logTagged("callApiSimReg-response-body", new Gson().toJson(response.body()));
                    try {
                        // A null body gives null directly. A null at any later step of the getter
                        // chain throws a NullPointerException, which is caught below. In both
                        // cases the previously stored limit stays in place.
                        VoucherDigitLimit voucherDigitLimit = response.body() != null ? response.body().getData().getAttributes().getVoucherDigitLimit() : null;
                        if(voucherDigitLimit != null){
                            TopUpPresenter.this.voucherDigitLimit = voucherDigitLimit;
                        }
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }
                    // The dashboard is delivered even when the body is null or the limit could not
                    // be extracted.
                    getView().onHomeDashboardLoaded(response.body());

                } else {
                    try {
                        if (response.errorBody() == null)
                            getView().showError("");
                        else {
                            // the error body can only be read once
                            String errorString = response.errorBody().string();
                            AppLogger.logTagged("callApiSimReg-response-error", errorString);

                            // Expects an error shaped like
                            // {"errors":{"message":{"message":"text"}}} and shows "text". If the
                            // inner "message" object is missing, getJSONObject throws, and the
                            // catch shows an empty error instead.
                            JSONObject error = new JSONObject(errorString);
                            if (error.has("errors")) {
                                JSONObject errors = error.getJSONObject("errors");
                                JSONObject message = errors.getJSONObject("message");
                                String actualMessage = message.getString("message");
                                getView().showError(actualMessage);
                            } else {
                                // A well-formed error without an "errors" key also yields an empty
                                // message.
                                getView().showError("");
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logTagged("exception", e.getMessage());
                        getView().showError("");
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<HomeDashboard> call, Throwable t) {
                // Unlike the other calls, this failure path does not refetch the app settings.
                AppLogger.logTagged("exception", t.getMessage());
                getView().hideProgressDialog();
                getView().showError("");

                t.printStackTrace();
            }
        });
    }

    public void loadKyoThone(MyTmSergeantCallBack view) {

        // Without a session key the user is logged out before any request is made.
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {
            getView().logout();
            return;
        }

        Call<KyoThone> request = getHomeApiService().getKyoThone(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey());
        getView().showProgressDialog();
        request.enqueue(new Callback<KyoThone>() {
            @Override
            public void onResponse(Call<KyoThone> call, Response<KyoThone> response) {

                AppLogger.logTagged("getKyoThone-response-code", response.code() + "");

                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.logTagged("getKyoThone-respoonse-callApiDashboard", new Gson().toJson(response.body()));

                    // When data is null, the dialog is already hidden but onKyoThone is not
                    // called, so the view receives no result.
                    if(response.body().getData() == null)
                        return;
                    // App settings in the response are applied through checkCommonSettings before
                    // the view receives the body.
                    if(response.body().getData().getApp_settings() != null)
                        checkCommonSettings(response.body().getData().getApp_settings(), view);
                    getView().onKyoThone(response.body());
                } else {
                    getView().onKyoThone(null);
                    getView().showError("");
                    try {
                        AppLogger.logTagged("getKyoThone-response-failed", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<KyoThone> call, Throwable t) {
                // On a transport failure the view gets a null result and an empty error, and then
                // the app settings are refetched.
                getView().onKyoThone(null);
                getView().showError("");
                getView().hideProgressDialog();
                fetchAppSettings(getModel().getLanguage(), view);

            }
        });
    }

    /**
     * Never null, because the field is only ever replaced by a non-null value.
     */
    public VoucherDigitLimit getVoucherDigitLimit() {
        return voucherDigitLimit;
    }

    public boolean isDigitCountValid(int digitCount){
        // Both bounds are inclusive. For example, with min 12 and max 16, counts of 12 and 16
        // pass, while 11 and 17 fail.
        if(digitCount >= getVoucherDigitLimit().getMin() && digitCount <= getVoucherDigitLimit().getMax()) {
            return true;
        } else {
            return false;
        }
    }

}
