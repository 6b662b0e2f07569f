/*
 * Runs the balance transfer screen's network calls: loading transfer settings and history,
 * submitting a transfer, confirming it with an OTP and asking for the OTP again. Each public
 * method first requires a non-empty cached session key and otherwise does nothing. It then shows
 * the progress dialog, sends the session key as a bearer token with the current language, and
 * reports back to the view from an asynchronous Retrofit callback. loadTransferSettings chains
 * into loadTransferHistory once its response or failure arrives, and both loads use per-instance
 * retry counters that resetRequestCounters restores. Any response status that handleHttpStatus
 * flags hides the dialog, clears the reload flag and logs the user out.
 */
package mm.cws.telenor.app.mvp.presenter.balancetransfer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.home.suboo_share.BalanceTransferView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceTransferPresenter<V extends BalanceTransferView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * The caller's plan type is matched against this value ignoring case, and only this value maps
     * to voiceSubooType in requests.
     */
    private final String voiceType = "voice";
    private final String voiceSubooType = "voice_suboo_transfer";
    private final String bearerPrefix = "Bearer ";
    /**
     * Load attempts are counted from 1, and each count is raised before its request is sent. Once
     * a count reaches retryLimit, further loads of that kind are refused until
     * resetRequestCounters runs.
     */
    private Integer historyRequestCount = 1;
    private Integer settingsRequestCount = 1;

    public BalanceTransferPresenter(AppDataManager pDataManager) { super(pDataManager); }

    /**
     * Fetches transfer history for planType and hands the body to onHistoryLoaded. Any app
     * settings in the response go to checkCommonSettings with listener first.
     */
    public void loadTransferHistory(final String planType ,final MyTmSergeantCallBack listener) {
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // do nothing
        } else {
            // With a limit of 3, counts 1 and 2 pass and are raised to 2 and 3, so the third call
            // stops here. It only hides a dialog that an earlier call may have left up.
            if (historyRequestCount >= retryLimit) {
                getView().hideProgressDialog();
                return;
            }
            historyRequestCount++;
            getView().showProgressDialog();
            // Only the voice plan sends voiceSubooType as the history filter; any other plan sends
            // an empty value.
            String pType = "";
            if (planType.equalsIgnoreCase(voiceType)) {
                pType = voiceSubooType;
            }
            Call<BalanceTransferHistory> call = getHomeApiService().getSubooShareHistory(getModel().getLanguage(), bearerPrefix + getModel().getCachedSessionKey(), pType);
            call.enqueue(new Callback<BalanceTransferHistory>() {
                @Override
                public void onResponse(Call<BalanceTransferHistory> call, Response<BalanceTransferHistory> response) {
                    AppLogger.logTagged("getBalanceTransferHistory-response-code", response.code() + "");
                    // The session may have been cleared while the request was in flight. The
                    // response is then dropped, and only the dialog is hidden and the reload flag
                    // cleared.
                    if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                        if (getModel() != null) getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                    } else {
                        // This check runs before isSuccessful, so a status that handleHttpStatus
                        // flags ends in logout rather than in an error message.
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        getView().hideProgressDialog();
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("getBalanceTransferHistory-response-code", new Gson().toJson(response.body()));
                            // Settings are checked before onHistoryLoaded, so listener receives
                            // them before the view renders the history.
                            if (response.body().getData().getApp_settings() != null) {
                                checkCommonSettings(response.body().getData().getApp_settings(), listener);
                            }
                            getView().onHistoryLoaded(response.body());
                        } else {
                            // The error body is read only for logging, and reading it can throw;
                            // an exception is printed and the error is still shown.
                            try {
                                AppLogger.logTagged("getBalanceTransferHistory-response-code", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().showError("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BalanceTransferHistory> call, Throwable t) {
                    getView().hideProgressDialog();
                    getView().showError("");
                }
            });
        }
    }

    /**
     * Loads transfer settings, then follows with loadTransferHistory for pType unless the session
     * was cleared or the user was logged out. A settings error or failure therefore still loads
     * history.
     */
    public void loadTransferSettings(final String pType,final MyTmSergeantCallBack listener) {
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // do nothing
        } else {
            // Follows the same retry rule as loadTransferHistory but with its own counter. Being
            // refused here also skips the history load, since that call happens only in the
            // callback.
            if (settingsRequestCount >= retryLimit) {
                getView().hideProgressDialog();
                return;
            }
            settingsRequestCount++;
            getView().showProgressDialog();
            Call<BalanceTrasnferSettings> call = getHomeApiService().getSubooShareSettings(getModel().getLanguage(), bearerPrefix + getModel().getCachedSessionKey());
            call.enqueue(new Callback<BalanceTrasnferSettings>() {
                @Override
                public void onResponse(Call<BalanceTrasnferSettings> call, Response<BalanceTrasnferSettings> response) {
                    AppLogger.logTagged("getBalanceTransferSettings-response-code", response.code() + "");
                    if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                        if (getModel() != null) getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                    } else {
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }
                        // The dialog stays up on this path; loadTransferHistory, called below,
                        // shows it again and hides it when its own request ends or is refused.
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("getBalanceTransferSettings-response-code", new Gson().toJson(response.body()));
                            if (response.body().getData().getApp_settings() != null) {
                                checkCommonSettings(response.body().getData().getApp_settings(), listener);
                            }
                            getView().onSettingsLoaded(response.body());
                        } else {
                            try {
                                AppLogger.logTagged("getBalanceTransferSettings-response-code", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().showError("");
                        }
                        // Runs after both the success and error branches, so history loads even
                        // when settings return an error status. Each chained call still counts
                        // against historyRequestCount.
                        loadTransferHistory(pType,listener);
                    }
                }

                @Override
                public void onFailure(Call<BalanceTrasnferSettings> call, Throwable t) {
                    // After a network failure the dialog is also left for the chained history load
                    // to hide.
                    getView().showError("");
                    loadTransferHistory(pType,listener);
                }
            });
        }
    }

    /**
     * Starts a transfer of pAmount to pTransfereeId. tab and rate are not used in the request and
     * are passed back unchanged to the view.
     */
    public void submitTransfer(String pType, Integer pAmount, String pTransfereeId, MyTmSergeantCallBack listener,final int tab, double rate) {
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // do nothing
        } else {
            final JsonObject json = new JsonObject();
            json.addProperty("amount", pAmount);
            json.addProperty("transfereeId", pTransfereeId);
            // The type field is added only for voice; for other plan types the body carries just
            // amount and transfereeId.
            if (pType.equalsIgnoreCase(voiceType)) {
                json.addProperty("type", voiceSubooType);
            }
            Logger.json(json.toString());
            AppLogger.logTagged("json", json.toString());
            // The JSON is sent as a raw UTF-8 request body rather than as form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json.toString()));
            getView().showProgressDialog();
            Call<BalanceTransfer> call = getHomeApiService().apiSubooShare(getModel().getLanguage(), bearerPrefix + getModel().getCachedSessionKey(), body);
            call.enqueue(new Callback<BalanceTransfer>() {
                @Override
                public void onResponse(Call<BalanceTransfer> call, Response<BalanceTransfer> response) {
                    AppLogger.logTagged("response-code", response.code() + "");

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("response-body", new Gson().toJson(response.body()));
                        // A 201 status goes to onTransferFeeLoaded; any other successful status,
                        // such as 200, goes to onTransferResult.
                        if (response.code() == 201) {
                            getView().onTransferFeeLoaded(response.body(), tab,rate);
                        } else {
                            getView().onTransferResult(response.body(), tab,rate);
                        }
                    } else {
                        try {
                            AppLogger.logTagged("response-error", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An error status is reported through onTransferResult with a null body
                        // instead of through showError, so the view has to accept null here.
                        getView().onTransferResult(null,tab,rate);
                    }
                }

                // A network failure, unlike an error status, goes to showError and never reaches
                // onTransferResult.
                @Override
                public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                    getView().hideProgressDialog();
                    getView().showError("");
                }
            });
        }
    }

    /**
     * Asks for the OTP to be sent again for an existing request, using the request id read from
     * pTransfer's attribute.
     */
    public void resendOtp(BalanceTransfer pTransfer, String pType) {
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // do nothing
        } else {
            final JsonObject json = new JsonObject();
            json.addProperty("requestId", pTransfer.getData().getAttribute().getRequestId());
            // Lower-casing makes "Data" and "DATA" match; every other value, including "voice",
            // requests voice_suboo_transfer.
            if (pType.toLowerCase().equals("data")) {
                json.addProperty("requestType", "data_suboo_transfer");
            } else {
                json.addProperty("requestType", "voice_suboo_transfer");
            }
            Logger.json(json.toString());
            AppLogger.logTagged("json", json.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json.toString()));
            getView().showProgressDialog();
            Call<BalanceTransfer> call = getHomeApiService().apiSubooShareResendOTP(getModel().getLanguage(), bearerPrefix + getModel().getCachedSessionKey(), body);
            call.enqueue(new Callback<BalanceTransfer>() {
                @Override
                public void onResponse(Call<BalanceTransfer> call, Response<BalanceTransfer> response) {
                    AppLogger.logTagged("response-code", response.code() + "");

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("response-body", new Gson().toJson(response.body()));
                        getView().onOtpRequested(response.body());
                    } else {
                        try {
                            AppLogger.logTagged("response-error", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().showError("");
                    }
                }

                @Override
                public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                    t.printStackTrace();
                    AppLogger.logTagged("response-onFailure", t.getMessage());
                    getView().hideProgressDialog();
                    getView().showError("");
                }
            });
        }
    }

    /**
     * Puts both counters back to 1 so the next loads get the full retry allowance again; requests
     * already in flight are not affected.
     */
    public void resetRequestCounters() {
        settingsRequestCount = historyRequestCount = 1;
    }

    /**
     * Confirms a transfer with the OTP and the request id. It posts to the same apiSubooShare
     * endpoint as submitTransfer, and only the body differs: otp and requestId instead of amount
     * and transfereeId.
     */
    public void confirmTransferOtp(String pType, String pOTP, Integer pRequestId, final int tab, double rate) {
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // do nothing
        } else {
            final JsonObject json = new JsonObject();
            json.addProperty("otp", pOTP);
            json.addProperty("requestId", pRequestId);
            if (pType.equalsIgnoreCase(voiceType)) {
                json.addProperty("type", voiceSubooType);
            }
            Logger.json(json.toString());
            AppLogger.logTagged("json", json.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (json.toString()));
            getView().showProgressDialog();
            Call<BalanceTransfer> call = getHomeApiService().apiSubooShare(getModel().getLanguage(), bearerPrefix + getModel().getCachedSessionKey(), body);
            call.enqueue(new Callback<BalanceTransfer>() {
                @Override
                public void onResponse(Call<BalanceTransfer> call, Response<BalanceTransfer> response) {
                    AppLogger.logTagged("response-code", response.code() + "");

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("response-body", new Gson().toJson(response.body()));
                        // Every successful status goes to onTransferResult here. Unlike
                        // submitTransfer there is no 201 branch, and an error status shows an
                        // error instead of passing a null result.
                        getView().onTransferResult(response.body(),tab,rate);
                    } else {
                        try {
                            AppLogger.logTagged("response-error", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().showError("");
                    }
                }

                @Override
                public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                    getView().hideProgressDialog();
                    getView().showError("");
                }
            });
        }
    }
}
