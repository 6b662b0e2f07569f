/*
 * Loads the value-added services for a VasSubscribedView and unsubscribes the user from one.
 * loadVasService reads and writes the VAS entry kept in the AppDataManager through getVas and
 * setVas. A stored object is therefore shown without a request, and a successful unsubscribe
 * clears it so the next load fetches again. A per-instance retryCount limits network loads until
 * resetRetryCount is called. Both calls need a non-empty cached session key sent as a Bearer
 * header; a status flagged by handleHttpStatus logs the user out, and a transport failure shows an
 * error and calls fetchAppSettings with the caller's callback.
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
import mm.cws.telenor.app.mvp.model.vas.VasDataAttributeSubscribed;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.vas.VasSubscribedView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;

public class VasSubscribedPresenter<V extends VasSubscribedView> extends BasePresenter<V> implements MvpPresenter<V> {

    private final String tag = "VoicePlanPresenter";
    /**
     * Starts at 1 and is raised before each request. With a retryLimit of 3 only two fetches run;
     * after that, calls just hide the progress dialog.
     */
    private Integer retryCount = 1;

    public VasSubscribedPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * Returns silently when there is no session key.
     */
    public void loadVasService(MyTmSergeantCallBack appSettingsCallback) {

        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }

        // The numbered log markers record how far a call got: past the session check, past the
        // retry limit, and past the cache.
        AppLogger.logTagged("getPlanData", "1");


        // Stop once the retry limit is reached
        if (retryCount >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }

        AppLogger.logTagged("getPlanData", "2");

        // The cache is checked only after the retry limit, so once the limit is hit even stored
        // data is not shown. A cache hit does not raise the counter.
        if (getModel().getVas() != null) {
            getView().showVasDetailsSubscribed(getModel().getVas());
            return;
        }

        AppLogger.logTagged("getPlanData", "3");

        // The counter rises before the request, so failed and successful fetches count the same.
        ++retryCount;
        getView().showProgressDialog();

        Call<Vas> vasCall = getAccountApiService().getVasService(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey());
        vasCall.enqueue(new retrofit2.Callback<Vas>() {
            @Override
            public void onResponse(Call<Vas> call, retrofit2.Response<Vas> response) {
                AppLogger.logTagged("getVasService-code", response.code() + "");

                // A reply that arrives after the session key was cleared is dropped, and only the
                // dialog is hidden.
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    getView().hideProgressDialog();
                    return;
                }

                // A flagged status clears the reload flag and logs the user out without showing
                // data.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                // The body is stored and shown only for a successful reply with a non-null body
                // and data; a 2xx reply without data is treated as an error.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    AppLogger.logTagged("getVasService - body", new Gson().toJson(response.body()));
                    // App settings inside the reply go through checkCommonSettings with the
                    // caller's callback before the list is stored.
                    if (response.body().getData().getAppSettings() != null) {
                        checkCommonSettings(response.body().getData().getAppSettings(), appSettingsCallback);
                    }
                    getModel().setVas(response.body());
                    getView().showVasDetailsSubscribed(response.body());
                } else {
                    // Reading the error body may throw; the exception is printed, so showError
                    // still runs.
                    try {
                        AppLogger.logTagged("response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showError("");
                }
            }

            @Override
            public void onFailure(Call<Vas> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("response-error-onFailure", t.getMessage());
                getView().hideProgressDialog();
                getView().showError("");

                // After a transport failure the app settings are requested through
                // fetchAppSettings with the caller's callback.
                fetchAppSettings(getModel().getLanguage(),appSettingsCallback);
            }
        });
    }

    /**
     * Restarts the count at 1, so loadVasService can reach the network again after the limit was
     * hit.
     */
    public void resetRetryCount() {
        retryCount = 1;
    }

    /**
     * Sends serviceAction and offerId as JSON to the unsubscribe endpoint, and does nothing
     * without a session key. vasDataAttribute is not sent; it is passed back to the view with the
     * result's title and message.
     */
    public void unsubscribeVas(VasDataAttributeSubscribed vasDataAttribute, Integer serviceType, String offerId, MyTmSergeantCallBack appSettingsCallback) {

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

        getAccountApiService().apiVasUnSubscribe(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body).enqueue(new retrofit2.Callback<SwitchPlan>() {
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

                getView().hideProgressDialog();
                AppLogger.logTagged("unsubscribe-response-code", response.code() + "");

                if (response.isSuccessful()) {
                    AppLogger.logTagged("unsubscribe-response-body", new Gson().toJson(response.body()));
                    if (response.body() != null && response.body().getData() != null) {
                        // Drop the cached VAS list so it is loaded again
                        getModel().setVas(null);
                        // The item is shown with its title and message only when both are
                        // non-empty.
                        if (!TextUtils.isEmpty(response.body().getData().getAttribute().getTitle()) && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                            getView().showSubscribedData(vasDataAttribute, response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage());
                        }
                    }
                } else {
                    try {
                        AppLogger.logTagged("unsubscribe-response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On a non-success status the view gets only showSubscribedData with nulls.
                    // Unlike a transport failure, no showError call and no settings fetch follow.
                    getView().showSubscribedData(null, null, null);
                }
            }

            @Override
            public void onFailure(Call<SwitchPlan> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("unsubscribe-response-onFailure", t.getMessage());

                // A transport failure leaves the cached VAS object in place, shows a generic error
                // and then fetches the app settings.
                getView().hideProgressDialog();
                getView().showError("");
                fetchAppSettings(getModel().getLanguage(),appSettingsCallback);
            }
        });
    }
}
