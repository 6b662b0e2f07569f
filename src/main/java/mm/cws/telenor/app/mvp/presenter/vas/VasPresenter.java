/*
 * Loads the list of value-added services for a VasOthersView and subscribes the user to one.
 * loadVasServices returns the VAS object held in the AppDataManager when there is one. Otherwise
 * it fetches the list through the account API service, then stores and shows a body that has data.
 * A successful subscribe clears the stored object, so the next load goes back to the network. A
 * per-instance retryCount limits network loads until resetRetryCount is called; both calls need a
 * non-empty cached session key sent as a Bearer header, and a status flagged by handleHttpStatus
 * logs the user out.
 */
package mm.cws.telenor.app.mvp.presenter.vas;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeOthers;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.vas.VasOthersView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;

public class VasPresenter<V extends VasOthersView> extends BasePresenter<V> implements MvpPresenter<V> {

    private final String tag = "VoicePlanPresenter";
    /**
     * Starts at 1 and is raised before each network load, and loading stops once it reaches
     * retryLimit. With a limit of 3, two fetches run and the third call only hides the dialog.
     */
    private Integer retryCount = 1;

    public VasPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * Returns silently without a session key. Here the retry limit is checked before the cache, so
     * once the limit is reached even a cached VAS object is not shown until resetRetryCount is
     * called.
     */
    public void loadVasServices(MyTmSergeantCallBack appSettingCallback) {

        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }

        // Stop once the retry limit is reached
        if (retryCount >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }

        // A cached VAS object is reused without a request and without raising the counter, so
        // cache hits never use up retries.
        if (getModel().getVas() != null) {
            getView().showVasDetails(getModel().getVas());
            return;
        }
        ++retryCount;
        getView().showProgressDialog();

        Call<Vas> vasCall = getAccountApiService().getVasService(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        vasCall.enqueue(new retrofit2.Callback<Vas>() {
            @Override
            public void onResponse(Call<Vas> call, retrofit2.Response<Vas> response) {
                AppLogger.logTagged("getVasServices", response.code() + "");

                // A reply that arrives after the session key was cleared is dropped once the
                // dialog is hidden.
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getView().hideProgressDialog();
                    return;
                }

                // A status that handleHttpStatus flags clears the reload flag and logs the user
                // out instead of showing data.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                // The body is stored and shown only when the call succeeded and both body and data
                // are non-null. Any other case falls to the error branch, including a 2xx reply
                // that has no data.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    AppLogger.logTagged("getVasServices-response-body", new Gson().toJson(response.body()));
                    // App settings embedded in the VAS reply go through checkCommonSettings with
                    // the caller's callback before the details are shown.
                    if (response.body().getData().getAppSettings() != null) {
                        checkCommonSettings(response.body().getData().getAppSettings(), appSettingCallback);
                    }
                    getModel().setVas(response.body());
                    getView().showVasDetails(response.body());
                } else {
                    // Reading the error body may throw; the exception is printed, so showError
                    // still runs.
                    try {
                        AppLogger.logTagged("getVasServices-response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showError("");
                }
            }

            @Override
            public void onFailure(Call<Vas> call, Throwable t) {
                // A transport failure here only logs the error and shows a generic error; no app
                // settings are fetched on this path.
                t.printStackTrace();
                AppLogger.logTagged("getVasServices-response-onFailure", t.getMessage());
                getView().hideProgressDialog();
                getView().showError("");
            }
        });
    }

    /**
     * Restarts the count at 1, so loadVasServices may reach the network again after the limit was
     * hit.
     */
    public void resetRetryCount() {
        retryCount = 1;
    }

    /**
     * Sends serviceAction, set to the given service type, and offerId as a JSON body, and does
     * nothing without a session key. vasDataAttribute is not sent; it is handed back to the view
     * along with the result.
     */
    public void subscribeVas(VasDataAttributeOthers vasDataAttribute, Integer serviceType, String offerId, MyTmSergeantCallBack appSettingCallback) {

        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }

        getView().showProgressDialog();
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("serviceAction", serviceType);
        jsonRequest.addProperty("offerId", offerId);

        com.orhanobut.logger.Logger.json(jsonRequest.toString());

        AppLogger.logTagged("json", jsonRequest.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest.toString());

        getAccountApiService().apiVasSubscribe(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body).enqueue(new retrofit2.Callback<SwitchPlan>() {
            @Override
            public void onResponse(Call<SwitchPlan> call, retrofit2.Response<SwitchPlan> response) {
                // When handleHttpStatus flags the status, the reload flag is cleared and the user
                // is logged out before any result is shown.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                AppLogger.logTagged("subscribe-response-code", response.code() + "");

                if (response.isSuccessful()) {
                    AppLogger.logTagged("subscribe-response-body", new Gson().toJson(response.body()));
                    if (response.body() != null && response.body().getData() != null) {
                        // Drop the cached VAS list so it is loaded again
                        getModel().setVas(null);
                        // The item is shown with its title and message only when both are
                        // non-empty.
                        if (!TextUtils.isEmpty(response.body().getData().getAttribute().getTitle()) && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                            getView().showOthersData(vasDataAttribute, response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage());
                        }
                    }
                } else {
                    try {
                        AppLogger.logTagged("subscribe-response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On a non-success status the view first gets showOthersData with nulls, then
                    // a generic error.
                    getView().showOthersData(null, null, null);
                    getView().showError("");
                }
            }

            @Override
            public void onFailure(Call<SwitchPlan> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("subscribe-response-onFailure", t.getMessage());
                // A transport failure produces the same null result and generic error as a
                // non-success status, and it leaves the cached list in place.
                getView().showOthersData(null, null, null);
                getView().hideProgressDialog();
                getView().showError("");
            }
        });
    }
}
