/*
 * Drives the account screen's network calls through a ServiceSettingsView: loading app settings
 * and then the account, reading and toggling per-service settings, and saving a Facebook profile.
 * fetchAppSettings hands control to fetchAccountInfo on a successful reply, an error reply and a
 * transport failure, unless the status code forces a logout. fetchAccountInfo serves the model's
 * cached account until a stored expiry passes, and it caps network attempts with retryCount.
 * resetRetryCount and a successful profile save restore that counter. The methods other than
 * fetchAppSettings return early when no session key is cached. The callbacks hide the progress
 * dialog and log the view out when handleHttpStatus flags the status code.
 */
package mm.cws.telenor.app.mvp.presenter.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.FaceBookProfile;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.mvp.model.account.service_setting_change.ServiceSettingChange;
import mm.cws.telenor.app.mvp.model.account.service_settings.Attribute;
import mm.cws.telenor.app.mvp.model.account.service_settings_status.ServiceSettingStatus;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.ServiceSettingsView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ProfilePhotoCache;
import mm.cws.telenor.app.utils.UserSession;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountPresenter extends BasePresenter<ServiceSettingsView> implements MvpPresenter<ServiceSettingsView> {

    /**
     * Count of account fetches attempted, starting at 1. fetchAccountInfo compares it with
     * retryLimit before each network call and then increments it, so it bounds how often a chain
     * of fetches reaches the server until resetRetryCount sets it back to 1.
     */
    private Integer retryCount = 1;

    public AccountPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * Sets the enable value on every entry whose service name equals serviceName, changing the
     * given list in place and returning that same list. If nothing matches, the list is unchanged.
     * A null serviceName matches nothing, since equals(null) is false.
     */
    private ArrayList<Attribute> setAttributeEnabled(int enabled, String serviceName, ArrayList<Attribute> attributeArrayList) {
        for (int i = 0; i < attributeArrayList.size(); i++) {
            if (attributeArrayList.get(i).getServiceName().equals(serviceName)) {
                attributeArrayList.get(i).setEnable(enabled);
            }
        }
        return attributeArrayList;
    }

    public void fetchAppSettings(final MyTmSergeantCallBack myTmSergeantCallBack) {
        // The dialog shown here is hidden by fetchAccountInfo, which the non-logout outcomes below
        // call, or by the logout branch.
        getView().showProgressDialog();
        getAuthService().getSettings(getModel().getLanguage()).enqueue(new Callback<AppSettings>() {
            @Override
            public void onResponse(Call<AppSettings> call, Response<AppSettings> response) {
                AppLogger.logTagged("callApiSettingsAccount getSettings-code ", "" + response.code());
                // A status flagged by handleHttpStatus ends the chain: the reload flag is cleared,
                // the dialog is hidden, the user is logged out, and the account is not fetched.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                if (response.isSuccessful()) {
                    // Settings go to the view and the model only when both data and its attributes
                    // are present. A successful reply without them still goes on to the account
                    // fetch.
                    if(response.body().getData() != null && response.body().getData().getAttributes() != null){
                        AppLogger.logTagged("callApiSettingsAccount getSettings-body ", new Gson().toJson(response.body()));
                        getView().setAppSettings(response.body());

                        getModel().setAppSettings(response.body());

                        // The nested common API settings are stored as well as the full settings
                        // object, and only when they exist.
                        if (response.body().getData() != null && response.body().getData().getAppSettings() != null) {
                            getModel().setCommonApiSettings(response.body().getData().getAppSettings());
                        }
                    }
                    fetchAccountInfo(myTmSergeantCallBack);

                } else {
                    // An error reply still falls through to the account fetch, which is started
                    // before the error body is read and logged.
                    fetchAccountInfo(myTmSergeantCallBack);
                    try {
                        AppLogger.logTagged("callApiSettingsAccount getSettings-error ", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppSettings> call, Throwable t) {
                AppLogger.logTagged("callApiSettingsAccount", "getSettings-onFailure");
                AppLogger.logTagged("callApiSettingsAccount", t.getMessage());
                // A transport failure also falls through to the account fetch, and no error is
                // shown here.
                fetchAccountInfo(myTmSergeantCallBack);
            }
        });
    }

    /**
     * Sends a request to turn one service on or off and reports the outcome to the view together
     * with the attribute list. The list takes the new value only when the server returns an
     * attribute. With no session key it returns before any dialog is shown.
     */
    public void changeServiceSetting(final String servicename, final int enable, final ArrayList<Attribute> attributeArrayList) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        // The body is a JSON object such as {"serviceName": servicename, "enable": enable}, built
        // from the two arguments.
        JsonObject mytmTokenRequest = new JsonObject();
        mytmTokenRequest.addProperty("serviceName", servicename);

        mytmTokenRequest.addProperty("enable", enable);
        com.orhanobut.logger.Logger.json(mytmTokenRequest.toString());
        AppLogger.logTagged("json", mytmTokenRequest.toString());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, mytmTokenRequest.toString());

        getView().showProgressDialog();
        getAccountApiService().changeServiceSettings(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body)
                .enqueue(new Callback<ServiceSettingChange>() {
                    @Override
                    public void onResponse(Call<ServiceSettingChange> call, Response<ServiceSettingChange> response) {
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        // From here on, the dialog is hidden before the view hears the result.
                        getView().hideProgressDialog();

                        if (response.isSuccessful()) {
                            AppLogger.logTagged("changeServiceSetting-response-body", new Gson().toJson(response.body()));
                            // When the reply carries an attribute, the list entries for this
                            // service take the requested enable value. Otherwise a null response
                            // and the unchanged list go to the view, followed by a generic error.
                            if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null) {
                                getView().onServiceSettingChanged(response.body(), setAttributeEnabled(enable, servicename, attributeArrayList), servicename, true);
                            } else {
                                getView().onServiceSettingChanged(null, attributeArrayList, servicename, true);
                                getView().showServiceError("Failed!");
                            }
                        } else {
                            try {
                                String msg;
                                // The error body is parsed as JSON, and errors.message is shown
                                // with the unchanged list. If the body isn't JSON or lacks that
                                // key, getJSONObject or getString throws, and the catch reports
                                // the change with a null response instead.
                                JSONObject obj = new JSONObject(response.errorBody().string());
                                if (obj.getJSONObject("errors").getString("message") != null) {
                                    msg = obj.getJSONObject("errors").getString("message");
                                    getView().showServiceSettingResult("Failed", msg, attributeArrayList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().onServiceSettingChanged(null, attributeArrayList, servicename, true);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceSettingChange> call, Throwable t) {
                        t.printStackTrace();
                        AppLogger.logTagged("changeServiceSetting-failure", t.getMessage());
                        getView().hideProgressDialog();
                        getView().showServiceError("Failed!");
                        getView().onServiceSettingChanged(null, attributeArrayList, servicename, true);
                    }
                });
    }

    /**
     * Loads the account. It prefers the model's cached copy while its expiry lies in the future;
     * otherwise it calls the server if retryCount is still below retryLimit. With no session key
     * it only hides the dialog.
     */
    public void fetchAccountInfo(final MyTmSergeantCallBack myTmSergeantCallBack) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            getView().hideProgressDialog();
            return;
        }

        // Serve the cached account while it is still fresh
        if (getModel().getLastFetchTimestamp() != null
                && getModel().getLastFetchTimestamp() > AppUtils.getCurrentTime()
                && getModel().getAccount() != null) {
            getView().hideProgressDialog();
            getView().showAccount(getModel().getAccount());
            return;
        }

        // Caps network attempts. retryCount starts at 1 and grows with each call, so with a limit
        // of 3 the calls at counts 1 and 2 go out, and the next returns here until resetRetryCount
        // sets it back.
        if (retryCount >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        retryCount++;

        getView().showProgressDialog();
        // The reload flag stays true while the request is in flight, and each callback path sets
        // it back to false.
        getModel().setReloadRequired(true);
        getAccountApiService().getAccountInfo(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                AppLogger.logTagged("account-response-code", "" + response.code());
                if (response.isSuccessful()) {
                    // The stored value is an expiry, not the fetch time. Fetched at 1000 with a
                    // short interval of 300, the timestamp becomes 1300, and the freshness check
                    // above serves the cache until the current time reaches 1300.
                    getModel().setLastFetchTimestamp(AppUtils.getCurrentTime() + getModel().getShortInterval());
                    AppLogger.logTagged("account-response-body", new Gson().toJson(response.body()));
                    try {

                        // Common settings go through checkCommonSettings with the caller's
                        // callback before the account is stored. The body handling sits in a try,
                        // so an exception from a missing part is printed and the steps after it
                        // are skipped.
                        if (response.body().getData().getApp_settings() != null) {
                            checkCommonSettings(response.body().getData().getApp_settings(), myTmSergeantCallBack);
                        }
                        if (response.body().getData() != null && response.body().getData().getApp_settings() != null) {
                            getModel().setCommonApiSettings(response.body().getData().getApp_settings());
                            // The registration status is stored, and only when app
                            // settings are present.
                            getModel().setSimRegistrationStatus(response.body().getData().getAttribute().getRegistrationStatus());
                        }
                        // The account is cached before the view shows it, so a later call inside
                        // the expiry window returns this object. The profile photo cache and user
                        // name are then updated from the same attribute.
                        getModel().setAccount(response.body());
                        getView().showAccount(response.body());
                        ProfilePhotoCache.INSTANCE.updateProfilePhoto(response.body().getData().getAttribute().getProfilePic());
                        UserSession.INSTANCE.setUserName(response.body().getData().getAttribute().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    getView().hideProgressDialog();
                    try {
                        AppLogger.logTagged("account-response-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getView().showServiceError("Failed!");
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                t.printStackTrace();
                AppLogger.logTagged("account-response-onFailure", t.getMessage());
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                getView().showServiceError("Failed!");
                // After a transport failure the chain turns to fetchAppSettings with the current
                // language and the caller's callback.
                fetchAppSettings(getModel().getLanguage(), myTmSergeantCallBack);
            }
        });
    }

    /**
     * Asks the server for one service's current state. When the reply holds a non-null enabled
     * value, it marks the matching list entries with it and passes the list to showAttributes. An
     * error reply or a failure only hides the dialog and logs; the view gets no error message.
     */
    public void fetchServiceSettingsStatus(final String serviceName, final ArrayList<Attribute> attributeArrayList) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        AppLogger.logTagged("getServiceSettingsStatus", serviceName);
        getView().showProgressDialog();
        getAccountApiService().serviceSettingsStatus(getModel().getLanguage(), serviceName, "Bearer " + getModel().getCachedSessionKey())
                .enqueue(new Callback<ServiceSettingStatus>() {
                    @Override
                    public void onResponse(Call<ServiceSettingStatus> call, Response<ServiceSettingStatus> response) {
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        getView().hideProgressDialog();
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("getServiceSettingsStatus-response-body", new Gson().toJson(response.body()));
                            if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null) {
                                // The null check comes first because the value is passed on as an
                                // int.
                                if (response.body().getData().getAttribute().getEnabled() != null)
                                    getView().showAttributes(setAttributeEnabled(response.body().getData().getAttribute().getEnabled(), serviceName, attributeArrayList));
                            }
                        } else {
                            try {
                                AppLogger.logTagged("getServiceSettingsStatus-response-error", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceSettingStatus> call, Throwable t) {
                        t.printStackTrace();
                        AppLogger.logTagged("getServiceSettingsStatus-failure", t.getMessage());
                        getView().hideProgressDialog();
                    }
                });
    }

    /**
     * Restores the counter so fetchAccountInfo may reach the server again after hitting
     * retryLimit.
     */
    public void resetRetryCount() {
        retryCount = 1;
    }

    /**
     * Posts the given profile as JSON serialized by Gson. On success it forces a fresh account
     * load and updates the cached profile photo from the submitted data.
     */
    public void saveFacebookProfile(FaceBookProfile facebookData, final MyTmSergeantCallBack myTmSergeantCallBack) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        getView().showProgressDialog();
        final FaceBookProfile data = facebookData;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(data));
        AppLogger.logTagged("body", new Gson().toJson(data));
        getAccountApiService().saveFacebookProfileData(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body)
                .enqueue(new Callback<SwitchPlan>() {
                    @Override
                    public void onResponse(Call<SwitchPlan> call, Response<SwitchPlan> response) {
                        AppLogger.logTagged("saveBookProfileData-response-code", "" + response.code());

                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("saveBookProfileData-response-body", new Gson().toJson(response.body()));
                            // Resetting the counter and clearing the expiry makes fetchAccountInfo
                            // skip both the cache and the retry cap, so the saved profile comes
                            // back from the server. That fetch shows and hides its own dialog.
                            resetRetryCount();
                            getModel().setLastFetchTimestamp(null);
                            fetchAccountInfo(myTmSergeantCallBack);
                            // The photo comes from the submitted profile rather than the reply,
                            // which is read only for logging.
                            ProfilePhotoCache.INSTANCE.updateProfilePhoto(data.getFb_data().getFb_profile_picture());
                        } else {
                            getView().hideProgressDialog();
                            try {
                                AppLogger.logTagged("saveBookProfileData-response-error", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().showServiceError("Failed!");
                        }
                    }

                    @Override
                    public void onFailure(Call<SwitchPlan> call, Throwable t) {
                        t.printStackTrace();
                        AppLogger.logTagged("saveBookProfileData-response-onFailure", t.getMessage());
                        getView().hideProgressDialog();
                        getView().showServiceError("Failed!");
                    }
                });
    }
}
