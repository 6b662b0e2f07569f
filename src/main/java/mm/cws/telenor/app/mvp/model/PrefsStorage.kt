/*
 * Keeps the app's session and feature values in one private SharedPreferences file, reached
 * through typed setters and getters that pair with the key constants. Every write goes through
 * putString, putInt or putBoolean. Each of these opens its own editor and calls apply, so a new
 * value can be read at once while the disk write happens later. Two sets of keys hold the current
 * account and the signed-in parent account side by side. A null Int or String removes its key,
 * after which getters return their default, and intOrNull tells an unset Int apart from a stored
 * one.
 */
package mm.cws.telenor.app.mvp.model

import android.content.Context
import android.content.SharedPreferences

/**
 * Name of the preferences file; renaming it would open an empty file and leave every stored value,
 * tokens included, unread.
 */
private const val PREFS_NAME = "MY_TM_PREFS"

// Current (active) account, written by UserSession.saveCurrentToken / saveRefreshedToken
private const val ACCESS_TOKEN = "ACCESS_TOKEN"
private const val MSISDN = "MSISDN"
private const val USER_ID = "USER_ID"
private const val REFRESH_TOKEN = "REFRESH_TOKEN"
private const val ACCESS_TOKEN_EXPIRY = "ACCESS_TOKEN_EXPIRY"

// Signed-in (parent) account, written by UserSession.applyToken
private const val PARENT_ACCESS_TOKEN = "PARENT_ACCESS_TOKEN"
private const val PARENT_MSISDN = "PARENT_MSISDN"
private const val PARENT_USER_ID = "PARENT_USER_ID"
private const val PARENT_REFRESH_TOKEN = "PARENT_REFRESH_TOKEN"
private const val PARENT_TOKEN_EXPIRY = "PARENT_TOKEN_EXPIRY"
private const val PARENT_REFRESH_EXPIRY = "PARENT_REFRESH_EXPIRY"
private const val TOKEN_TYPE = "TOKEN_TYPE"

// Other values
private const val USER_TYPE = "USER_TYPE"
private const val FNF_ATTRIBUTE = "FNF_ATTRIBUTE"
private const val FLEXI_GIFT_OTP = "FLEXI_GIFT_OTP"
private const val FLEXIPLAN_KEY = "FLEXIPLAN_KEY"
private const val SIM_REGISTRATION_STATUS = "SIM_REGISTRATION_STATUS"
private const val SPIN_CACHE_CLEAR_V2 = "SPIN_CACHE_CLEAR_V2"
private const val GOLDEN_FARM_CACHE_CLEAR = "GOLDEN_FARM_CACHE_CLEAR"
private const val SPIN_WIN_V2_INSTANT_PLAYED = "SPIN_WIN_V2_INSTANT_PLAYED"
private const val GAME_LOGGED_IN = "GAME_LOGGED_IN"
private const val DEBUG_MODE = "DEBUG_MODE"
private const val PROFILE_NAME = "PROFILE_NAME"
private const val DISPLAY_NAME = "DISPLAY_NAME"
private const val STORE_LOCATOR = "STORE_LOCATOR"
private const val DARK_MODE = "DARK_MODE"
private const val BIOMETRIC = "BIOMETRIC"
private const val FIRST_RUN = "FIRST_RUN"
private const val NEW_USER = "NEW_USER"
private const val TUTORIAL_SHOWN = "TUTORIAL_SHOWN"
private const val STORE_LOCATOR_KEY = "STORE_LOCATOR_KEY"
/**
 * Appended to a caller's key to name its time value: key "BANNER" keeps its flag under "BANNER"
 * and its time under "BANNER_TIME".
 */
private const val CLOSED_TIME_SUFFIX = "_TIME"

/**
 * The session and settings store behind AppDataManager (its prefsStorage). AppDataManager reaches
 * each value through accessors named, as these are, by the key that holds the value, which the
 * constants above name (the current access token is also read by its getToken). Int values that
 * are not stored read as -1.
 */
class PrefsStorage(context: Context) {

    /**
     * One instance serves the whole class; MODE_PRIVATE keeps the file to this app.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * SharedPreferences treats putString with a null value as a removal, so setting a null token
     * makes its getter return null again.
     */
    private fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /**
     * An Int key cannot hold null, so null removes it; getUserId then reads -1 and intOrNull reads
     * null.
     */
    private fun putInt(key: String, value: Int?) {
        if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putInt(key, value).apply()
    }

    private fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Checks contains first, so a stored -1 comes back as -1 and only a missing key gives null;
     * the -1 default is never reached.
     */
    private fun intOrNull(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, -1) else null

    // ---- current account ----
    fun setAccessToken(token: String?) = putString(ACCESS_TOKEN, token)
    fun getAccessToken(): String? = prefs.getString(ACCESS_TOKEN, null)
    fun setMsisdn(msisdn: String?) = putString(MSISDN, msisdn)
    fun getMsisdn(): String? = prefs.getString(MSISDN, null)
    fun setUserId(userId: Int?) = putInt(USER_ID, userId)
    /**
     * Reads -1 when unset or after setUserId(null); the same holds for the other Int getters with
     * a -1 default.
     */
    fun getUserId(): Int = prefs.getInt(USER_ID, -1)
    fun setRefreshToken(refreshToken: String?) = putString(REFRESH_TOKEN, refreshToken)
    fun getRefreshToken(): String? = prefs.getString(REFRESH_TOKEN, null)
    fun setAccessTokenExpiry(expiry: Int?) = putInt(ACCESS_TOKEN_EXPIRY, expiry)
    fun getAccessTokenExpiry(): Int = prefs.getInt(ACCESS_TOKEN_EXPIRY, -1)

    // ---- signed-in (parent) account ----
    fun setParentAccessToken(token: String?) = putString(PARENT_ACCESS_TOKEN, token)
    fun getParentAccessToken(): String? = prefs.getString(PARENT_ACCESS_TOKEN, null)
    fun setParentMsisdn(msisdn: String?) = putString(PARENT_MSISDN, msisdn)
    fun getParentMsisdn(): String? = prefs.getString(PARENT_MSISDN, null)
    fun setParentUserId(userId: Int?) = putInt(PARENT_USER_ID, userId)
    fun getParentUserId(): Int = prefs.getInt(PARENT_USER_ID, -1)
    fun setParentRefreshToken(refreshToken: String?) = putString(PARENT_REFRESH_TOKEN, refreshToken)
    fun getParentRefreshToken(): String? = prefs.getString(PARENT_REFRESH_TOKEN, null)
    fun setParentTokenExpiry(expiry: Int?) = putInt(PARENT_TOKEN_EXPIRY, expiry)
    fun getParentTokenExpiry(): Int = prefs.getInt(PARENT_TOKEN_EXPIRY, -1)
    fun setParentRefreshExpiry(expiry: Int?) = putInt(PARENT_REFRESH_EXPIRY, expiry)
    fun getParentRefreshExpiry(): Int = prefs.getInt(PARENT_REFRESH_EXPIRY, -1)
    fun setTokenType(tokenType: String?) = putString(TOKEN_TYPE, tokenType)
    fun getTokenType(): String? = prefs.getString(TOKEN_TYPE, null)

    // ---- subscriber type (UserType name, e.g. "PREPAID") ----
    fun setUserType(type: UserType?) = putString(USER_TYPE, type?.name)
    fun getUserTypeName(): String? = prefs.getString(USER_TYPE, null)
    /**
     * Returns the bit, not the enum: a stored "POSTPAID" gives 2, while no value or an unknown
     * name gives null.
     */
    fun getUserType(): Int? = UserType.of(getUserTypeName())?.value

    // ---- feature values ----
    fun setFnfAttributeJson(fnfAttributeJson: String?) = putString(FNF_ATTRIBUTE, fnfAttributeJson)
    fun getFnfAttributeJson(): String? = prefs.getString(FNF_ATTRIBUTE, null)
    fun setFlexiGiftOtp(flexiGiftOtp: Int?) = putInt(FLEXI_GIFT_OTP, flexiGiftOtp)
    /**
     * Reads 0, not -1, when unset.
     */
    fun getFlexiGiftOtp(): Int = prefs.getInt(FLEXI_GIFT_OTP, 0)
    fun setFlexiplanKey(flexiplanKey: String?) = putString(FLEXIPLAN_KEY, flexiplanKey)
    fun getFlexiplanKey(): String? = prefs.getString(FLEXIPLAN_KEY, null)
    fun setSimRegistrationStatus(registrationStatus: Int?) = putInt(SIM_REGISTRATION_STATUS, registrationStatus)
    /**
     * Null both when never set and after a null write, unlike the getters with a -1 default.
     */
    fun getSimRegistrationStatus(): Int? = intOrNull(SIM_REGISTRATION_STATUS)
    fun setSpinCacheClear(spinCacheClear: Int?) = putInt(SPIN_CACHE_CLEAR_V2, spinCacheClear)
    /**
     * Also reads 0 when unset.
     */
    fun getSpinCacheClear(): Int = prefs.getInt(SPIN_CACHE_CLEAR_V2, 0)
    fun setGoldenFarmCacheClear(cacheClear: Int?) = putInt(GOLDEN_FARM_CACHE_CLEAR, cacheClear)
    fun getGoldenFarmCacheClear(): Int = prefs.getInt(GOLDEN_FARM_CACHE_CLEAR, -1)
    fun setSpinWinV2InstantPlayed(played: Boolean) = putBoolean(SPIN_WIN_V2_INSTANT_PLAYED, played)
    fun isSpinWinV2InstantPlayed(): Boolean = prefs.getBoolean(SPIN_WIN_V2_INSTANT_PLAYED, false)
    fun setGameLoggedIn(value: Boolean) = putBoolean(GAME_LOGGED_IN, value)
    fun isGameLoggedIn(): Boolean = prefs.getBoolean(GAME_LOGGED_IN, false)
    fun setDebugMode(isDebug: Boolean) = putBoolean(DEBUG_MODE, isDebug)
    fun isDebugMode(): Boolean = prefs.getBoolean(DEBUG_MODE, false)
    fun setProfileName(profileName: String?) = putString(PROFILE_NAME, profileName)
    fun getProfileName(): String? = prefs.getString(PROFILE_NAME, null)
    fun setDisplayName(displayName: String?) = putString(DISPLAY_NAME, displayName)
    fun setDarkMode(isDarkMode: Boolean) = putBoolean(DARK_MODE, isDarkMode)
    fun setBiometric(isBiometric: Boolean) = putBoolean(BIOMETRIC, isBiometric)
    fun setFirstRun(isFirstRun: Boolean) = putBoolean(FIRST_RUN, isFirstRun)
    fun setNewUser(value: Boolean) = putBoolean(NEW_USER, value)
    fun isTutorialShown(): Boolean = prefs.getBoolean(TUTORIAL_SHOWN, false)
    fun setStoreLocator(value: String?) = putString(STORE_LOCATOR, value)
    fun getStoreLocator(): String? = prefs.getString(STORE_LOCATOR, null)
    fun setStoreLocatorKey(value: String?) = putString(STORE_LOCATOR_KEY, value)
    fun getStoreLocatorKey(): String? = prefs.getString(STORE_LOCATOR_KEY, null)

    // ---- values under caller-given keys ----
    fun saveKeyValue(key: String, value: String?) = putString(key, value)
    fun getValue(key: String): String? = prefs.getString(key, null)

    /** Old home of the dynamic-notification "closed" flag and time, moved to AppPreferences. */
    fun hasKey(key: String): Boolean = prefs.contains(key)
    /**
     * False when absent; per SharedPreferences, a non-boolean value already stored under the key
     * makes getBoolean throw ClassCastException.
     */
    fun getFlag(key: String): Boolean = prefs.getBoolean(key, false)
    /**
     * Reads the companion key+"_TIME", 0 when absent, so the time stays apart from the flag under
     * key.
     */
    fun getTimestamp(key: String): Long = prefs.getLong(key + CLOSED_TIME_SUFFIX, 0)
    /**
     * Removes the flag and its time in one editor, so a single apply drops both.
     */
    fun removeKey(key: String) = prefs.edit().remove(key).remove(key + CLOSED_TIME_SUFFIX).apply()

    /** Removes every value here: the session of both accounts included (logout). */
    fun clear() = prefs.edit().clear().apply()
}
