/*
 * Runs the home screen. It fetches balance, dashboard, profile, KyoThone and rate-cutter data
 * through getHomeApiService, then passes the results to HomeView or to a RateCutterCallback.
 * Balance, dashboard and profile each keep an expiry timestamp in AppDataManager, so a call made
 * before expiry shows the copy held in memory and makes no request. These three responses share
 * the settingsApplied flag: the first response that carries app settings runs checkCommonSettings,
 * and later responses only store the settings. Notification seen-state is kept as UserInfo JSON
 * under the user id, and checkNewDay clears it on the first dashboard fetch of each calendar day.
 */
package mm.cws.telenor.app.mvp.presenter.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignData;
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignDataKt;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboardDataAttributes;
import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNoti;
import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNotification;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone;
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall;
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;
import mm.cws.telenor.app.mvp.model.in_app_user_info.UserInfo;
import mm.cws.telenor.app.mvp.model.referral.Referral;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.RateCutterCallback;
import mm.cws.telenor.app.mvp.view.home.HomeView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AppUtilsKt;
import mm.cws.telenor.app.utils.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentPresenter extends BasePresenter<HomeView> implements MvpPresenter<HomeView> {

    /**
     * Counts dashboard fetches started by retryFetch, starting at 1. Retries stop once it reaches
     * retryLimit; with a retryLimit of 3 it goes 1→2→3, so there are two retries. resetCounters
     * puts it back to 1.
     */
    private Integer dashboardAttempts = 1;
    /**
     * Same counter as dashboardAttempts, but for profile fetches started by retryFetch.
     */
    private Integer profileAttempts = 1;
    /**
     * Shared by fetchBalance, fetchDashboard and fetchProfile. Whichever response first carries
     * app settings sets it to true and calls checkCommonSettings, so the callback runs once until
     * something sets this back to false.
     */
    public boolean settingsApplied = false;

    public HomeFragmentPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * Shows the balance, either from memory or from the network. A fresh response is stored and
     * shown. On a failed or incomplete response the cached balance is used, and when there is no
     * cached balance a balance error is shown.
     */
    public void fetchBalance(MyTmSergeantCallBack callback) {

        // TextUtils.isEmpty is true for both null and "", so a missing token logs the user out
        // before any request is made.
        if (TextUtils.isEmpty(getModel().getUserToken()) ||
                getModel().getUserToken().equals("")) {
            getView().logout();
            return;
        }
        // The timestamp holds an expiry time, not the time of the last sync. With a refresh
        // interval of 300 and a sync at 1000, it stores 1300; a call at 1200 reuses the held
        // balance and a call at 1300 fetches again. A reload flag or a missing balance also forces
        // a request.
        if (getModel().isReloadRequired() || getModel().getLastSyncTimestamp() == null || getModel().getLastSyncTimestamp() <= AppUtils.currentTime() || getModel().getHomeBalance() == null) {
            getView().showProgressDialog();
            // The token goes in an Authorization-style "Bearer " header, and the language is sent
            // with every home request.
            getHomeApiService().apiServiceGetBalance(
                    getModel().getLanguage(),
                     "Bearer "+getModel().getUserToken())
                            .enqueue(new Callback<HomeBalance>() {
                                @Override
                                public void onResponse(Call<HomeBalance> call, Response<HomeBalance> response) {
                                    // The token is checked again when the response arrives, so a
                                    // logout during the request only clears the in-progress flag
                                    // and hides the dialog.
                                    if (getModel() != null && !TextUtils.isEmpty(getModel().getUserToken())) {

                                        // When handleHttpStatus accepts the code, the response
                                        // ends the session: the dialog is hidden and the view logs
                                        // out, and nothing is cached.
                                        if (handleHttpStatus(response.code())) {
                                            getModel().setRequestInProgress(false);
                                            getView().hideProgressDialog();
                                            getView().logout();
                                            return;
                                        }

                                        // Success needs code 200 and a main balance inside the
                                        // data attribute. Any other code, or a body missing one of
                                        // these, takes the cached-balance branch below.
                                        if (response.code() == 200 && response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getMainBalance()!=null) {
                                            // Expiry becomes now plus the refresh interval, so the
                                            // next fetchBalance within that window is served from
                                            // memory.
                                            getModel().setLastSyncTimestamp(AppUtils.currentTime() + getModel().getRefreshInterval());
                                            getView().hideProgressDialog();

                                           if(response.body().getData()==null)return;

                                            // Settings are stored on every response, while
                                            // checkCommonSettings runs only while settingsApplied
                                            // is still false.
                                            if(response.body().getData().getApp_settings() != null)
                                                getModel().setCommonApiSettings(response.body().getData().getApp_settings());

                                           if(response.body().getData().getApp_settings()!=null && !settingsApplied) {
                                                settingsApplied = true;
                                                checkCommonSettings(response.body().getData().getApp_settings(), callback);
                                            }

                                            //set data for payType and usertype
                                            if (response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getPayType().equalsIgnoreCase("prepaid")) {
                                                getModel().setUserType(UserType.PREPAID);
                                            } else if (response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getPayType().equalsIgnoreCase("postpaid")) {
                                                getModel().setUserType(UserType.POSTPAID);
                                            }
                                            // The same body is shown, kept in memory and passed to
                                            // saveCurrentHomeBalance. Clearing the balance error
                                            // lets the view drop any earlier error state.
                                            getView().showBalance(response.body());
                                            getModel().setHomeBalance(response.body());
                                            getModel().saveCurrentHomeBalance(response.body());
                                            getModel().setBalanceError(null);

                                        } else {
                                            // The dialog is hidden first, so every exit from this
                                            // branch leaves it closed.
                                            getView().hideProgressDialog();

                                            // When checkCacheState(true) fails, the method stops
                                            // here without showing a balance or an error.
                                            if (!getModel().checkCacheState(true))
                                                return;

                                            // The cached balance is handled like a fresh one: its
                                            // expiry is pushed forward and its pay type decides
                                            // the user type. Calls within the refresh interval
                                            // then keep reusing it.
                                            if (getModel().getCachedHomeBalance() != null) {
                                                HomeBalance mResponse = getModel().getCachedHomeBalance();
                                                if(mResponse!=null)
                                                    if (mResponse.getData().getAttribute().getMainBalance()!=null)
                                                        mResponse.getData().getAttribute().setMainBalance(mResponse.getData().getAttribute().getMainBalance());

                                                getModel().setLastSyncTimestamp(AppUtils.currentTime() + getModel().getRefreshInterval());
                                                getView().hideProgressDialog();

                                                //set data for payType and usertype
                                                if (mResponse!=null && mResponse.getData().getAttribute() != null && mResponse.getData().getAttribute().getPayType().equalsIgnoreCase("prepaid")) {
                                                    getModel().setUserType(UserType.PREPAID);
                                                } else if (mResponse!=null && mResponse.getData().getAttribute() != null && mResponse.getData().getAttribute().getPayType().equalsIgnoreCase("postpaid")) {
                                                    getModel().setUserType(UserType.POSTPAID);
                                                }
                                                getModel().setHomeBalance(mResponse);

                                                getView().showBalance(mResponse);
                                                getModel().setBalanceError(null);
                                            } else {
                                                // With no cached balance the view is told to show
                                                // the balance error.
                                                getView().showBalanceError(true);
                                            }
                                        }
                                    } else {
                                        getModel().setRequestInProgress(false);
                                        getView().hideProgressDialog();
                                    }


                                }

                                @Override
                                public void onFailure(Call<HomeBalance> call, Throwable t) {
                                    // A network failure uses the cached balance only when one
                                    // exists and checkCacheState(true) passes; otherwise the error
                                    // is shown. Either way, fetchAppSettings runs afterwards with
                                    // the current language.
                                    t.printStackTrace();
                                    getView().hideProgressDialog();

                                    if (getModel().getCachedHomeBalance() != null &&
                                            getModel().checkCacheState(true)) {
                                        HomeBalance mResponse = getModel().getCachedHomeBalance();

                                        if(mResponse!=null)
                                            if (mResponse.getData().getAttribute().getMainBalance()!=null)
                            mResponse.getData().getAttribute().setMainBalance(mResponse.getData().getAttribute().getMainBalance());

                                        getModel().setLastSyncTimestamp(AppUtils.currentTime() + getModel().getRefreshInterval());
                                        getView().hideProgressDialog();

                                        //set data for payType and usertype
                                        if (mResponse!=null && mResponse.getData().getAttribute() != null && mResponse.getData().getAttribute().getPayType().equalsIgnoreCase("prepaid")) {
                                            getModel().setUserType(UserType.PREPAID);
                                        } else if (mResponse!=null && mResponse.getData().getAttribute() != null && mResponse.getData().getAttribute().getPayType().equalsIgnoreCase("postpaid")) {
                                            getModel().setUserType(UserType.POSTPAID);
                                        }
                                        getModel().setHomeBalance(mResponse);

                                        getView().showBalance(mResponse);
                                        getModel().setBalanceError(null);

                                    } else {

                                    getView().showBalanceError(true);
                                }

                                        fetchAppSettings(getModel().getLanguage(), callback);

                                }
                            });
        } else {
            // The expiry has not passed and a balance is in memory, so it is shown with no dialog
            // and no request.
            getView().showBalance(getModel().getHomeBalance());
        }
    }

    /**
     * Fetches the dashboard when its expiry has passed or none is held in memory. It stores
     * settings, dynamic notifications, the first-time offer id and the churn campaign, then shows
     * the dashboard.
     */
    public void fetchDashboard(MyTmSergeantCallBack callback) {
        if (TextUtils.isEmpty(getModel().getUserToken()) ||
                getModel().getUserToken().equals("")) {
            getView().logout();
            return;
        }

        // Unlike fetchBalance, no reload flag is checked here. The expiry comes from
        // LastCheckTimestamp, which is set from the long interval.
        if (getModel().getLastCheckTimestamp() == null || getModel().getLastCheckTimestamp() <= AppUtils.currentTime() || getModel().getHomeDashboard() == null) {
            getView().showProgressDialog();

            // checkNewDay returns 1 only on the first call of a calendar day, because it stores
            // today's date each time. A second call on the same day sends 0.
            Integer userChanged = checkNewDay();

            // On a new day the stored dynamic notification and the per-user cached value are
            // cleared. That value holds the seen notification ids that markNotificationSeen
            // writes, so notifications count as unseen again.
            if(userChanged==1)
            {
                model().saveDynamicNotification(UserSession.INSTANCE.getParentToken(), "");
                model().saveCachedValue(model().getUserId(), "");
            }
            // The new-day value is sent to the dashboard API as its third argument.
            getHomeApiService().apiServiceGetDashboard(
                    getModel().getLanguage(),
                     "Bearer "+getModel().getUserToken(), userChanged)
                            .enqueue(new Callback<HomeDashboard>() {
                                @Override
                                public void onResponse(Call<HomeDashboard> call, Response<HomeDashboard> response) {
                                    AppLogger.logTagged("home-response-code-callApiDashboard", response.code() + "");
                                    if (getModel() != null && !TextUtils.isEmpty(getModel().getUserToken())) {

                                        if (handleHttpStatus(response.code())) {
                                            getModel().setRequestInProgress(false);
                                            getView().hideProgressDialog();
                                            getView().logout();
                                            return;
                                        }

                                        // The dialog is hidden before the success check, so both
                                        // the success and error branches leave it closed.
                                        getView().hideProgressDialog();
                                        if (response.isSuccessful()) {

                                            // The expiry is set before the body is inspected, so a
                                            // success without data still delays the next request
                                            // by the long interval.
                                            getModel().setLastCheckTimestamp(AppUtils.currentTime() + getModel().getLongInterval());
                                            AppLogger.logTagged("home-respoonse-callApiDashboard", new Gson().toJson(response.body()));

                                            if(response.body().getData()==null)return;

                                            // handleChurnCampaign only saves and shows a campaign
                                            // when userChanged is 1, so this runs once a day.
                                            if (response.body().getData().getAttributes() != null) {
                                                handleChurnCampaign(response.body().getData().getAttributes(), userChanged);
                                            }

                                            if(response.body().getData().getApp_settings() != null)
                                                getModel().setCommonApiSettings(response.body().getData().getApp_settings());

                                            // Any exception in the steps below is printed, and the
                                            // remaining steps are skipped, including storing and
                                            // showing the dashboard.
                                            try {

                                                if(response.body().getData().getApp_settings()!=null && !settingsApplied) {
                                                    settingsApplied = true;
                                                    checkCommonSettings(response.body().getData().getApp_settings(), callback);
                                                }

                                                // The notification is stored as JSON under the
                                                // parent token, replacing the empty value written on
                                                // a new day.
                                                if (response.body().getData().getAttributes() != null && response.body().getData().getAttributes().getDynamicNotification() != null) {
                                                    model().saveDynamicNotification(UserSession.INSTANCE.getParentToken(), new Gson().toJson(response.body().getData().getAttributes().getDynamicNotification()));
                                                }
                                                // The first-time offer id comes from app settings.
                                                // It is reset to -1 when absent, so a value from an
                                                // earlier response does not linger.
                                                if (response.body() != null && response.body().getData() != null && response.body().getData().getApp_settings() != null && response.body().getData().getApp_settings().getSpecialOfferFirstTime() != null) {
                                                    model().setFirstTimeLoginOfferId(UserSession.INSTANCE.getParentToken(), response.body().getData().getApp_settings().getSpecialOfferFirstTime());
                                                } else {
                                                    model().setFirstTimeLoginOfferId(UserSession.INSTANCE.getParentToken(), -1);
                                                }
                                                getModel().setHomeDashboard(response.body());

                                                getView().showDashboard(response.body());

                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        } else {

                                            // An unsuccessful code is only logged. The expiry is
                                            // not moved, so the next fetchDashboard sends the
                                            // request again.
                                            try {
                                                AppLogger.logTagged("home-respoonse-callApiDashboard-error", response.errorBody().string());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    } else {
                                        getModel().setRequestInProgress(false);
                                        getView().hideProgressDialog();
                                    }


                                }

                                @Override
                                public void onFailure(Call<HomeDashboard> call, Throwable t) {
                                    AppLogger.logTagged("home-response-callApiDashboard", "onFailure");
                                    // On a network failure no cache fallback is shown. The dialog
                                    // is hidden and app settings are fetched instead.
                                    getView().hideProgressDialog();
                                    fetchAppSettings(getModel().getLanguage(), callback);
                                }
                            });
        } else {
            // The dashboard held in memory is still fresh, so it is shown without a request.
            getView().showDashboard(getModel().getHomeDashboard());
        }
    }

    /**
     * Fetches the profile when its expiry in LastUpdateTimestamp has passed or none is held in
     * memory. The pay type from the profile sets the user type.
     */
    public void fetchProfile(MyTmSergeantCallBack callback) {

        if (TextUtils.isEmpty(getModel().getUserToken()) ||
                getModel().getUserToken().equals("")) {
            getView().logout();
            return;
        }
        if (getModel().getLastUpdateTimestamp() == null || getModel().getLastUpdateTimestamp() <= AppUtils.currentTime() || getModel().getHomeProfile() == null) {
            getView().showProgressDialog();
            getHomeApiService().apiServiceGetProfile(
                    getModel().getLanguage(),
                     "Bearer "+getModel().getUserToken())
                            .enqueue(new Callback<HomeProfile>() {
                                @Override
                                public void onResponse(Call<HomeProfile> call, Response<HomeProfile> response) {
                                    AppLogger.logTagged("home-response-code-callApiProfile", response.code() + "");
                                    if (getModel() != null && !TextUtils.isEmpty(getModel().getUserToken())) {

                                        if (handleHttpStatus(response.code())) {
                                            getModel().setRequestInProgress(false);
                                            getView().hideProgressDialog();
                                            getView().logout();
                                            return;
                                        }

                                        if (response.isSuccessful()) {

                                            // The expiry is set from the long interval before the
                                            // body is checked, the same way as in the dashboard
                                            // fetch.
                                            getModel().setLastUpdateTimestamp(AppUtils.currentTime() + getModel().getLongInterval());

                                            getView().hideProgressDialog();
                                            AppLogger.logTagged("home-respoonse-callApiProfile", new Gson().toJson(response.body()));

                                            if(response.body().getData()==null)return;

                                            if (response.body().getData().getApp_settings() != null)
                                                getModel().setCommonApiSettings(response.body().getData().getApp_settings());

                                            // Settings, pay type and profile storage each sit in
                                            // their own try block. A failure in one step is
                                            // printed and does not stop the later steps.
                                            try {

                                                if(response.body().getData().getApp_settings()!=null && !settingsApplied) {
                                                    settingsApplied = true;
                                                    checkCommonSettings(response.body().getData().getApp_settings(), callback);
                                                }
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }

                                            // set user type from the profile pay type
                                            try {

                                                // This mapping uses the profile's getPaytype. Any
                                                // value other than prepaid or postpaid, ignoring
                                                // case, leaves the user type as it was.
                                                if (response.body().getData() != null && (response.body().getData().getAttributes()!=null && response.body().getData().getAttributes().getPaytype().equalsIgnoreCase("prepaid"))) {
                                                    getModel().setUserType(UserType.PREPAID);

                                                } else if (response.body().getData() != null && (response.body().getData().getAttributes()!=null &&response.body().getData().getAttributes().getPaytype().equalsIgnoreCase("postpaid"))) {
                                                    getModel().setUserType(UserType.POSTPAID);

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // The profile is stored in the model and in
                                                // UserSession before the view shows it.
                                                getModel().setHomeProfile(response.body());
                                                UserSession.updateProfile(response.body());

                                                getView().showProfile(response.body());

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {

                                            // On an unsuccessful code the error body is logged and
                                            // the dialog closed. The expiry stays, so the next
                                            // call fetches again.
                                            try {
                                                AppLogger.logTagged("home-respoonse-callApiProfile-error", response.errorBody().string());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            getView().hideProgressDialog();
                                        }
                                    } else {
                                        // The token vanished while the request ran, so only the
                                        // dialog is closed.
                                        getView().hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HomeProfile> call, Throwable t) {
                                    // As with the dashboard, a failure shows no held profile and
                                    // falls back to fetching app settings.
                                    AppLogger.logTagged("home-response-callApiProfile", "onFailure");
                                    getView().hideProgressDialog();
                                    fetchAppSettings(getModel().getLanguage(), callback);
                                }
                            });
        } else {
            getView().showProfile(getModel().getHomeProfile());
        }
    }

    /**
     * Sends a referral for the given number and algo value. It does nothing when there is no
     * token, and unlike the fetch methods it does not log out.
     */
    public void sendReferral(String msisdn, String algo) {

        if (getModel().getUserToken()!=null && !TextUtils.isEmpty(getModel().getUserToken())) {

            JsonObject otpGenerationRequest = new JsonObject();
            otpGenerationRequest.addProperty("msisdn", msisdn);
            otpGenerationRequest.addProperty("algo", algo);

            com.orhanobut.logger.Logger.json(otpGenerationRequest.toString());

            AppLogger.logTagged("json", otpGenerationRequest.toString());

            // The HMAC-SHA256 hex is computed over the same JSON text that becomes the request
            // body, and is passed to apiReferral with that body. The signature and the body must
            // come from identical text.
            String hmacHex = AppUtilsKt.hmacHex("HMACSHA256", otpGenerationRequest.toString(), "HMAC_KEY_PLACEHOLDER");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), otpGenerationRequest.toString());
            getView().showProgressDialog();

            getHomeApiService().apiReferral(
                    getModel().getLanguage(),
                     "Bearer "+getModel().getUserToken(), hmacHex, body)
                    .enqueue(new Callback<Referral>() {
                        // A network failure stores 1 with saveReferralPopup and reports a failed
                        // status with code 500 and the generic retry text.
                        @Override
                        public void onFailure(Call<Referral> call, Throwable throwable) {
                            getView().hideProgressDialog();
                            throwable.printStackTrace();
                            AppLogger.logTagged("refferNow-onFailure", throwable.getMessage());
                            getModel().saveReferralPopup(1);
                            getView().showSwitchPlanStatus(false,"Please try again",false,500);
                        }

                        @Override
                        public void onResponse(Call<Referral> call, Response<Referral> response) {

                            // This handler has no token check, so the HTTP status is the only
                            // logout trigger here.
                            if (handleHttpStatus(response.code())) {
                                getModel().setRequestInProgress(false);
                                getView().hideProgressDialog();
                                getView().logout();
                                return;
                            }

                            getView().hideProgressDialog();
                            AppLogger.logTagged("refferNow-resposne-code", response.code() + "");
                            // Among successful codes only 200 and 201 update the view. Code 200
                            // stores 0 and reports success; 201 stores 1 and reports failure.
                            // Other 2xx codes only hide the dialog.
                            if (response.isSuccessful()) {
                                AppLogger.logTagged("refferNow-response-body", new Gson().toJson(response.body()));
                                if (response.code() == 200) {

                                    getModel().saveReferralPopup(0);

                                    if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute()!=null &&
                                            !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                                        // The third argument is true only when the server's
                                        // message is used instead of the built-in text.
                                        getView().showSwitchPlanStatus(true,response.body().getData().getAttribute().getMessage(),true,200);
                                    } else {
                                        getView().showSwitchPlanStatus(true,"Successful",false,200);
                                    }
                                }
                                else if (response.code() == 201) {
                                    getModel().saveReferralPopup(1);

                                    if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute()!=null &&
                                            !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                                        getView().showSwitchPlanStatus(false,response.body().getData().getAttribute().getMessage(),true,201);

                                    } else {
                                        getView().showSwitchPlanStatus(false,"Please try again",false,201);
                                    }
                                }

                            } else {
                                // A non-2xx code stores 0 with saveReferralPopup, the same as code
                                // 200, and shows "Failed".
                                getModel().saveReferralPopup(0);
                                getView().showMessage("Failed");
                                try {
                                    AppLogger.logTagged("refferNow-response-error", response.errorBody().string());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Retries dashboard and profile separately, each until its counter reaches retryLimit. Each
     * fetch still checks its cache first, so a retry may show data held in memory without a
     * request.
     */
    public void retryFetch(MyTmSergeantCallBack back) {
        if (dashboardAttempts < retryLimit) {
            dashboardAttempts++;
            fetchDashboard(back);
        }
        if (profileAttempts < retryLimit) {
            profileAttempts++;
            fetchProfile(back);
        }
    }

    /**
     * A null count is ignored, so the stored referral popup value stays as it was.
     */
    public void saveReferralCount(Integer refferalCount) {
        if (refferalCount != null) {
            getModel().saveReferralPopup(refferalCount);
        }
    }

    public void refreshView() {
        getView().showEmptyState();
    }

    /**
     * Removes a leading 00, then a single leading 0 or +, then a 95 prefix. For example,
     * "0095912345678" loses its 00 to give "95912345678", then loses 95 to give "912345678".
     * "+959123" becomes "9123", and "0912345" becomes "912345". Input that is empty or shorter
     * than four characters gives null.
     */
    public String normalizeMsisdn(String msisdn) {
        if (TextUtils.isEmpty(msisdn) || msisdn.length() < 4)
            return null;
        if (msisdn.substring(0, 2).equals("00")) {
            msisdn = msisdn.substring(2);
        }
        String prefix = msisdn.substring(0, 1);
        if (prefix.equals("0") || prefix.equals("+")) {
            msisdn = msisdn.substring(1);
        }
        String firstPart = msisdn.substring(0, 2);
        // Only the 95 prefix is removed. Numbers starting 97 and all other numbers are returned
        // unchanged after the 00, 0 or + stripping.
        if (firstPart.equals("95")) {
            String baseNumber = msisdn.substring(2);
            AppLogger.logTagged("baseNumber3", baseNumber);
            return baseNumber;
        } else if (firstPart.equals("97")) {
            return msisdn;
        } else
            return msisdn;

    }

    /**
     * Public access to the AppDataManager, used inside this class as well as by callers.
     */
    public AppDataManager model() {
        return getModel();
    }

    /**
     * Always requests KyoThone data; unlike the balance, dashboard and profile fetches, it keeps
     * no expiry or cache. It calls checkCommonSettings every time settings are present, without
     * checking settingsApplied.
     */
    public void fetchKyoThone(MyTmSergeantCallBack callback) {
        if (TextUtils.isEmpty(getModel().getUserToken()) ||
                getModel().getUserToken().equals("")) {
            getView().logout();
            return;
        }
        getView().showProgressDialog();
        getHomeApiService().getKyoThone(
                getModel().getLanguage(),
                 "Bearer "+getModel().getUserToken())
                .enqueue(new Callback<KyoThone>() {
                    @Override
                    public void onResponse(Call<KyoThone> call, Response<KyoThone> response) {
                        AppLogger.logTagged("getKyoThone-response-code", response.code() + "");

                        if (handleHttpStatus(response.code())) {
                            getModel().setRequestInProgress(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        getView().hideProgressDialog();
                        if (response.isSuccessful() && response.body() != null) {

                            AppLogger.logTagged("getKyoThone-respoonse-callApiDashboard", new Gson().toJson(response.body()));
                            // A successful body with no data only hides the dialog and shows
                            // nothing.
                            if(response.body().getData()!=null) {
                                if (response.body().getData().getApp_settings() != null)
                                    checkCommonSettings(response.body().getData().getApp_settings(), callback);
                                getView().showKyoThone(response.body());
                            }
                        } else {
                            // On an unsuccessful code or an empty body the view is cleared with
                            // null and given an empty error message.
                            getView().showKyoThone(null);
                            getView().showMessage("");
                            try {
                                AppLogger.logTagged("getKyoThone-response-failed", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<KyoThone> call, Throwable t) {
                        // On a network failure the view is cleared with null and an empty message,
                        // then app settings are fetched.
                        getView().showKyoThone(null);
                        getView().showMessage("");
                        getView().hideProgressDialog();
                        fetchAppSettings(getModel().getLanguage(), callback);
                    }
                });
    }

    /**
     * Asks the server to apply KyoThone and passes the result body, or null on an unsuccessful
     * code, to showKyoThoneCall.
     */
    public void applyKyoThone(MyTmSergeantCallBack callback) {

        if (TextUtils.isEmpty(getModel().getUserToken()) ||
                getModel().getUserToken().equals("")) {
            getView().logout();
            return;
        }
        getView().showProgressDialog();
        getHomeApiService().apiApplyKyoThone(
                getModel().getLanguage(),
                 "Bearer "+getModel().getUserToken())
                .enqueue(new Callback<KyoThoneCall>() {
                    @Override
                    public void onResponse(Call<KyoThoneCall> call, Response<KyoThoneCall> response) {
                        AppLogger.logTagged("applyKyoThone-response-code", response.code() + "");

                        if (handleHttpStatus(response.code())) {
                            getModel().setRequestInProgress(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        getView().hideProgressDialog();
                        if (response.isSuccessful()) {

                            AppLogger.logTagged("applyKyoThone-response-body", new Gson().toJson(response.body()));
                            // The body is passed without a null check, so the view receives
                            // whatever Retrofit parsed.
                            getView().showKyoThoneCall(response.body());
                        } else {
                            try {
                                AppLogger.logTagged("applyKyoThone-response-failed", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().showKyoThoneCall(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<KyoThoneCall> call, Throwable t) {
                        getView().hideProgressDialog();
                        // A network failure does not call showKyoThoneCall; it closes the dialog
                        // and fetches app settings.
                        fetchAppSettings(getModel().getLanguage(), callback);
                        AppLogger.logTagged("applyKyoThone-response-failed", "onFailure");
                    }
                });
    }

    /**
     * Loads rate-cutter offers and reports through the given RateCutterCallback rather than the
     * view. The in-progress flag is set here and cleared on every response and on failure.
     */
    public void fetchRateCutter(RateCutterCallback callback) {
        getView().showProgressDialog();
        getModel().setRequestInProgress(true);

        getHomeApiService().apiRateCuterHome(
                getModel().getLanguage(),
                 "Bearer "+getModel().getUserToken())
                .enqueue(new Callback<RateCutter>() {
                    @Override
                    public void onResponse(Call<RateCutter> call, Response<RateCutter> response) {

                        if (handleHttpStatus(response.code())) {
                            getModel().setRequestInProgress(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        getModel().setRequestInProgress(false);
                        getView().hideProgressDialog();
                        AppLogger.logTagged("getRateCutter-response-code", response.code() + "");
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("getRateCutter-response-body", new Gson().toJson(response.body()));
                            // Only a body whose data attribute is not empty is kept. Its reset
                            // time is set to now plus the long interval before
                            // callback.showRateCutter runs.
                            if (response.body() != null &&
                                    response.body().getData() != null && !response.body().getData().getAttribute().isEmpty()) {
                                getModel().setRateCutter(response.body());
                                getModel().setLastResetTime(AppUtils.currentTime() + getModel().getLongInterval());
                                callback.showRateCutter(response.body());
                            } else {
                                // An empty result clears the stored rate cutter and asks the
                                // callback to navigate back rather than retry.
                                getModel().setRateCutter(null);
                                callback.onNavigateBack();
                            }

                        } else {
                            // Unsuccessful codes clear the stored value and call onRetry, as
                            // network failures do below.
                            getModel().setRateCutter(null);
                            try {
                                AppLogger.logTagged("getRateCutter-response-body", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            callback.onRetry();
                        }
                    }

                    @Override
                    public void onFailure(Call<RateCutter> call, Throwable t) {
                        AppLogger.logTagged("getRateCutter-response-body", "onFailure "+t.getMessage());
                        t.printStackTrace();
                        getModel().setRateCutter(null);
                        getModel().setRequestInProgress(false);
                        getView().hideProgressDialog();
                        callback.onRetry();
                    }
                });
    }

    /**
     * Returns true only when every notification's uniqueId is in the seen set stored as UserInfo
     * JSON under the user id. With notifications 5 and 7 and a seen set of {5}, one is missing, so
     * the result is false. A missing user id or an empty list also gives false.
     */
    public boolean allNotificationsSeen(DynamicNotification dynamicNotification)
    {
        if(model().getUserId()==null)return false;

        if(dynamicNotification.getNotifications()==null || dynamicNotification.getNotifications().isEmpty())return false;
        boolean allSeen = false;
        int countNotiSeen = 0;

        // When no cached value exists, the result stays false and false is saved under the parent
        // token through saveCachedBoolean.
        if(getModel().getCachedStringValue(getModel().getUserId()) != null) {
            try {
                // A parse error, or a UserInfo with no seen set, throws inside this try block and
                // is swallowed, leaving the result false.
                UserInfo mInfo = new Gson().fromJson(getModel().getCachedStringValue(getModel().getUserId()), UserInfo.class);
                for(int j = 0; j < dynamicNotification.getNotifications().size(); j++)
                {
                    Set<Long> mList = mInfo.getDynamicNotiInfo();
                    // countNotiSeen counts notifications whose id is absent from the seen set, so
                    // any count above zero means some are unseen.
                    if(!mList.contains(dynamicNotification.getNotifications().get(j).getUniqueId()))
                    {
                        countNotiSeen++;
                    }
                }
                if(countNotiSeen<=0)
                {
                    allSeen = true;
                }
            } catch (Exception e) {

            }

        }
        else{
            model().saveCachedBoolean(UserSession.INSTANCE.getParentToken(), false);
        }

        return allSeen;
    }

    /**
     * Adds the notification's uniqueId to the user's seen set when userSeenDynamicNotification is
     * true, and writes the UserInfo JSON back under the user id. With a false flag the stored
     * record is still written, but no id is added.
     */
    public void markNotificationSeen(DynamicNoti dynamicNoti, boolean userSeenDynamicNotification)
    {
        if(getModel().getUserId()==null)return;

        AppLogger.logTagged("saveDynamicNotiUserInfo ", "called");
        // Both a null and an empty cached string go to the else branch and start a fresh UserInfo.
        if(getModel().getCachedStringValue(getModel().getUserId()) != null && !getModel().getCachedStringValue(getModel().getUserId()).isEmpty()) {
            UserInfo mInfo = new Gson().fromJson(getModel().getCachedStringValue(getModel().getUserId()), UserInfo.class);
            // Gson gives null for JSON that holds no object, so a new UserInfo and set are created
            // here.
            if(mInfo==null)
            {
                mInfo  = new UserInfo();
                Set<Long> mList = new HashSet<>();
                if(userSeenDynamicNotification)
                {
                    mList.add(dynamicNoti.getUniqueId());
                    mInfo.setDynamicNotiInfo(mList);
                }
            }
            else if(mInfo.getDynamicNotiInfo()==null){
                Set<Long> mList = new HashSet<>();
                if(userSeenDynamicNotification)
                {
                    mList.add(dynamicNoti.getUniqueId());
                    mInfo.setDynamicNotiInfo(mList);
                }
            }
            else{
                if(userSeenDynamicNotification)
                {
                    // A set ignores duplicates, so marking the same notification twice keeps one
                    // entry.
                    mInfo.getDynamicNotiInfo().add(dynamicNoti.getUniqueId());
                }
            }
            AppLogger.logTagged("saveDynamicNotiUserInfo 1", new Gson().toJson(mInfo));
            getModel().saveCachedValue(getModel().getUserId(), new Gson().toJson(mInfo));
        }
        else{
            // No usable cached record exists, so a new one is built. It holds the id only when the
            // flag is true.
            UserInfo mInfo  = new UserInfo();
            Set<Long> mList = new HashSet<>();
            if(userSeenDynamicNotification)
            {
                mList.add(dynamicNoti.getUniqueId());
                mInfo.setDynamicNotiInfo(mList);
            }
            AppLogger.logTagged("saveDynamicNotiUserInfo 2", new Gson().toJson(mInfo));
            getModel().saveCachedValue(getModel().getUserId(), new Gson().toJson(mInfo));
        }
    }

    /**
     * Removes the stored churn campaign for the parent token and tells the view to show none.
     */
    public void clearChurnCampaign() {
        model().saveChurnCampaign(UserSession.INSTANCE.getParentToken(), null);
        getView().showChurnCampaign(null);
    }

    public void showMessage(String title, String message) {
        getView().showMessage(title, message);
    }

    public void showStatus(int status) {
        getView().showUnreadCount(status);
    }

    /**
     * Only userChanged 1, the first dashboard fetch of the day, converts, stores and shows the
     * campaign. Any other value leaves the stored campaign as it is.
     */
    private void handleChurnCampaign(HomeDashboardDataAttributes attributes, int userChanged) {
        switch (userChanged) {
            case 1: {
                ChurnCampaignData churnCampaign = ChurnCampaignDataKt.toChurnCampaign(attributes.getSpecialAppChurnInfo());
                model().saveChurnCampaign(UserSession.INSTANCE.getParentToken(), churnCampaign);
                getView().showChurnCampaign(churnCampaign);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the campaign stored under the parent token, which may be null after
     * clearChurnCampaign.
     */
    public void loadChurnCampaign() {
        ChurnCampaignData churnCampaign = model().getCachedChurnCampaign(UserSession.INSTANCE.getParentToken());
        getView().showChurnCampaign(churnCampaign);
    }

    // Returns 1 when no date is stored or the stored date is not today, then stores today's date
    private Integer checkNewDay() {
        Integer userChanged = 0;

        Calendar c = Calendar.getInstance();
        Locale locale = new Locale("en");
        // An English locale keeps the digits and form of the stored date the same on every device,
        // so string equality works. Calendar.getInstance uses the device time zone, so the day
        // changes at local midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", locale);
        String output = formatter.format(c.getTime());
        // A day change counts only when the stored text differs from today's, e.g. "03-04-2024"
        // stored and "03-05-2024" today gives 1.
        if (TextUtils.isEmpty(model().getLastOpenDate()) || !(output.equals(model().getLastOpenDate()) || output.equals(model().getLastOpenDate()))) {
            userChanged = 1;
        }

        // The date is stored on every call, so later calls on the same day return 0.
        model().setLastOpenDate(output);
        return userChanged;
    }

    /**
     * Sets both retry counters back to 1, giving retryFetch its full retry allowance again.
     */
    public void resetCounters() {
        dashboardAttempts = profileAttempts = 1;
    }
}
