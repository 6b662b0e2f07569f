/*
 * Loads the prepaid voice plan list and submits a voice plan switch for the signed-in user, and
 * sends the results to a VoicePlanView. loadPrepaidPlan serves the plan cached in the
 * AppDataManager while its expiry timestamp lies in the future. Otherwise it calls PlanRepository
 * asynchronously and, on success, stores the body together with a new expiry. A per-instance
 * retryCount caps how many network loads run until resetRetryCount is called. Both requests need a
 * non-empty cached session key, sent as a Bearer header; a status that handleHttpStatus flags logs
 * the user out, and a transport failure calls fetchAppSettings with the caller's callback.
 */
package mm.cws.telenor.app.mvp.presenter.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.PlanRepository;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.VoicePlanView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

import retrofit2.Call;

public class VoicePlanSwitchPresenter<V extends VoicePlanView> extends BasePresenter<V> implements MvpPresenter<V> {

    private final String tag = "VoicePlanPresenter";
    final private PlanRepository planRepository;
    /**
     * Counts load attempts from 1, and each network load in loadPrepaidPlan raises it first. With
     * a retryLimit of 3 the count goes 1 to 2 to 3, so only two requests run; after that, calls
     * just hide the progress dialog.
     */
    private Integer retryCount = 1;

    public VoicePlanSwitchPresenter(AppDataManager model, PlanRepository planRepository) {
        super(model);
        this.planRepository = planRepository;
    }

    /**
     * Without a session key it returns silently and leaves the view untouched. The cache check
     * comes before the retry limit check, so cached plans are still shown after the limit is
     * reached.
     */
    public void loadPrepaidPlan(MyTmSergeantCallBack appSettingsCallback) {

        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }

        // Cached plans are shown until the stored timestamp has passed
        if (getModel().getLastLoadTimestamp() != null && getModel().getLastLoadTimestamp() > AppUtils.getCurrentTime() && getModel().getVoicePlan() != null) {
            getView().showVoicePlans(getModel().getVoicePlan());
            return;
        }

        // Stop once the retry limit is reached
        if (retryCount >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        // The counter rises before the request is sent, so a request counts toward the limit
        // whether it succeeds or fails.
        ++retryCount;
        getView().showProgressDialog();

        if (planRepository == null) return;

        planRepository.getPrepaidPlan(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()
                , new retrofit2.Callback<VoicePlan>() {
            @Override
            public void onResponse(Call<VoicePlan> call, retrofit2.Response<VoicePlan> response) {
                AppLogger.logTagged(tag, response.code() + "");

                // The response may arrive after the session key was cleared; in that case the
                // result is dropped and only the dialog is hidden.
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }

                // When handleHttpStatus returns true the status calls for sign-out, so the reload
                // flag is cleared and the view logs out without showing any data.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    // The new expiry is the current time plus the model's short interval. With a
                    // current time of 1000 and an interval of 300, calls made before 1300 are
                    // served from the cache.
                    getModel().setLastLoadTimestamp(AppUtils.getCurrentTime() + getModel().getShortInterval());
                    AppLogger.logTagged(tag + " - body", new Gson().toJson(response.body()));
                    // App settings carried inside the plan response go to checkCommonSettings with
                    // the caller's callback before the plans are stored and shown.
                    if (response.body().getData().getApp_settings() != null) {
                        checkCommonSettings(response.body().getData().getApp_settings(), appSettingsCallback);
                    }
                    getModel().setVoicePlan(response.body());
                    getView().showVoicePlans(response.body());
                } else {
                    // Reading the error body can throw; the exception is only printed, so
                    // showFailure is still reached.
                    try {
                        AppLogger.logTagged("response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showFailure("");
                }
            }
            @Override
            public void onFailure(Call<VoicePlan> call, Throwable t) {
                AppLogger.logTagged("response-error", "onFailure");
                getView().hideProgressDialog();
                getView().showFailure("");
                // A transport failure also requests the app settings through fetchAppSettings,
                // passing the caller's callback.
                fetchAppSettings(getModel().getLanguage(),appSettingsCallback);
            }
        });
    }

    /**
     * Restarts the count at 1, the field's starting value, so later loadPrepaidPlan calls can
     * reach the network again after the limit was hit.
     */
    public void resetRetryCount() {
        retryCount = 1;
    }

    /**
     * Sends a switch with planName set to code, a fixed type of "voice" and the msisdn. Unlike
     * loading, it uses no cache and no retry counter, and it does nothing without a session key.
     */
    public void switchPlan(String code, String msisdn, MyTmSergeantCallBack appSettingCallback) {

        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }

        getView().showProgressDialog();
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("planName", code);
        jsonRequest.addProperty("type", "voice");
        jsonRequest.addProperty("msisdn",msisdn);

        com.orhanobut.logger.Logger.json(jsonRequest.toString());

        AppLogger.logTagged("json", jsonRequest.toString());

        // The JSON is sent as a UTF-8 application/json body through the account API service, not
        // through PlanRepository.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest.toString());
        getAccountApiService().apiSwitchPlan(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body).enqueue(new retrofit2.Callback<SwitchPlan>() {
            @Override
            public void onResponse(Call<SwitchPlan> call, retrofit2.Response<SwitchPlan> response) {
                getView().hideProgressDialog();
                AppLogger.logTagged("switchPlan-response-code", response.code() + "");

                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                if (response.isSuccessful()) {
                    AppLogger.logTagged("switchPlan-response-body", new Gson().toJson(response.body()));
                    // The result is shown only when both title and message are non-empty; a
                    // successful reply lacking either one only hides the dialog.
                    if (response.body() != null && response.body().getData() != null) {
                        if (!TextUtils.isEmpty(response.body().getData().getAttribute().getTitle()) && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                            getView().showSwitchPlanResult(response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage());
                        }
                    }
                } else {
                    try {
                        AppLogger.logTagged("response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null title and message tell the view that the switch got a non-success
                    // status.
                    getView().showSwitchPlanResult(null, null);
                }
            }

            @Override
            public void onFailure(Call<SwitchPlan> call, Throwable t) {
                getView().hideProgressDialog();
                getView().showFailure("");
                fetchAppSettings(getModel().getLanguage(),appSettingCallback);
            }
        });
    }
}
