/*
 * Base presenter for the app's screens: it keeps one view and one AppDataManager, and its
 * constructor builds the REST service clients through ApiServiceProvider, passing the cached user
 * id and msisdn to most of them. attachView must be called before any method that reaches
 * getView(). The settings flow runs fetchAppSettings, then exchangeToken when the session's token
 * type differs from the one the server asks for, then checkSettingsData, which either shows a
 * dialog or calls the callback's goForward(). Response callbacks pass their status code through
 * handleHttpStatus, which can clear the account list, restore the parent session or tell the
 * caller to log out.
 */
package mm.cws.telenor.app.mvp.presenter;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;

import mm.cws.telenor.app.apiServiceInterfaces.AccountApiService;
import mm.cws.telenor.app.apiServiceInterfaces.AuthService;
import mm.cws.telenor.app.apiServiceInterfaces.GamificationService;
import mm.cws.telenor.app.apiServiceInterfaces.HomeApiService;
import mm.cws.telenor.app.apiServiceInterfaces.LoginApiService;
import mm.cws.telenor.app.apiServiceInterfaces.LoyaltyApiService;
import mm.cws.telenor.app.apiServiceInterfaces.MenuApiService;
import mm.cws.telenor.app.apiServiceInterfaces.RegisteredSimService;
import mm.cws.telenor.app.apiServiceInterfaces.ShopApiService;
import mm.cws.telenor.app.apiServiceInterfaces.SimRegService;
import mm.cws.telenor.app.network2.ApiServiceProvider;
import mm.cws.telenor.app.network2.TokenType;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.CommonApiSettings;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.apierror.ApiError;
import mm.cws.telenor.app.mvp.model.fnf.FnfAccountInfoResponse;
import mm.cws.telenor.app.mvp.model.jwt.Attribute;
import mm.cws.telenor.app.mvp.model.jwt.JwtExchangeRequest;
import mm.cws.telenor.app.mvp.model.jwt.JwtTokenResponse;
import mm.cws.telenor.app.mvp.view.AccountTab;
import mm.cws.telenor.app.mvp.view.BaseView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.TmLogger;
import mm.cws.telenor.app.utils.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses reach the shared clients through the getters below and the screen through getView().
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {
    /**
     * Null until attachView runs; getView() returns it as it is.
     */
    private V view;
    private AppDataManager model;
    private GamificationService gamificationService;
    private RegisteredSimService registeredSimService;
    private AuthService authService;
    private AccountApiService accountApiService;
    private HomeApiService homeApiService;
    private ShopApiService shopApiService;
    private SimRegService simRegService;
    private LoginApiService loginApiService;
    private MenuApiService menuApiService;
    private LoyaltyApiService loyaltyApiService;
    protected Integer retryLimit = 3;


    /**
     * The shop, account and login clients are built without user id or msisdn; the others get the
     * user id and msisdn the model holds at this moment.
     */
    public BasePresenter(AppDataManager model) {
        this.model = model;
        // getCachedUserId() must be non-null here, since toString() is called on it before
        // anything else.
        AppLogger.logTagged("BasePresenter-UserID", String.valueOf(model.getCachedUserId()));

        // When the feature is disabled every service field stays null, so every service getter
        // returns null and any request started through one would throw.
        if (model.isFeatureDisabled())
            return;


        authService = ApiServiceProvider.createAuthService(model.getCachedUserId(), model.getMsisdn());
        homeApiService = ApiServiceProvider.createHomeApiService(model.getCachedUserId(), model.getMsisdn());
        shopApiService = ApiServiceProvider.createShopApiService();
        accountApiService = ApiServiceProvider.createAccountApi();
        loginApiService = ApiServiceProvider.createLoginApiService();
        menuApiService = ApiServiceProvider.createMenuApiService(model.getCachedUserId(), model.getMsisdn());
        menuApiService = ApiServiceProvider.createMenuApiService(model.getCachedUserId(), model.getMsisdn());
        loyaltyApiService = ApiServiceProvider.createLoyaltyApiService(model.getCachedUserId(), model.getMsisdn());
        gamificationService = ApiServiceProvider.createGamificationService(model.getCachedUserId(), model.getMsisdn());
        simRegService = ApiServiceProvider.createSimRegService(model.getCachedUserId(), model.getMsisdn());
        registeredSimService = ApiServiceProvider.createRegisteredSimService(model.getCachedUserId(), model.getMsisdn());
    }

    public ShopApiService getShopApiService() {
        return shopApiService;
    }

    public SimRegService getSimRegService() {
        return simRegService;
    }

    public boolean validateAndFilterMsisdn(String msisdn, EditText editText) {
        // Empty text or text shorter than four characters returns false and leaves the current
        // filters in place.
        if (!TextUtils.isEmpty(msisdn) && (msisdn.length() >= 4)) {
            // Spaces are removed first; an optional +95, 95, 0095, 0 or 00 prefix must be followed
            // by 97, a digit from 4 to 9 and exactly seven digits. Example: 09 781234567 becomes
            // 09781234567, which splits as 0, 97, 8, 1234567 and matches.
            if (msisdn.trim().replaceAll(" ", "").matches("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$")) {
                // Caps input at the raw text length, spaces included, so no more characters can be
                // typed onto a valid number; the next call that finds no match lifts the cap to
                // 14.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editText.getText().length())});
                return true;
            } else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                return false;
            }
        }
        return false;
    }

    public void showGenericError(Response<?> response) {
        showErrorMessage(response, "Something Went Wrong");
    }

    /**
     * Shows the server's own title and message in a dialog when the error body can be parsed, and
     * otherwise a toast with the given message.
     */
    public void showErrorMessage(Response<?> response, String message) {
        if (response.errorBody() != null) {
            try {
                // Any exception here, whether a parse error, a read error or a null in the errors,
                // message chain, lands in the catch and shows the toast instead.
                ApiError apiError = new Gson().fromJson(response.errorBody().string(), ApiError.class);
                getView().showDialogWithMessage(apiError.getErrors().getMessage().getTitle(), apiError.getErrors().getMessage().getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                getView().showToast(message);
            }
        } else {
            getView().showToast(message);
        }
    }

    /**
     * Only ApiServiceProvider is reset; this presenter's service fields keep the clients made in
     * its constructor.
     */
    protected void resetSessionCache() {
        ApiServiceProvider.reset();
    }


    @Override
    public void attachView(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    protected String getAuthorizationHeader() {
        // Example: with a cached session key of abc the header is Bearer abc.
        return "Bearer " + getModel().getCachedSessionKey();
    }

    /**
     * Returns true only for 410 while the session is the parent one, and callers then log out. A
     * 410 in a child session restores the parent session, restarts the activity and returns false,
     * so the caller goes on to treat the response as an error.
     */
    protected boolean handleHttpStatus(int code) {
        // 410: the session has expired
        if (code == 410) {
            // Runs on every 410, before the parent check.
            getModel().setAccountList(null);
            if (UserSession.INSTANCE.isParent())
                return true;
            UserSession.INSTANCE.restoreParentSession();
            getView().restartActivity();
        } else if (code == 914) {
            // 914 only shows a toast and still returns false.
            getView().showToast("Something went wrong");
        }
        return false;
    }

    public void fetchAppSettings(String packageName, MyTmSergeantCallBack callBack) {
        // The progress dialog is hidden in every branch of both callbacks.
        getView().showProgressDialog();
        getAuthService()
                .getSettings(getModel().getLanguage()).enqueue(new Callback<AppSettings>() {
            @Override
            public void onResponse(Call<AppSettings> call, final Response<AppSettings> response) {
                AppLogger.logTagged("BasePresenter getSettings-code ", "" + response.code());
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                } else {
                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        // A missing body, data or attributes falls back to the remote-config
                        // maintenance check, as an error status and a network failure do.
                        if (response.body() != null && response.body().getData() != null && response.body().getData().getAttributes() != null) {
                            AppLogger.logTagged("BasePresenter getSettings-body ", new Gson().toJson(response.body()));
                            getView().setAppSettings(response.body());
                            getModel().setAppSettings(response.body());
                            if (response.body().getData() != null && response.body().getData().getAppSettings() != null) {
                                // Stored only when present, so an older common settings value is
                                // kept otherwise.
                                getModel().setCommonApiSettings(response.body().getData().getAppSettings());
                            }
                            boolean isValidToken = true;
                            // With no callback the token check is skipped and checkSettingsData
                            // runs straight away.
                            if (callBack != null) {
                                try {
                                    AppSettings settings = response.body();
                                    String appTokenType = settings.getData().getAttributes().getAppTokenType();
                                    UserSession userSession = UserSession.INSTANCE;
                                    TmLogger.logJwt("appTokenType" + " = " + appTokenType + "; " + "tokenType" + " = " + userSession.getTokenType());

                                    // The token counts as valid when its type equals the one the
                                    // server asks for, or when there is no session token to
                                    // replace. If reading the types throws, the flag keeps its
                                    // starting value of true and the settings are checked at once.
                                    isValidToken = userSession.getTokenType().equals(appTokenType) || (!userSession.hasSessionToken());
                                    // a token of another type is exchanged first; the settings are checked once that call ends
                                    if (!isValidToken) {
                                        exchangeToken(appTokenType, settings, callBack);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // When the exchange has started, this is skipped so the settings are
                            // checked only once, from the exchange callback.
                            if (isValidToken) {
                                checkSettingsData(response.body(), callBack);
                            }
                        } else {
                            getView().fetchRemoteConfigMaintenance(callBack);
                        }
                    } else {
                        try {
                            // Logs the raw error body before the fallback; a failure to read it is
                            // only printed.
                            AppLogger.logTagged("BasePresenter getSettings-error ", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().fetchRemoteConfigMaintenance(callBack);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppSettings> call, Throwable t) {
                AppLogger.logTagged("BasePresenter", "getSettings-onFailure");
                AppLogger.logTagged("BasePresenter", t.getMessage());
                getView().hideProgressDialog();
                getView().fetchRemoteConfigMaintenance(callBack);
            }
        });
    }

    /**
     * checkSettingsData runs once whether the exchange succeeds or fails. It runs after the new
     * token is saved, so the requests the callback makes when it goes forward carry that token.
     */
    private void exchangeToken(String appToken, AppSettings appSettings, MyTmSergeantCallBack callBack) {
        JwtExchangeRequest jwtExchangeRequest = new JwtExchangeRequest(appToken);
        // Authenticates with the current access token and asks for a token of the type the
        // settings named.
        getLoginApiService().exchangeJwtToken(getModel().getLanguage(), "Bearer " + UserSession.INSTANCE.getAccessToken(), jwtExchangeRequest, TokenType.EXCHANGE_TOKEN)
                .enqueue(new Callback<JwtTokenResponse>() {
                    @Override
                    public void onResponse(Call<JwtTokenResponse> call, Response<JwtTokenResponse> response) {
                        if (response.isSuccessful()) {
                            try {
                                Attribute attribute = response.body().getData().getAttribute();
                                String sessionKey = attribute.getToken();
                                Integer errorKey = attribute.getUserId();
                                String msisdn = attribute.getMsisdn();
                                String tokenType = attribute.getTokenType();
                                // The new token is saved only when it is non-empty and the user id
                                // and msisdn are both present; otherwise the session keeps its old
                                // token.
                                if (!TextUtils.isEmpty(sessionKey) && errorKey != null && msisdn != null) {
                                    UserSession.saveRefreshedToken(attribute);
                                    UserSession.saveToken(attribute);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        checkSettingsData(appSettings, callBack);
                    }

                    @Override
                    public void onFailure(Call<JwtTokenResponse> call, Throwable t) {
                        checkSettingsData(appSettings, callBack);
                    }
                });
    }

    /**
     * The order of checks is redirect, then maintenance, then forced update, then optional update.
     * callBack.goForward() runs only when none of them stops the flow.
     * Without settings.getData().getAppSettings() the refresh interval is left as it is.
     */
    public void checkSettingsData(AppSettings settings, MyTmSergeantCallBack callBack) {
        if (settings.getData().getAppSettings() != null && settings.getData().getAppSettings().getUpdateInterval() != null) {
            // The server sends seconds; for example 300 becomes 300000 ms.
            getModel().setRefreshInterval(settings.getData().getAppSettings().getUpdateInterval().intValue() * 1000L);
            AppLogger.logTagged("getAppUpdateShowingInterval", "" + getModel().getRefreshInterval());
        } else {
            AppLogger.logTagged("getAppUpdateShowingInterval", "null");
        }
        AppLogger.logTagged("checkSettingsData", "called");
        try {
            // Any exception while reading the redirect flag, such as missing attributes, sends the
            // flow to the remote-config maintenance check and stops it.
            if (settings.getData().getAttributes().getRedirectTo4X() == 1) {
                // When the popup reports it was not shown, the flow goes on to the maintenance
                // check.
                if (getView().showAppSwitchPopup()) return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().fetchRemoteConfigMaintenance(callBack);
            return;
        }
        // A null maintenance flag counts as off.
        if (settings.getData().getAttributes().getMaintenance_mode() != null
                && settings.getData().getAttributes().getMaintenance_mode().intValue() == 1) {
            AppLogger.logTagged("checkSettingsData", "showDialogAppMaintenanceModeOn");
            getView().showMaintenanceDialog(callBack);
            return;
        }

        // Forced update wins over an optional one; a null flag counts as 0.
        if (settings.getData().getAttributes().getForcedUpdate() == null || settings.getData().getAttributes().getForcedUpdate().intValue() != 1) {
            if (settings.getData().getAttributes().getIs_update_available() == null || settings.getData().getAttributes().getIs_update_available().intValue() != 1) {
                AppLogger.logTagged("checkSettingsData", "null");
                // Without a callback nothing more happens once every check has passed.
                if (callBack != null)
                    callBack.goForward();
            } else {
                AppLogger.logTagged("checkSettingsData", "showDialogAppUpdateAvailable");
                getView().showAppUpdateAvailable(false, callBack);
                return;
            }
        } else {
            AppLogger.logTagged("checkSettingsData", "showDialogAppUpdateAvailable");
            getView().showAppUpdateAvailable(true, callBack);
            return;
        }
    }

    /**
     * Runs the same redirect, maintenance and update checks against the common settings, but the
     * update dialogs get a null callback and goForward() is never called, so the callback is used
     * only by the maintenance and fallback paths.
     */
    public void checkCommonSettings(CommonApiSettings settings, MyTmSergeantCallBack callBack) {
        if (settings.getUpdateInterval() != null) {
            getModel().setRefreshInterval(settings.getUpdateInterval().intValue() * 1000L);
            AppLogger.logTagged("getAppUpdateShowingInterval", "" + getModel().getRefreshInterval());
        } else {
            AppLogger.logTagged("getAppUpdateShowingInterval", "null");
        }
        try {
            // A null redirect flag throws on intValue(), which the catch turns into the
            // remote-config maintenance check.
            if (settings.getRedirectTo4X().intValue() == 1) {
                if (getView().showAppSwitchPopup()) return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().fetchRemoteConfigMaintenance(callBack);
            return;
        }
        if (settings.getIsMaintenance() != null && settings.getIsMaintenance().intValue() == 1) {
            AppLogger.logTagged("checkSettingsData", "showDialogAppMaintenanceModeOn");
            getView().showMaintenanceDialog(callBack);
            return;
        }

        if (settings.getForcedUpdate() == null || settings.getForcedUpdate().intValue() != 1) {
            // Unlike checkSettingsData, a null optional update flag shows nothing here.
            if (settings.getIsUpdateAvailable() != null && settings.getIsUpdateAvailable().intValue() == 1) {
                AppLogger.logTagged("checkSettingsData", "showDialogAppUpdateAvailable");
                getView().showAppUpdateAvailable(false, null);
            }
        } else {
            AppLogger.logTagged("checkSettingsData", "showDialogAppUpdateAvailable");
            getView().showAppUpdateAvailable(true, null);
        }
    }

    public void fetchFnfAccountInfo() {
        getView().showProgressDialog();
        // Marked true while the request is in flight and set back to false on every completion,
        // successful or failed.
        getModel().setReloadRequired(true);
        getAccountApiService().callFnfAccountInfo(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<FnfAccountInfoResponse>() {
            @Override
            public void onResponse(Call<FnfAccountInfoResponse> call, final Response<FnfAccountInfoResponse> response) {
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                } else {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null) {
                            // The attribute is kept as JSON in the model before the screen is
                            // chosen.
                            getModel().setFnfAttributeJson(new Gson().toJson(response.body().getData().getAttribute()));
                            // A registration status of unregistered opens the pack list; any other
                            // value opens account management on the tab whose ordinal is
                            // TAB_FNF_PACK's.
                            if (response.body().getData().getAttribute().getRegStatus().equals("unregistered")) {
                                getView().openFnfPackList();
                            } else {
                                getView().openAccountManagement(AccountTab.TAB_FNF_PACK.ordinal());
                                return;
                            }
                        }
                    } else {
                        // A 410 from a child session also lands here, after handleHttpStatus has
                        // already restarted the activity.
                        showGenericError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<FnfAccountInfoResponse> call, Throwable t) {
                t.printStackTrace();
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
            }
        });
    }

    public LoginApiService getLoginApiService() {
        return loginApiService;
    }

    public LoyaltyApiService getLoyaltyApiService() {
        return loyaltyApiService;
    }

    public MenuApiService getMenuApiService() {
        return menuApiService;
    }

    public RegisteredSimService getRegisteredSimService() {
        return registeredSimService;
    }

    public AccountApiService getAccountApiService() {
        return accountApiService;
    }

    /**
     * Protected, unlike most client getters, so only subclasses reach the settings client.
     */
    protected AuthService getAuthService() {
        return authService;
    }

    /**
     * Set once in the constructor and never replaced.
     */
    protected AppDataManager getModel() {
        return model;
    }

    public GamificationService getGamificationService() {
        return gamificationService;
    }

    /**
     * Like every service getter here, returns null when the feature was disabled at construction.
     */
    public HomeApiService getHomeApiService() {
        return homeApiService;
    }
}
