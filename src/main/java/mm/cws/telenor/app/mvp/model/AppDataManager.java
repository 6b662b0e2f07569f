/*
 * Acts as one facade over two persistent stores and a set of in-memory fields. prefsStorage
 * carries the session (access and refresh tokens, msisdn, user id and type, parent-account
 * values), while cacheStorage carries keyed flags, counters, cached balances, dashboard dates and
 * notification JSON. Screen data such as the dashboard, profile, balances and voice plans lives
 * only in fields and is dropped by resetAllSavedData, which leaves both stores alone;
 * clearCachedData empties prefsStorage but keeps cacheStorage and the fields. The constructor
 * moves notification-closed entries for the current msisdn from prefsStorage into cacheStorage.
 * Several getters are second names for one value.
 */
package mm.cws.telenor.app.mvp.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignData;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNotification;
import mm.cws.telenor.app.mvp.model.fnf.FnfAttribute;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem;
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.AccountListItem;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.NrcData;
import mm.cws.telenor.app.mvp.model.vas.Vas;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtilsKt;
import mm.cws.telenor.app.utils.DigitalTracker;
import mm.cws.telenor.app.utils.ModelListener;
import mm.cws.telenor.app.utils.UserSession;

/**
 * Holds in-memory app state and delegates persisted values to the preference storages.
 */
public class AppDataManager {

    /**
     * Both stores are package-private and assigned by the constructor; each getter or setter below
     * picks one of them per value, so a key written through one store is not found through the
     * other.
     */
    AppPreferences cacheStorage;
    PrefsStorage prefsStorage;
    private String language;
    private AppSettings appSettings;
    private Uri deepLinkUri;
    private Integer flexiplanRequestId;
    private List<AccountListItem> accountList;
    private NrcData nrcData;
    private Account account;
    private VoicePlan voicePlan;
    private Vas vas;
    private List<MyFavouriteItem> favourites;
    private HomeDashboard homeDashboard;
    private HomeProfile homeProfile;
    private CommonApiSettings commonApiSettings;
    private RateCutter rateCutter;
    private VoicePlan pendingVoicePlan;
    private HomeBalance homeBalance;
    private HomeBalance homeBalanceOld;
    /**
     * The seven timestamp fields are boxed Longs that start as null, change only through their
     * setters and are not touched by resetAllSavedData.
     */
    private Long lastUpdateTimestamp;
    private Long lastCheckTimestamp;
    private Long lastFetchTimestamp;
    private Long lastSyncTimestamp;
    private Long lastRefreshTimestamp;
    private Long lastPollTimestamp;
    private Long lastLoadTimestamp;
    private boolean reloadRequired = false;
    /**
     * Time of the last accepted isThrottleElapsed call on the SystemClock.elapsedRealtime clock;
     * starting at 0 lets the first call through, and resetAllSavedData puts it back to 0.
     */
    private Long lastActionTime = 0L;
    /**
     * Starts at 60000 and can be replaced by setRefreshInterval, unlike shortInterval and
     * longInterval, which have no setters.
     */
    private Long refreshInterval = 60000L;
    private Integer refreshTokenExpiry;
    /**
     * Public and also reachable through the getters and setters, so both paths read the same
     * field; resetAllSavedData sets both bitmaps to null.
     */
    public Bitmap mainBitmap;
    public Bitmap secondaryBitmap;
    public Long initialTimestamp = 0L;
    private Long shortInterval = 30000L;
    /**
     * 10 * 60000 gives 600000, twenty times shortInterval; both values stay fixed for the life of
     * the object.
     */
    private Long longInterval = 10 * 60000L;
    /**
     * Boxed, so setSessionFlag accepts null; isLoading reads null as false.
     */
    private Boolean sessionFlag = false;
    private boolean spinning = false;
    private boolean homeBalanceMissing = false;
    private boolean backPressDisabled = false;
    private Long lastResetTime = 0L;
    /**
     * Set to 1 by saveCurrentHomeBalance and to 0 by saveOldHomeBalance, so it records which of
     * the two cached balances was written last.
     */
    private int balanceState = 0;
    private String balanceSyncError;
    /**
     * A single slot: setRequestListener replaces any earlier listener instead of adding one, and
     * null stops notifications.
     */
    private ModelListener<Boolean> requestListener;

    public AppDataManager(PrefsStorage prefsStorage, AppPreferences cacheStorage) {
        this.prefsStorage = prefsStorage;
        this.cacheStorage = cacheStorage;
        // Uses the msisdn already in prefsStorage, so both stores must be assigned before this
        // call; with no stored msisdn the migration does nothing.
        migrateDynamicNotificationClosed(getMsisdn());
    }

    // Moves the flag and timestamp stored for the key into the cache storage and removes the old entry.
    private void migrateDynamicNotificationClosed(String key) {
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing msisdn skips
        // the migration.
        if (!TextUtils.isEmpty(key)) {
            if (prefsStorage.hasKey(key)) {
                boolean cached = prefsStorage.getFlag(key);
                long timestamp = prefsStorage.getTimestamp(key);
                cacheStorage.setDynamicNotificationClosed(key, cached);
                cacheStorage.setDynamicNotificationClosedTime(key, timestamp);
                // The old entry is removed only after both values are copied; later constructions
                // then find no key and skip, so each key migrates once.
                prefsStorage.removeKey(key);
            }
        }
    }

    public boolean isAppNewlyUpdated() {
        return cacheStorage.getAppNewlyUpdated();
    }

    // Returns false when called again within 400 ms of the last accepted call.
    public boolean isThrottleElapsed() {
        // Example: with lastActionTime at 1000, a call at 1300 gives 300, below 400, and returns
        // false without moving lastActionTime; a call at 1450 gives 450 and is accepted, moving it
        // to 1450. Rejected calls therefore never extend the window.
        if (SystemClock.elapsedRealtime() - lastActionTime < 400) {
            return false;
        } else {
            lastActionTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * Reads the per-key counter that saveCachedCounter writes, through the first-time-login slot
     * of cacheStorage.
     */
    public int getCachedCount(String key) {
        return cacheStorage.getFirstTimeLogin(key);
    }

    public int getFirstTimeLoginOfferId(String key) {
        return cacheStorage.getFirstTimeLoginOfferId(key);
    }

    public long getDynamicNotificationClosedTime(String key) {
        return cacheStorage.getDynamicNotificationClosedTime(key);
    }

    /**
     * Keyed boolean read through the dynamic-notification-closed slot of cacheStorage;
     * saveCachedBoolean writes the same slot, so the onboarding keys below share one key space
     * with the per-msisdn notification flags.
     */
    public boolean getCachedBoolean(String key) {
        return cacheStorage.getDynamicNotificationClosed(key);
    }

    /**
     * Reads cacheStorage, the store saveCachedValue writes; getCachedValue reads prefsStorage
     * instead, so a value saved here is not found there.
     */
    public String getCachedStringValue(String key) {
        return cacheStorage.getPreference(key);
    }

    public boolean isHomeOnboardingShown() {
        // The flag is kept per user type, so each type has its own onboarding state; the type is
        // read from prefsStorage on every call.
        return cacheStorage.isUserTypeOnboarded(getUserType());
    }

    public void setHomeOnboardingShown(boolean shown) {
        cacheStorage.setOnboardingForUserType(getUserType(), shown);
    }

    public boolean isFlexiGiftOtp() {
        // True only for a stored value of exactly 1; any other number reads as false.
        return prefsStorage.getFlexiGiftOtp() == 1;
    }

    public boolean isHomeBalanceMissing() {
        return homeBalanceMissing;
    }

    public boolean isGameLoggedIn() {
        return prefsStorage.isGameLoggedIn();
    }

    public boolean isSpinning() {
        return spinning;
    }

    public Integer getReferralDialogShown() {
        return cacheStorage.getReferralDialogShown();
    }

    public boolean isFeatureDisabled() {
        // Constant false; no field or storage is consulted.
        return false;
    }

    public boolean isDebugMode() {
        return prefsStorage.isDebugMode();
    }

    public boolean isTutorialShown() {
        return prefsStorage.isTutorialShown();
    }

    public boolean isVodOnboardingShown() {
        // Stored through saveCachedBoolean and getCachedBoolean under a fixed key, not per msisdn,
        // so the flag outlives a change of account.
        return getCachedBoolean("VOD_ONBOARDING_SHOWN");
    }

    public void setVodOnboardingShown(boolean shown) {
        saveCachedBoolean("VOD_ONBOARDING_SHOWN", shown);
    }

    public boolean isLiveTvOnboardingShown() {
        return getCachedBoolean("LIVE_TV_ONBOARDING_SHOWN");
    }

    public void setLiveTvOnboardingShown(boolean shown) {
        saveCachedBoolean("LIVE_TV_ONBOARDING_SHOWN", shown);
    }

    public boolean isSpinWinV2InstantPlayed() {
        return prefsStorage.isSpinWinV2InstantPlayed();
    }

    public void setSpinWinV2InstantPlayed(boolean played) {
        prefsStorage.setSpinWinV2InstantPlayed(played);
    }

    public String getCachedLanguage() {
        return cacheStorage.getLang();
    }

    public List<AccountListItem> getAccountList() {
        return accountList;
    }

    public void setSpinCacheClear(Integer spinCacheClear) {
        prefsStorage.setSpinCacheClear(spinCacheClear);
    }

    public List<MyFavouriteItem> getFavourites() {
        return favourites;
    }

    public void setFavourites(List<MyFavouriteItem> favourites) {
        this.favourites = favourites;
    }

    public void setParentMsisdn(String msisdn) {
        // Parent-account values are written to prefsStorage through their own setters, separate
        // from the current account's token, msisdn and user id.
        prefsStorage.setParentMsisdn(msisdn);
    }

    public void setProfileName(String profileName) {
        prefsStorage.setProfileName(profileName);
    }

    public void setParentRefreshToken(String refreshToken) {
        prefsStorage.setParentRefreshToken(refreshToken);
    }

    public void setParentRefreshExpiry(Integer expiry) {
        prefsStorage.setParentRefreshExpiry(expiry);
    }

    /**
     * Clears in-memory state only, and neither preference storage is touched. setHomeBalance(null)
     * keeps the previous homeBalance and only sets homeBalanceMissing, so the field is also cleared
     * directly here. deepLinkUri, accountList,
     * favourites, nrcData, vas, appSettings, commonApiSettings, refreshTokenExpiry and language are left
     * as they are.
     */
    public void resetAllSavedData() {
        AppLogger.logTagged("Homebalance", "resetAllSavedData");
        setSecondaryBitmap(null);
        setMainBitmap(null);
        setHomeDashboard(null);
        setHomeBalance(null);
        homeBalance = null;
        setHomeProfile(null);
        setAccount(null);
        setVoicePlan(null);
        setPendingVoicePlan(null);
        setRateCutter(null);
        setSpinning(false);
        setHomeBalanceOld(null);
        setSessionFlag(false);
        // Assigned directly because no setter exists; zero lets the next isThrottleElapsed call
        // through.
        lastActionTime = 0L;
        setReloadRequired(false);
        setLastResetTime(0L);
        // postValue hands delivery to the main thread, so observers get false after this call has
        // been queued, not during it.
        AppUtilsKt.getMutableFlag().postValue(false);
    }

    public Long getLastPollTimestamp() {
        return lastPollTimestamp;
    }

    public void saveChurnCampaign(String key, ChurnCampaignData campaignData) {
        cacheStorage.saveChurnData(key, campaignData);
    }

    public Long getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }

    public void setParentUserId(Integer userId) {
        prefsStorage.setParentUserId(userId);
    }

    public Long getLastRefreshTimestamp() {
        return lastRefreshTimestamp;
    }

    public void setParentAccessToken(String token) {
        prefsStorage.setParentAccessToken(token);
    }

    public void setRateCutter(RateCutter rateCutter) {
        this.rateCutter = rateCutter;
    }

    public Long getLastFetchTimestamp() {
        return lastFetchTimestamp;
    }

    public void setAccessToken(String token) {
        prefsStorage.setAccessToken(token);
    }

    public Long getLastCheckTimestamp() {
        return lastCheckTimestamp;
    }

    public Long getLastLoadTimestamp() {
        return lastLoadTimestamp;
    }

    public void saveCachedKeyValue(String key, String value) {
        // Writes prefsStorage, unlike saveCachedValue, which writes cacheStorage.
        prefsStorage.saveKeyValue(key, value);
    }

    public boolean isReloadRequired() {
        return reloadRequired;
    }

    public NrcData getNrcData() {
        return nrcData;
    }

    public void setNrcData(NrcData nrcData) {
        this.nrcData = nrcData;
    }

    public void setFnfAttributeJson(String fnfAttributeJson) {
        prefsStorage.setFnfAttributeJson(fnfAttributeJson);
    }

    public String getParentMsisdn() {
        return prefsStorage.getParentMsisdn();
    }

    public String getParentRefreshToken() {
        return prefsStorage.getParentRefreshToken();
    }

    public Integer getParentRefreshExpiry() {
        return prefsStorage.getParentRefreshExpiry();
    }

    public void setStoreLocator(String value) {
        prefsStorage.setStoreLocator(value);
    }

    public String getParentAccessToken() {
        return prefsStorage.getParentAccessToken();
    }

    public void setStoreLocatorKey(String value) {
        prefsStorage.setStoreLocatorKey(value);
    }

    public Integer getParentTokenExpiry() {
        return prefsStorage.getParentTokenExpiry();
    }

    public String getRefreshToken() {
        return prefsStorage.getRefreshToken();
    }

    public Integer getSimRegistrationStatus() {
        return prefsStorage.getSimRegistrationStatus();
    }

    public Integer getSpinCacheClear() {
        return prefsStorage.getSpinCacheClear();
    }

    public String getCachedSessionKey() {
        // Returns the same token as getToken, but also switches UserSession out of parent mode
        // each time it is called.
        UserSession.INSTANCE.setParentMode(false);
        return prefsStorage.getAccessToken();
    }

    public String getTokenType() {
        return prefsStorage.getTokenType();
    }

    public String getProfileName() {
        return prefsStorage.getProfileName();
    }

    public Integer getCachedUserId() {
        return prefsStorage.getUserId();
    }

    public void setFlexiplanKey(String flexiplanKey) {
        prefsStorage.setFlexiplanKey(flexiplanKey);
    }

    /** The flexiplan key setFlexiplanKey stores; sent back with the next flexiplan request. */
    public String getFlexiplanKey() {
        return prefsStorage.getFlexiplanKey();
    }

    /** The last flexiplan response (JSON), kept for the flexiplan screens. */
    public void setFlexiplanJson(String flexiplanJson) {
        saveCachedValue("FLEXIPLAN_JSON", flexiplanJson);
    }

    public String getFlexiplanJson() {
        // Reads the cacheStorage key that setFlexiplanJson writes through saveCachedValue.
        return getCachedStringValue("FLEXIPLAN_JSON");
    }

    public void setPendingVoicePlan(VoicePlan voicePlan) {
        this.pendingVoicePlan = voicePlan;
    }

    public void setCachedDebugMode(boolean isDebug) {
        prefsStorage.setDebugMode(isDebug);
    }

    public void setRefreshInterval(Long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setCachedDisplayName(String displayName) {
        prefsStorage.setDisplayName(displayName);
    }

    public Long getRefreshInterval() {
        return refreshInterval;
    }

    public Integer getParentUserId() {
        return prefsStorage.getParentUserId();
    }

    public void setLastRefreshTimestamp(Long lastRefreshTimestamp) {
        this.lastRefreshTimestamp = lastRefreshTimestamp;
    }

    public void setCachedDarkMode(boolean isDarkMode) {
        prefsStorage.setDarkMode(isDarkMode);
    }

    public void setCachedBiometric(boolean isBiometric) {
        prefsStorage.setBiometric(isBiometric);
    }

    public void saveCachedValue(String key, String value) {
        cacheStorage.putPreference(key, value);
    }

    public Bitmap getMainBitmap() {
        return mainBitmap;
    }

    public void setMainBitmap(Bitmap mainBitmap) {
        this.mainBitmap = mainBitmap;
    }

    public Bitmap getSecondaryBitmap() {
        return secondaryBitmap;
    }

    public void setSecondaryBitmap(Bitmap secondaryBitmap) {
        this.secondaryBitmap = secondaryBitmap;
    }

    public CommonApiSettings getCommonApiSettings() {
        return commonApiSettings;
    }

    public void setCommonApiSettings(CommonApiSettings commonApiSettings) {
        this.commonApiSettings = commonApiSettings;
    }

    public void clearCachedData() {
        // Only prefsStorage is emptied; cacheStorage (language, cached balances, onboarding flags,
        // the msisdn copy) and every in-memory field stay until resetAllSavedData runs.
        prefsStorage.clear();
        UserSession.INSTANCE.clearParentMode();
    }

    public void setParentTokenExpiry(Integer expiry) {
        prefsStorage.setParentTokenExpiry(expiry);
    }

    public void saveCachedBoolean(String key, boolean value) {
        // The same slot getCachedBoolean reads, so a value saved here under a key is read back
        // there.
        cacheStorage.setDynamicNotificationClosed(key, value);
    }

    public Long getShortInterval() {
        return shortInterval;
    }

    public Long getLongInterval() {
        return longInterval;
    }

    public void setSpinning(boolean spinning) {
        AppLogger.logTagged("setSpinning", spinning + "");
        this.spinning = spinning;
    }

    public void setGoldenfarmSoundOn(boolean isOn) {
        cacheStorage.setGoldenfarmSoundOn(isOn);
    }

    public String getCachedValue(String key) {
        // Reads prefsStorage, the store saveCachedKeyValue writes to, not cacheStorage.
        return prefsStorage.getValue(key);
    }

    public void setAppNewlyUpdated(boolean isUpdated) {
        cacheStorage.setAppNewlyUpdated(isUpdated);
    }

    public void setDynamicNotificationClosedTime(String key, long time) {
        cacheStorage.setDynamicNotificationClosedTime(key, time);
    }

    public String getFirstTimeLogIn() {
        return cacheStorage.getFirstTimeLogIn();
    }

    public String getMsisdnFirstTime() {
        // Reads the cacheStorage copy that setMsisdn writes; since clearCachedData empties only
        // prefsStorage, this copy outlives the one getMsisdn returns.
        return cacheStorage.getMsisdnFirstTime();
    }

    public String getStoreLocator() {
        return prefsStorage.getStoreLocator();
    }

    public String getStoreLocatorKey() {
        return prefsStorage.getStoreLocatorKey();
    }

    public long getFirstTimeLoginOfferStartTime(String key) {
        return cacheStorage.getFirstTimeLoginOfferStartTime(key);
    }

    public void setSimRegistrationStatus(int registrationStatus) {
        prefsStorage.setSimRegistrationStatus(registrationStatus);
    }

    public void setGameLoggedIn(boolean value) {
        prefsStorage.setGameLoggedIn(value);
    }

    public void setReferralDialogShown(Integer shown) {
        cacheStorage.setReferralDialogShown(shown);
    }

    public HomeBalance getCachedHomeBalance() {
        // Reads the persisted copy in cacheStorage, which resetAllSavedData leaves in place,
        // unlike the homeBalance field that getHomeBalance returns.
        return cacheStorage.getCachedBalance();
    }

    public void saveCurrentHomeBalance(HomeBalance currentBalance) {
        // Marks the current balance as last written, then persists it; saveOldHomeBalance does the
        // same for the old copy with 0.
        balanceState = 1;
        cacheStorage.cacheBalance(currentBalance);
    }

    public HomeBalance getCachedHomeBalanceOld() {
        return cacheStorage.getOldCachedBalance();
    }

    public void saveOldHomeBalance(HomeBalance old) {
        balanceState = 0;
        cacheStorage.cacheOldBalance(old);
    }

    public void setFlexiGiftOtp(Integer flexiGiftOtp) {
        prefsStorage.setFlexiGiftOtp(flexiGiftOtp);
    }

    public void setFirstTimeLoginOfferStartTime(String key, long value) {
        cacheStorage.setFirstTimeLoginOfferStartTime(key, value);
    }

    public void setCachedNewUser(boolean value) {
        prefsStorage.setNewUser(value);
    }

    public ChurnCampaignData getCachedChurnCampaign(String key) {
        return cacheStorage.getChurnData(key);
    }

    public void setMsisdn(String msisdn) {
        // The msisdn is written to both storages. The two stay in step only if both calls
        // complete.
        prefsStorage.setMsisdn(msisdn);
        cacheStorage.setMsisdnFirstTime(msisdn);
    }

    public void publishHomeBalance(HomeBalance homeBalance) {
        // Both branches post the argument unchanged, so null reaches observers as null; with
        // postValue, several posts before the main thread runs deliver only the last value.
        if (homeBalance != null) {
            AppUtilsKt.getHomeBalanceFlag().postValue(homeBalance);
        } else {
            AppUtilsKt.getHomeBalanceFlag().postValue(null);
        }
    }

    public boolean isGoldenfarmSoundOn() {
        return cacheStorage.isGoldenfarmSoundOn();
    }

    public boolean checkCacheState(boolean value) {
        // Hands this manager to cacheStorage along with the flag, so the balance check runs with
        // access to this object.
        return cacheStorage.validateBalanceCache(value, this);
    }

    public String getLastOpenDate() {
        // Reads the date setLastOpenDate stores in the dashboard-first-time slot.
        return cacheStorage.getDashboardApiFirstTime();
    }

    public void saveDynamicNotification(String key, String json) {
        cacheStorage.setAppDynamicNotification(key, json);
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public void setCachedUserId(Integer userId) {
        prefsStorage.setUserId(userId);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getCachedUserType() {
        return prefsStorage.getUserType();
    }

    public void setCachedUserType(UserType type) {
        prefsStorage.setUserType(type);
    }

    public Boolean getSessionFlag() {
        return sessionFlag;
    }

    public void setSessionFlag(Boolean sessionFlag) {
        this.sessionFlag = sessionFlag;
    }

    public void setAccessTokenExpiry(Integer expiry) {
        prefsStorage.setAccessTokenExpiry(expiry);
    }

    public Integer getFlexiplanRequestId() {
        return flexiplanRequestId;
    }

    public void setFlexiplanRequestId(Integer flexiplanRequestId) {
        this.flexiplanRequestId = flexiplanRequestId;
    }

    public void setRefreshToken(String refreshToken) {
        prefsStorage.setRefreshToken(refreshToken);
    }

    public void setAccountList(List<AccountListItem> accountList) {
        this.accountList = accountList;
    }

    public void setTokenType(String tokenType) {
        prefsStorage.setTokenType(tokenType);
    }

    public Integer getRefreshTokenExpiry() {
        // Lazy load: a null field is filled from prefsStorage on first use. If the stored value is
        // also null, every call repeats the storage read. Setting null through setRefreshTokenExpiry
        // forces a reload on the next get.
        if (refreshTokenExpiry == null) {
            // The fallback is the parent account's stored refresh expiry, read through
            // getParentRefreshExpiry.
            setRefreshTokenExpiry(getParentRefreshExpiry());
        }
        return refreshTokenExpiry;
    }

    public void setRefreshTokenExpiry(Integer refreshTokenExpiry) {
        this.refreshTokenExpiry = refreshTokenExpiry;
    }

    public void saveCachedLanguage(String language) {
        cacheStorage.setLang(language);
    }

    public void setFirstTimeLogIn(String firstTimeLogIn) {
        cacheStorage.setFirstTimeLogIn(firstTimeLogIn);
    }

    public void saveCachedCounter(String key, int counter) {
        cacheStorage.setFirstTimeLogin(key, counter);
    }

    public void setFirstTimeLoginOfferId(String key, int value) {
        cacheStorage.setFirstTimeLoginOfferId(key, value);
    }

    public void setCachedFirstRun(boolean isFirstRun) {
        prefsStorage.setFirstRun(isFirstRun);
    }

    public DynamicNotification getDynamicNotification(String key) {
        // A new Gson parses the stored JSON on each call; Gson returns null for null input and
        // throws JsonSyntaxException for malformed JSON.
        String json = cacheStorage.getAppDynamicNotification(key);
        return new Gson().fromJson(json,
                DynamicNotification.class);
    }

    public void setHomeBalance(HomeBalance homeBalance) {

        // A null argument only sets homeBalanceMissing and keeps the previous balance, so
        // getHomeBalance can still return old data while isHomeBalanceMissing is true.
        if (homeBalance != null) {
            homeBalanceMissing = false;
            this.homeBalance = homeBalance;
        } else {
            homeBalanceMissing = true;
        }
    }

    public HomeDashboard getHomeDashboard() {
        return homeDashboard;
    }

    public void setHomeDashboard(HomeDashboard homeDashboard) {
        this.homeDashboard = homeDashboard;
    }

    public HomeProfile getHomeProfile() {
        return homeProfile;
    }

    public void setHomeProfile(HomeProfile homeProfile) {
        this.homeProfile = homeProfile;
    }

    public VoicePlan getVoicePlan() {
        return voicePlan;
    }

    public void setVoicePlan(VoicePlan voicePlan) {
        this.voicePlan = voicePlan;
    }

    public Vas getVas() {
        return vas;
    }

    public void setVas(Vas vas) {
        this.vas = vas;
    }

    public Uri getDeepLinkUri() {
        return deepLinkUri;
    }

    public void setDeepLinkUri(Uri deepLinkUri) {
        // Only non-null links reach DigitalTracker; null clears the field without telling the
        // tracker.
        if (deepLinkUri != null) {
            DigitalTracker.INSTANCE.setDeepLinkUri(deepLinkUri);
        }
        this.deepLinkUri = deepLinkUri;
    }

    public FnfAttribute getFnfAttribute() {
        // Parses the JSON that setFnfAttributeJson stored in prefsStorage, with the same Gson
        // behaviour as getDynamicNotification.
        String json = prefsStorage.getFnfAttributeJson();
        return new Gson().fromJson(json, FnfAttribute.class);
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public HomeBalance getHomeBalance() {
        return homeBalance;
    }

    public VoicePlan getPendingVoicePlan() {
        return pendingVoicePlan;
    }

    public HomeBalance getHomeBalanceOld() {
        return homeBalanceOld;
    }

    public void setHomeBalanceOld(HomeBalance homeBalanceOld) {
        AppLogger.logTagged("setHomeBalanceOld", homeBalanceOld == null ?
                "NUll" : "Not NUll");
        this.homeBalanceOld = homeBalanceOld;
    }

    public void setLastFetchTimestamp(Long lastFetchTimestamp) {
        this.lastFetchTimestamp = lastFetchTimestamp;
    }

    public void setLastSyncTimestamp(Long lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }

    public void setLastUpdateTimestamp(Long time) {
        this.lastUpdateTimestamp = time;
    }

    public void setLastCheckTimestamp(Long lastCheckTimestamp) {
        this.lastCheckTimestamp = lastCheckTimestamp;
    }

    public void setLastPollTimestamp(Long lastPollTimestamp) {
        this.lastPollTimestamp = lastPollTimestamp;
    }

    public void setLastLoadTimestamp(Long lastLoadTimestamp) {
        this.lastLoadTimestamp = lastLoadTimestamp;
    }

    public void setReloadRequired(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
    }

    public void setLastResetTime(Long time) {
        this.lastResetTime = time;
    }

    // ---- The names other classes use for the values above ----

    /** The current account's access-token expiry (epoch seconds), written by setAccessTokenExpiry. */
    public Integer getAccessTokenExpiry() {
        return prefsStorage.getAccessTokenExpiry();
    }

    /** The current account's access token (setAccessToken writes it). */
    public String getToken() {
        return prefsStorage.getAccessToken();
    }

    public String getUserToken() {
        // Second name for getToken, reading the same prefsStorage value.
        return getToken();
    }

    /** The current account's msisdn (setMsisdn writes it). */
    public String getMsisdn() {
        return prefsStorage.getMsisdn();
    }

    /** The current account's user id as text, or null when none is stored. */
    public String getUserId() {
        Integer userId = getCachedUserId();
        // -1 counts as no id: a stored 42 gives "42", while -1 or null gives null.
        return userId == null || userId == -1 ? null : String.valueOf(userId);
    }

    /** The language the API paths carry ("en", "my"). */
    public String getLanguage() {
        // Returns the in-memory field, which is null until setLanguage runs; getCachedLanguage
        // reads a separate value in cacheStorage, and neither setter updates the other.
        return language;
    }

    /** "PREPAID" or "POSTPAID", as setCachedUserType stored it. */
    public String getUserType() {
        return prefsStorage.getUserTypeName();
    }

    public void setUserType(UserType type) {
        // Second name for setCachedUserType; the stored type is read back as a name by getUserType
        // and as a number by getCachedUserType.
        setCachedUserType(type);
    }

    public boolean isUserLoggedIn() {
        // A null or empty access token counts as logged out; no expiry is checked here.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    /** The user's loaded data (balance, dashboard, profile), so the dashboard loads it again; the session stays. */
    public void clearUserData() {
        // clearUserData and clearCache both only run resetAllSavedData, so neither touches
        // prefsStorage or cacheStorage.
        resetAllSavedData();
    }

    public void clearCache() {
        resetAllSavedData();
    }

    public void saveReferralPopup(Integer referralPopup) {
        // Writes cacheStorage through setReferralDialogShown; getReferralDialogShown reads it
        // back.
        setReferralDialogShown(referralPopup);
    }

    /** A request is in progress (sessionFlag); the progress dialog stays up while it is. */
    public boolean isLoading() {
        // The null check matters because setSessionFlag accepts null, and unboxing null would
        // throw NullPointerException.
        return sessionFlag != null && sessionFlag;
    }

    public void setRequestInProgress(boolean inProgress) {
        // The flag is set before the listener fires, so a listener calling isLoading sees the new
        // value; with no listener only the flag changes.
        setSessionFlag(inProgress);
        if (requestListener != null) {
            requestListener.onModelUpdated(inProgress);
        }
    }

    public void setRequestListener(ModelListener<Boolean> requestListener) {
        this.requestListener = requestListener;
    }

    /** Back presses are swallowed while set. */
    public boolean isBackPressDisabled() {
        return backPressDisabled;
    }

    public void setBackPressDisabled(boolean disabled) {
        this.backPressDisabled = disabled;
    }

    public String getBalanceSyncError() {
        return balanceSyncError;
    }

    public void setBalanceError(String balanceSyncError) {
        // Pairs with getBalanceSyncError; the setter and getter names differ but share the field.
        this.balanceSyncError = balanceSyncError;
    }

    /** When the cached home profile expires (HomeFragmentPresenter). */
    public Long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    /** The day (MM-dd-yyyy) the dashboard was last asked for; getLastOpenDate reads it back. */
    public void setLastOpenDate(String date) {
        cacheStorage.setDashboardApiFirstTime(date);
    }

    public Integer getGoldenFarmLastCacheID() {
        // Reads the golden-farm cache-clear value in prefsStorage that setGoldenFarmLastCacheID
        // writes.
        return prefsStorage.getGoldenFarmCacheClear();
    }

    public void setGoldenFarmLastCacheID(Integer cacheClear) {
        prefsStorage.setGoldenFarmCacheClear(cacheClear);
    }
}
