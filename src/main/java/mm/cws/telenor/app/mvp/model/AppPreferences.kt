/*
 * Keeps app settings in one private SharedPreferences file: language, per-number login, offer and
 * notification values, churn campaign data and a cached home balance, all stored as Gson JSON or
 * primitives. Building an instance runs the onboarding migration first, so the HomeOnBoarding
 * bitmask exists before any query reads it. Many keys end with the value from getMsisdnFirstTime,
 * so setMsisdnFirstTime must run first to scope them per number; while it is unset, the text
 * "null" is appended instead. cacheBalance and cacheOldBalance write the data that
 * validateBalanceCache later checks against the API timeout, either clearing it or posting it to
 * the balance live data.
 */
package mm.cws.telenor.app.mvp.model

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import mm.cws.telenor.app.mvp.model.balance.HomeBalance
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignData
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.bitOr
import mm.cws.telenor.app.utils.bitXor
import mm.cws.telenor.app.utils.getBalanceLiveData
import mm.cws.telenor.app.utils.hasFlag

class AppPreferences(private val context: Context) {

    /**
     * Every key in this class lives in this one file, so key names must not clash across features.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("MY_PREFS_LANG", Context.MODE_PRIVATE)

    init {
        // Runs before any caller can reach the bitmask, so an old boolean value is never read as
        // "nothing onboarded".
        migrateOnboardingPrefs()
    }

    // -------------------------------------------------------
    // PRIVATE ONBOARDING HELPERS
    // -------------------------------------------------------

    /** Writes the full bitmask value to SharedPreferences. */
    private fun setHomeOnBoarding(value: Int) {
        prefs.edit().putInt("HomeOnBoarding", value).apply()
    }

    /** Sets or clears the flag of [userType] in the stored bitmask. */
    private fun setOnboardingFlag(userType: UserType, isDone: Boolean) {
        val newValue = if (isDone) {
            // For a stored mask of 1 and a type value of 2, the result is 3; OR-ing a flag that is
            // already set leaves the mask unchanged.
            getHomeOnBoarding() bitOr userType.value
        } else {
            // Masking with the inverted bit clears the flag and leaves an unset one unset.
            getHomeOnBoarding() and userType.value.inv()
        }
        setHomeOnBoarding(newValue)
    }

    /** Reads the stored bitmask, defaulting to 0 (nothing onboarded). */
    private fun getHomeOnBoarding(): Int = prefs.getInt("HomeOnBoarding", 0)

    /**
     * One-time migration from the old boolean "IS_DART_ONBORDING_SHOWN_HOME".
     * - If true  → stores the sum of all UserType values so no existing user re-sees onboarding.
     * - If false → starts with 0 (nothing onboarded).
     * It is a no-op once the old key is gone.
     */
    private fun migrateOnboardingPrefs() {
        if (!prefs.contains("IS_DART_ONBORDING_SHOWN_HOME")) return
        val wasShown = prefs.getBoolean("IS_DART_ONBORDING_SHOWN_HOME", false)
        prefs.edit().apply {
            if (wasShown) {
                // With distinct single-bit values such as 1, 2 and 4, the fold gives 7, so hasFlag
                // later succeeds for every type.
                val allFlags = UserType.values().fold(0) { acc, e -> acc + e.value }
                putInt("HomeOnBoarding", allFlags)
            } else {
                putInt("HomeOnBoarding", 0)
            }
            // Removing the old key makes the contains check return early on every later start; the
            // put and the remove go through one editor, so they are applied together.
            remove("IS_DART_ONBORDING_SHOWN_HOME")
            apply()
        }
    }

    // -------------------------------------------------------
    // PUBLIC ONBOARDING QUERY API
    // -------------------------------------------------------

    /**
     * Marks whether the Home onboarding for the user type of [postpaidStatus] has been shown.
     * Returns null when [postpaidStatus] maps to no user type.
     */
    fun setOnboardingForUserType(postpaidStatus: String?, isDone: Boolean): Unit? =
        UserType.of(postpaidStatus)?.let { setOnboardingFlag(it, isDone) }


    fun setLang(language: String?) {
        prefs.edit().putString("LANG", language).apply()
    }

    fun getLang(): String? {
        return prefs.getString("LANG", null)
    }

    fun setFirstTimeLoginOfferId(msisdn: String, stringId: Int) {
        // Appending the number gives each msisdn its own entry, so one number's offer never shows
        // for another.
        prefs.edit().putInt("IS_FIRST_TIME_LOGIN_OFFER_ID" + msisdn, stringId).apply()
    }

    fun setFirstTimeLoginOfferStartTime(msisdn: String, timestamp: Long) {
        prefs.edit().putLong("FIRST_TIME_LOGIN_OFFER_START_TIME" + msisdn, timestamp).apply()
    }

    fun setFirstTimeLogIn(isFirstTime: String?) {
        prefs.edit().putString("FIRST_TIME_LOG_IN", isFirstTime).apply()
    }

    fun setDynamicNotificationClosed(msisdn: String, isDone: Boolean) {
        prefs.edit().putBoolean("DYNAMIC_NOTIFICATION_CLOSED" + msisdn, isDone)
            .apply()
    }

    fun setDynamicNotificationClosedTime(msisdn: String, timestamp: Long) {
        prefs.edit().putLong("DYNAMIC_NOTIFICATION_CLOSED_TIME" + msisdn, timestamp)
            .apply()
    }

    fun setAppNewlyUpdated(isUpdated: Boolean) {
        prefs.edit().putBoolean("IS_APP_NEWLY_UPDATED", isUpdated)
            .apply()
    }


    fun setReferralDialogShown(isShown: Int?) {
        val editor = prefs.edit()
        // The value is force-unwrapped, so passing null throws NullPointerException instead of
        // storing anything.
        editor.putInt("IS_REFERRAL_DIALOG_SHOWN", isShown!!).apply()
    }

    fun setFirstTimeLogin(msisdn: String, isDone: Int) {
        prefs.edit().putInt("IS_FIRST_TIME_LOGIN" + msisdn, isDone).apply()
    }

    fun setDashboardApiFirstTime(isFirstTime: String?) {
        // The key is built from the number stored at call time, so if setMsisdnFirstTime changes
        // later, getDashboardApiFirstTime reads a different entry.
        prefs.edit()
            .putString("DASHBOARD_API_IS_FIRST_TIME" + getMsisdnFirstTime(), isFirstTime).apply()
    }


    fun setAppDynamicNotification(msisdn: String, isDynamicNotification: String?) {
        prefs.edit().putString("APP_DYNAMIC_NOTIFICATION" + msisdn, isDynamicNotification)
            .apply()
    }

    fun setMsisdnFirstTime(msisdn: String?) {
        prefs.edit().putString("MSISDN_FIRST_TIME", msisdn).apply()
    }

    fun saveChurnData(msisdn: String, churnDataModel: ChurnCampaignData?) {

        // A null model removes the entry, which makes getChurnData return null for that number.
        if (churnDataModel != null) {
            val prefString = Gson().toJson(churnDataModel)
            // commit writes synchronously, unlike the apply calls elsewhere, so the data is on
            // disk when this returns.
            prefs.edit().putString("churnData" + msisdn, prefString).commit()
        } else {
            prefs.edit().remove("churnData" + msisdn).commit()
        }
    }

    fun getChurnData(msisdn: String): ChurnCampaignData? {
        val churnDataPref = prefs.getString("churnData" + msisdn, "")
        // The "" default turns a missing entry into null without calling Gson.
        return if (churnDataPref.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(churnDataPref, ChurnCampaignData::class.java)
        }
    }

    fun getDynamicNotificationClosedTime(msisdn: String): Long {
        return prefs.getLong("DYNAMIC_NOTIFICATION_CLOSED_TIME" + msisdn, 0)
    }

    fun getAppNewlyUpdated(): Boolean {
        // Defaults to true, so a fresh install counts as newly updated until false is stored.
        return prefs.getBoolean("IS_APP_NEWLY_UPDATED", true)
    }

    fun getDashboardApiFirstTime(): String? {
        return prefs.getString("DASHBOARD_API_IS_FIRST_TIME" + getMsisdnFirstTime(), "")
    }

    fun getDynamicNotificationClosed(msisdn: String): Boolean {
        return prefs.getBoolean("DYNAMIC_NOTIFICATION_CLOSED" + msisdn, false)
    }


    fun getFirstTimeLoginOfferId(msisdn: String): Int {
        // Returns -1 when no offer id was ever stored for this number.
        return prefs.getInt("IS_FIRST_TIME_LOGIN_OFFER_ID" + msisdn, -1)
    }

    fun getFirstTimeLoginOfferStartTime(msisdn: String): Long {
        return prefs.getLong("FIRST_TIME_LOGIN_OFFER_START_TIME" + msisdn, 0)
    }

    fun getAppDynamicNotification(msisdn: String): String? {
        return prefs.getString("APP_DYNAMIC_NOTIFICATION" + msisdn, "")
    }

    fun getMsisdnFirstTime(): String? {
        return prefs.getString("MSISDN_FIRST_TIME", null)
    }

    fun setGoldenfarmSoundOn(isOn: Boolean) {
        prefs.edit().putBoolean("KEY_GOLDENFARM_SOUND_ON_OFF" + getMsisdnFirstTime(), isOn)
            .apply()
    }

    fun isGoldenfarmSoundOn(): Boolean {
        // Sound defaults to on until it is switched off for the current number.
        return prefs.getBoolean("KEY_GOLDENFARM_SOUND_ON_OFF" + getMsisdnFirstTime(), true)
    }


    fun getFirstTimeLogin(msisdn: String): Int {
        return prefs.getInt("IS_FIRST_TIME_LOGIN" + msisdn, 0)
    }

    fun isUserTypeOnboarded(postpaidStatus: String?): Boolean {
        // A status that maps to no user type counts as onboarded, so there is no flag to check.
        val userType = UserType.of(postpaidStatus) ?: return true
        return hasFlag(getHomeOnBoarding(), userType.value)
    }

    fun getReferralDialogShown(): Int? {
        // getInt never returns null here; -1 marks a value that was never stored.
        return prefs.getInt("IS_REFERRAL_DIALOG_SHOWN", -1)
    }

    fun putPreference(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getPreference(key: String?): String? {
        // Missing keys read as "" rather than null.
        return prefs.getString(key, "")
    }

    fun getFirstTimeLogIn(): String? {
        return prefs.getString("FIRST_TIME_LOG_IN", null)
    }

    /**
     * Picks the old or current slot by isOldBalance, then checks whether its stored generation
     * time plus the configured timeout has passed; both are stored in seconds and scaled to
     * milliseconds, e.g. 1000 s and 300 s give 1,300,000, which counts as expired once the current
     * time is past it. Returns true only when the cache is still inside that window.
     */
    fun validateBalanceCache(isOldBalance: Boolean, dataManager: AppDataManager): Boolean {

        var isValidCache = false
        var balanceCacheTimeout: Long

        try {

            var balanceCacheTime: Long = 0
            var cachedBalance: HomeBalance? = null

            if (isOldBalance) {
                balanceCacheTime =
                    prefs.getLong("LONG_OLD_BALANCE_CACHE_TIME" + getMsisdnFirstTime(), 0)
                val cachedBalanceString =
                    prefs.getString("BALANCE_CACHED_DATA_OLD" + getMsisdnFirstTime(), "")
                // Gson returns null for an empty string, so a missing cache leaves cachedBalance
                // null without throwing.
                cachedBalance = Gson().fromJson(cachedBalanceString, HomeBalance::class.java)
            } else {
                balanceCacheTime = prefs.getLong("LONG_BALANCE_CACHE_TIME" + getMsisdnFirstTime(), 0)
                val cachedBalanceString = prefs.getString("BALANCE_CACHED_DATA" + getMsisdnFirstTime(), "")
                cachedBalance = Gson().fromJson(cachedBalanceString, HomeBalance::class.java)

            }
            balanceCacheTime *= 1000
            // The timeout comes from the shared API settings and is scaled the same way as the
            // stored time, so the sum uses one unit.
            balanceCacheTimeout = dataManager.getCommonApiSettings().balanceCacheTimeout
            balanceCacheTimeout *= 1000

            try {
                val currentTime = AppUtils.getCurrentTimeStamp()
                // On expiry both slots and both dates are cleared whichever slot was checked, and
                // null is posted so observers drop any shown balance.
                if (balanceCacheTime + balanceCacheTimeout < currentTime) {

                    //Clear cache concerned data
                    prefs.edit().putString("BALANCE_CACHED_DATA" + getMsisdnFirstTime(), "")
                        .apply()
                    prefs.edit().putString("BALANCE_CACHED_DATA_OLD" + getMsisdnFirstTime(), "")
                        .apply()
                    prefs.edit().putString("DATE_LAST_BALANCE_CACHED" + getMsisdnFirstTime(), "")
                        .apply()
                    prefs.edit().putString("DATE_LAST_OLD_BALANCE_CACHED" + getMsisdnFirstTime(), "")
                        .apply()

                    getBalanceLiveData().postValue(null)

                } else {
                    //Use the cached balance
                    isValidCache = true
                    if (cachedBalance != null) {
                        getBalanceLiveData().postValue(cachedBalance)
                    }
                }

            } catch (e: Exception) {

            }
        } catch (e: Exception) {
        }

        return isValidCache

    }

    fun getLastBalanceCachedDate(): String? {

        // Empty when nothing was cached or after validateBalanceCache cleared an expired cache.
        return prefs.getString("DATE_LAST_BALANCE_CACHED" + getMsisdnFirstTime(), "")

    }

    fun getCachedBalance(): HomeBalance? {

        val cachedBalanceString = prefs.getString("BALANCE_CACHED_DATA" + getMsisdnFirstTime(), "")
        // Returns null when the slot is empty, including after expiry clearing.
        return Gson().fromJson(cachedBalanceString, HomeBalance::class.java)

    }

    fun getOldCachedBalance(): HomeBalance? {

        val cachedBalanceString = prefs.getString("BALANCE_CACHED_DATA_OLD" + getMsisdnFirstTime(), "")
        return Gson().fromJson(cachedBalanceString, HomeBalance::class.java)

    }

    /**
     * generatedAt is in seconds: it is multiplied by 1000 only for the display date and stored raw
     * as the cache time, which validateBalanceCache scales itself.
     */
    fun cacheBalance(balance: HomeBalance) {

        val prefString = Gson().toJson(balance)
        prefs.edit().putString("BALANCE_CACHED_DATA" + getMsisdnFirstTime(), prefString).apply()
        val formattedDate = AppUtils.formatTimestamp("dd MMM yyyy, hh:mm a", balance.data.attribute.mainBalance.generatedAt * 1000)
        prefs.edit().putString("DATE_LAST_BALANCE_CACHED" + getMsisdnFirstTime(), formattedDate).apply()
        prefs.edit().putLong("LONG_BALANCE_CACHE_TIME" + getMsisdnFirstTime(), balance.data.attribute.mainBalance.generatedAt).apply()
    }

    /**
     * Same as cacheBalance but writes the old-balance keys, which validateBalanceCache reads when
     * isOldBalance is true.
     */
    fun cacheOldBalance(balance: HomeBalance) {

        val prefString = Gson().toJson(balance)
        prefs.edit().putString("BALANCE_CACHED_DATA_OLD" + getMsisdnFirstTime(), prefString).apply()
        val formattedDate = AppUtils.formatTimestamp("dd MMM yyyy, hh:mm a", balance.data.attribute.mainBalance.generatedAt * 1000)
        prefs.edit().putString("DATE_LAST_OLD_BALANCE_CACHED" + getMsisdnFirstTime(), formattedDate).apply()
        prefs.edit().putLong("LONG_OLD_BALANCE_CACHE_TIME" + getMsisdnFirstTime(), balance.data.attribute.mainBalance.generatedAt).apply()
    }

}
