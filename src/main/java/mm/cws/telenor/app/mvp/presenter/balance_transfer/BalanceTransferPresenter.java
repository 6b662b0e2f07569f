/*
 * Drives the balance transfer screen by sending authenticated Retrofit requests and pushing the
 * results into a BalanceTransferView. Loading starts with the settings request. Its callback, on
 * success, HTTP error or failure, then fires the history request, so the two arrive in that order
 * and share one progress dialog. The transfer flow is separate: transferBalance posts an amount
 * and transferee, resendBalanceTransferOtp asks for a new code for a pending request, and
 * confirmBalanceTransferOtp posts the code with the request id. Each request method returns
 * silently when no cached session key exists. Each onResponse tells the view to log out when the
 * inherited status check flags the response code.
 */
package mm.cws.telenor.app.mvp.presenter.balance_transfer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.net.HttpURLConnection;

import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Typed on the view so any BalanceTransferView implementation can be attached. getModel, getView,
 * getHomeApiService, retryLimit, handleHttpStatus and checkCommonSettings are used here but not
 * declared, so they come from the inherited types.
 */
public class BalanceTransferPresenter<V extends BalanceTransferView>
    extends BasePresenter<V>
    implements MvpPresenter<V> {

    /**
     * Counts history requests sent since the last reset. Because it starts at 1, a limit of N
     * allows N-1 requests. For example, with a limit of 3 the counter goes 1, 2, 3, and the third
     * call is refused.
     */
    private Integer historyRetryCount = 1;
    /**
     * Uses the same scheme for settings requests but is tracked separately, so using up one
     * allowance does not block the other.
     */
    private Integer settingsRetryCount = 1;

    public BalanceTransferPresenter(
        AppDataManager model
    ) {
        super(model);
    }

    /**
     * Once both counters reach the limit, later fetches only hide the dialog and send nothing
     * until this is called.
     */
    public void resetRetryCounters() {
        this.historyRetryCount = 1;
        this.settingsRetryCount = 1;
    }

    public void fetchBalanceTransferHistory(
        MyTmSergeantCallBack callBack
    ) {

        // With no session key, no request is made, the dialog is not touched and the view gets no
        // callback.
        if (
            this.getModel().getCachedSessionKey() == null
                || TextUtils.isEmpty(
                    this.getModel().getCachedSessionKey())
        ) {
            return;
        }

        // Checked before incrementing, so a refused call leaves the counter unchanged. Hiding the
        // dialog here also closes one left open by the settings request that chains into this
        // method.
        if (this.historyRetryCount >= this.retryLimit) {
            this.getView().hideProgressDialog();
            return;
        }
        // Counted when the request is sent, not when it fails, so successful loads also use up the
        // allowance.
        this.historyRetryCount++;

        this.getView().showProgressDialog();
        // The session key goes out as a Bearer token, together with the stored language.
        Call<BalanceTransferHistory> call
            = this.getHomeApiService().getBalanceTransferHistory(
                this.getModel().getLanguage(),
                "Bearer " + this.getModel().getCachedSessionKey());
        // enqueue returns at once. On Android, Retrofit delivers these callbacks later on the main
        // thread.
        call.enqueue(new Callback<BalanceTransferHistory>() {
            @Override
            public void onResponse(
                Call<BalanceTransferHistory> call,
                Response<BalanceTransferHistory> response
            ) {

                AppLogger.logDebug(
                    "getBalanceTransferHistory-response-code",
                    "" + response.code());

                // The session may have been cleared while the request was in flight. In that case
                // the response is dropped and the reload flag is cleared.
                if (
                    getModel() == null
                        || TextUtils.isEmpty(getModel().getCachedSessionKey())
                ) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }

                /***
                 *    Approach :
                 *      >   If session expired status code is sent
                 *          session handling process will be initiated
                 *
                 ***/
                if (BalanceTransferPresenter.this.handleHttpStatus(
                    response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                // Hidden only after the session check, because the logout branch above hides it
                // itself.
                getView().hideProgressDialog();

                if (response.isSuccessful()) {
                    // The body is serialised again only for logging; the view receives the parsed
                    // object.
                    String json = new Gson().toJson(response.body());
                    AppLogger.logDebug(
                        "getBalanceTransferHistory-response-code",
                        json);

                    /***
                     *  Check for app settings and deal them before
                     *  going to updated screens.
                     ***/
                    if (response.body().getData().getApp_settings() != null) {
                        // Settings in the payload go to checkCommonSettings with the caller's
                        // callback before showHistory runs, so they are handled first.
                        checkCommonSettings(
                            response.body().getData().getApp_settings(),
                            callBack);
                    }

                    /***
                     *  Pass data to view
                     ***/
                    getView().showHistory(response.body());
                } else {
                    // Reading the error body can throw. Any exception is only printed, so the
                    // error still reaches the view below.
                    try {
                        AppLogger.logDebug(
                            "getBalanceTransferHistory-response-code",
                            response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty message is passed; the view decides what the user sees.
                    getView().showError("");
                }

            }

            // Reached on network errors or failed conversion. No retry is made here, and the
            // counter already includes this attempt.
            @Override
            public void onFailure(Call<BalanceTransferHistory> call, Throwable t) {
                getView().hideProgressDialog();
                getView().showError("");
            }
        });

    }

    /**
     * Loads the transfer settings and then fetches the history from inside the callback. This does
     * not happen when the call returns early, the session was cleared or logout is triggered.
     */
    public void fetchBalanceTransferSettings(
        MyTmSergeantCallBack callBack
    ) {

        if (
            this.getModel().getCachedSessionKey() == null
                || TextUtils.isEmpty(
                    this.getModel().getCachedSessionKey()
                )
        ) {
            return;
        }

        // When the settings allowance is used up, history is not fetched either, because the chain
        // starts only from a sent request.
        if (this.settingsRetryCount >= this.retryLimit) {
            this.getView().hideProgressDialog();
            return;
        }

        this.settingsRetryCount++;

        // On success or HTTP error the settings callback never hides this dialog. The chained
        // history call shows it again and hides it when its own response arrives or its limit is
        // reached.
        this.getView().showProgressDialog();
        Call<BalanceTrasnferSettings> call
            = this.getHomeApiService().getBalanceTransferSettings(
                this.getModel().getLanguage(),
                "Bearer " + this.getModel().getCachedSessionKey());
        call.enqueue(new Callback<BalanceTrasnferSettings>() {
            @Override
            public void onResponse(
                Call<BalanceTrasnferSettings> call,
                Response<BalanceTrasnferSettings> response
            ) {

                AppLogger.logDebug(
                    "getBalanceTransferSettings-response-code",
                    "" + response.code());

                if (
                    getModel() == null
                        || TextUtils.isEmpty(getModel().getCachedSessionKey())
                ) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }

                /***
                 *    Approach :
                 *      >   If session expired status code is sent
                 *          session handling process will be initiated
                 *
                 ***/
                if (BalanceTransferPresenter.this.handleHttpStatus(
                    response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                // Unlike the history callback, no hideProgressDialog call comes before this,
                // because the history request follows at once.
                if (response.isSuccessful()) {
                    String json = new Gson().toJson(response.body());
                    AppLogger.logDebug(
                        "getBalanceTransferSettings-response-code",
                        json);

                    /***
                     *  Check for app settings and deal them before
                     *  going to updated screens.
                     ***/
                    if (response.body().getData().getApp_settings() != null) {
                        checkCommonSettings(
                            response.body().getData().getApp_settings(),
                            callBack);
                    }
                    getView().showSettings(response.body());
                } else {
                    try {
                        AppLogger.logDebug(
                            "getBalanceTransferSettings-response-code",
                            response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showError("");
                }
                // Runs after both success and HTTP error, so a settings error still loads the
                // history list.
                fetchBalanceTransferHistory(callBack);
            }

            @Override
            public void onFailure(Call<BalanceTrasnferSettings> call, Throwable t) {
                // Shows the error and still fetches the history. The dialog is left for the
                // history request to hide.
                getView().showError("");
                fetchBalanceTransferHistory(callBack);
            }
        });
    }

    /**
     * Starts a transfer. transferType and transferFee are not sent to the server; they are passed
     * unchanged to whichever view method reports the result.
     */
    public void transferBalance(
        Integer amount,
        String transferee,
        MyTmSergeantCallBack callBack,
        final int transferType,
        final double transferFee
    ) {

        // No retry counter guards this method, so each call sends a new request.
        if (
            this.getModel().getCachedSessionKey() == null
                || TextUtils.isEmpty(
                    this.getModel().getCachedSessionKey()
                )
        ) {
            return;
        }

        final JsonObject json = new JsonObject();

        // Sent as JSON with the keys amount and transfereeId. A null Integer amount becomes a JSON
        // null.
        json.addProperty("amount", amount);
        json.addProperty("transfereeId", transferee);

        // The body is logged twice: pretty-printed through the Logger library and as plain text
        // through AppLogger.
        com.orhanobut.logger.Logger.json(json.toString());

        AppLogger.logDebug("json", json.toString());

        // The charset in the media type sets how OkHttp encodes the string into bytes.
        RequestBody reqBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json.toString()
        );

        this.getView().showProgressDialog();
        Call<BalanceTransfer> call
            = this.getHomeApiService().apiBalanceTransfer(
                this.getModel().getLanguage(),
                "Bearer " + this.getModel().getCachedSessionKey(),
                reqBody);
        call.enqueue(new Callback<BalanceTransfer>() {
            @Override
            public void onResponse(
                Call<BalanceTransfer> call,
                Response<BalanceTransfer> response
            ) {

                AppLogger.logDebug("response-code", "" + response.code());

                /***
                 *    Approach :
                 *      >   If session expired status code is sent
                 *          session handling process will be initiated
                 *
                 ***/
                if (BalanceTransferPresenter.this.handleHttpStatus(
                    response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();

                if (response.isSuccessful()) {
                    String json = new Gson().toJson(response.body());
                    AppLogger.logDebug("response-body", json);
                    // A 201 Created status goes to showTransferFailure, and any other 2xx status
                    // goes to showTransferSuccess, each with the parsed body.
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        getView().showTransferFailure(
                            response.body(),
                            transferType,
                            transferFee);
                    } else {
                        getView().showTransferSuccess(
                            response.body(),
                            transferType,
                            transferFee);
                    }
                } else {
                    try {
                        AppLogger.logDebug(
                            "response-error",
                            response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For a non-2xx status the body passed to showTransferSuccess is null, so that
                    // view method must handle a missing response.
                    getView().showTransferSuccess(
                        null, transferType, transferFee);
                }

            }

            @Override
            public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                getView().hideProgressDialog();
                getView().showError("");
            }
        });

    }

    /**
     * Asks for a new code for a pending transfer. The request id is read from a BalanceTransfer
     * returned earlier, so its data and attribute must be present, or the method throws before any
     * request is sent.
     */
    public void resendBalanceTransferOtp(final BalanceTransfer balanceTransfer) {

        if (
            this.getModel().getCachedSessionKey() == null
                || TextUtils.isEmpty(
                    this.getModel().getCachedSessionKey()
                )
        ) {
            return;
        }

        final JsonObject json = new JsonObject();

        json.addProperty("requestId",
            balanceTransfer.getData().getAttribute().getRequestId());
        json.addProperty("requestType", "balance_transfer");

        com.orhanobut.logger.Logger.json(json.toString());

        AppLogger.logDebug("json", json.toString());

        RequestBody reqBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json.toString()
        );

        this.getView().showProgressDialog();
        // Uses the resend endpoint, unlike the two methods that post to apiBalanceTransfer.
        Call<BalanceTransfer> call
            = this.getHomeApiService().apiBalanceTransferResendOTP(
                this.getModel().getLanguage(),
                "Bearer " + this.getModel().getCachedSessionKey(),
                reqBody);
        call.enqueue(new Callback<BalanceTransfer>() {
            @Override
            public void onResponse(
                Call<BalanceTransfer> call,
                Response<BalanceTransfer> response
            ) {

                AppLogger.logDebug("response-code", "" + response.code());

                /***
                 *    Approach :
                 *      >   If session expired status code is sent
                 *          session handling process will be initiated
                 *
                 ***/
                if (BalanceTransferPresenter.this.handleHttpStatus(
                    response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();

                if (response.isSuccessful()) {
                    String json = new Gson().toJson(response.body());
                    AppLogger.logDebug("response-body", json);
                    // The result goes to showTransfer, not to the success or failure methods that
                    // the transfer calls use.
                    getView().showTransfer(response.body());
                } else {
                    try {
                        AppLogger.logDebug(
                            "response-error",
                            response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showError("");
                }

            }

            @Override
            public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                // Only this failure path logs the throwable before the dialog is hidden and the
                // generic error is shown.
                t.printStackTrace();
                AppLogger.logDebug("response-onFailure", t.getMessage());
                getView().hideProgressDialog();
                getView().showError("");
            }
        });

    }

    /**
     * Posts the entered code and request id as otp and requestId. Like transferBalance, it has no
     * retry counter and returns silently without a session key.
     */
    public void confirmBalanceTransferOtp(
        String otp,
        Integer requestId,
        final int transferType,
        final double transferFee
    ) {

        if (
            this.getModel().getCachedSessionKey() == null
                || TextUtils.isEmpty(
                    this.getModel().getCachedSessionKey())
        ) {
            return;
        }

        final JsonObject json = new JsonObject();

        json.addProperty("otp", otp);
        json.addProperty("requestId", requestId);

        com.orhanobut.logger.Logger.json(json.toString());

        AppLogger.logDebug("json", json.toString());

        RequestBody reqBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json.toString()
        );

        this.getView().showProgressDialog();
        // Same apiBalanceTransfer endpoint as transferBalance; only the body keys differ.
        Call<BalanceTransfer> call
            = this.getHomeApiService().apiBalanceTransfer(
                this.getModel().getLanguage(),
                "Bearer " + this.getModel().getCachedSessionKey(),
                reqBody);
        call.enqueue(new Callback<BalanceTransfer>() {
            @Override
            public void onResponse(
                Call<BalanceTransfer> call,
                Response<BalanceTransfer> response
            ) {

                AppLogger.logDebug("response-code", "" + response.code());

                /***
                 *    Approach :
                 *      >   If session expired status code is sent
                 *          session handling process will be initiated
                 *
                 ***/
                if (BalanceTransferPresenter.this.handleHttpStatus(
                    response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();

                if (response.isSuccessful()) {
                    String json = new Gson().toJson(response.body());
                    AppLogger.logDebug("response-body", json);
                    // Any 2xx status, including 201, is treated as success here, while
                    // transferBalance sends 201 to the failure method.
                    getView().showTransferSuccess(
                        response.body(),
                        transferType,
                        transferFee);
                } else {
                    try {
                        AppLogger.logDebug(
                            "response-error",
                            response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showError("");
                }

            }

            @Override
            public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                // A network failure shows a generic error, and transferType and transferFee are
                // not passed on in this path.
                getView().hideProgressDialog();
                getView().showError("");
            }
        });

    }

}
