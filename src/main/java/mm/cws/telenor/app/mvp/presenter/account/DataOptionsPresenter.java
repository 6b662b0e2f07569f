/*
 * Handles the data options screen for a TurboSpeedView: switching turbo speed on or off, and
 * loading the prepaid voice plan. The plan request goes through the injected PlanRepository, while
 * the turbo switch uses the account API service directly. fetchPrepaidPlan keeps an expiry cache:
 * the model's poll timestamp holds now plus the short interval. It also keeps a retry cap: this
 * presenter's own retryCount limits network attempts until resetRetryCount. Error bodies from the
 * turbo switch are converted to ApiError so the server's title and message can be shown.
 */
package mm.cws.telenor.app.mvp.presenter.account;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.lang.annotation.Annotation;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.PlanRepository;
import mm.cws.telenor.app.mvp.model.apierror.ApiError;
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.TurboSpeedView;
import mm.cws.telenor.app.network2.RetrofitClient;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class DataOptionsPresenter<V extends TurboSpeedView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Tag used when logging the plan response code.
     */
    private final String tag = "VoicePlanPresenter";
    private final String bearerPrefix = "Bearer ";
    private final PlanRepository planRepository;
    private Integer retryCount = 1;

    public DataOptionsPresenter(AppDataManager appDataManager, PlanRepository planRepository) {
        super(appDataManager);
        this.planRepository = planRepository;
    }

    /**
     * Sends the requested action as {"serviceAction": switchTo} and shows the subscription reply,
     * or a title and message taken from the error body. Without a session key the view logs out
     * before any dialog is shown.
     */
    public void toggleTurboSpeed(int switchTo) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey() == "") {
            getView().logout();
            return;
        }
        getView().showProgressDialog();

        JsonObject mytmTokenRequest = new JsonObject();
        mytmTokenRequest.addProperty("serviceAction", switchTo);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, mytmTokenRequest.toString());

        getAccountApiService().callTurboSpeedSubscribeOrUnsubscribeApi(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body)
                .enqueue(new Callback<TurboSpeedSubscriptionResponse>() {
                    @Override
                    public void onResponse(Call<TurboSpeedSubscriptionResponse> call, Response<TurboSpeedSubscriptionResponse> response) {
                        // The dialog is hidden before anything else, so the logout branch leaves
                        // none open either.
                        getView().hideProgressDialog();
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().logout();
                            return;
                        }

                        if (response.isSuccessful()) {
                            // A successful reply with no body changes nothing in the view.
                            if (response.body() != null) {
                                getView().showTurboSpeedSubscription(response.body());
                            }
                        } else {
                            Converter errorConverter =
                                    RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                            try {
                                ApiError apiError = (ApiError) errorConverter.convert(response.errorBody());
                                AppLogger.logDebug("error message", apiError.getErrors().getMessage().getMessage());
                                getView().showSwitchResult(apiError.getErrors().getMessage().getTitle(), apiError.getErrors().getMessage().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // When the error body can't be converted or lacks the nested
                                // message, a fixed title and text are shown instead.
                                getView().showSwitchResult("Failed", "Something went wrong");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TurboSpeedSubscriptionResponse> call, Throwable t) {
                        AppLogger.logTagged("turbo-speed-subscription-onFailure", t.getMessage());
                        t.printStackTrace();
                        getView().hideProgressDialog();
                        getView().showTurboError("Something went wrong");
                    }
                });

    }

    /**
     * Shows the prepaid voice plan: from the model while its poll expiry lies ahead, and otherwise
     * from the repository if retryCount is below retryLimit. It returns silently when no session
     * key is cached.
     */
    public void fetchPrepaidPlan(final MyTmSergeantCallBack callbacks) {
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        // Serve the cached plan while it is still fresh
        if (getModel().getLastPollTimestamp() != null
                && getModel().getLastPollTimestamp() > AppUtils.getCurrentTime()
                && getModel().getPendingVoicePlan() != null) {
            getView().showVoicePlan(getModel().getPendingVoicePlan());
            return;
        }

        // Counting from 1, a limit of 3 lets two requests out before this returns, until
        // resetRetryCount sets the count back.
        if (retryCount >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        retryCount++;

        getView().showProgressDialog();
        // The request is sent only when a repository was supplied to the constructor.
        if (planRepository != null) {
            planRepository.getPrepaidPlan(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), new Callback<VoicePlan>() {
                @Override
                public void onResponse(Call<VoicePlan> call, Response<VoicePlan> response) {
                    AppLogger.logTagged(tag, "" + response.code());
                    if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        return;
                    }

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }
                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        // Stored as an expiry: polled at 1000 with a short interval of 300, the
                        // timestamp becomes 1300, and calls before then are served the cached
                        // plan.
                        getModel().setLastPollTimestamp(AppUtils.getCurrentTime() + getModel().getShortInterval());

                        if (response.body().getData().getApp_settings() != null) {
                            checkCommonSettings(response.body().getData().getApp_settings(), callbacks);
                        }
                        // The plan is cached before the view shows it, so the freshness check
                        // above can return it.
                        getModel().setPendingVoicePlan(response.body());
                        getView().showVoicePlan(response.body());
                    } else {
                        // An unsuccessful reply and a transport failure both pass an empty string
                        // to showTurboError.
                        getView().showTurboError("");
                    }
                }

                @Override
                public void onFailure(Call<VoicePlan> call, Throwable t) {
                    getView().hideProgressDialog();
                    getView().showTurboError("");
                }
            });
        }
    }

    public void resetRetryCount() {
        retryCount = 1;
    }
}
