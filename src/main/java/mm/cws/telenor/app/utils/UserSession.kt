/*
 * Keeps the session's tokens and identity in two groups of values persisted through
 * AppDataManager. The plain group is written by setAccessToken, setMsisdn, setCachedUserId,
 * setRefreshToken and the expiry setters. The parent-prefixed group is written by setSessionToken
 * and this object's setMsisdn and setUserId. saveToken and applyToken write the parent group,
 * saveCurrentToken wipes saved data and rewrites the plain group, and saveRefreshedToken picks
 * between them using parentModeFlag. The in-memory parent* fields hold snapshots taken by
 * setParentMode, and their getters fall back to dataManager while the fields hold their sentinels,
 * an empty string or -1. dataManager must be assigned before any other member is used.
 */
package mm.cws.telenor.app.utils

import java.util.concurrent.atomic.AtomicBoolean
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.home.HomeProfile
import mm.cws.telenor.app.mvp.model.jwt.Attribute
import mm.cws.telenor.app.utils.TmLogger.logJwt

@Suppress("DEPRECATION")
object UserSession {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and nearly
     * every member reads it.
     */
    lateinit var dataManager: AppDataManager

    /**
     * Empty means not yet captured. The getter then reads dataManager.getMsisdn() on each access
     * and stays empty only if that is null. Only setParentMode assigns a value, always an msisdn.
     */
    var parentToken: String = ""
        get() = if (field.isEmpty()) dataManager.getMsisdn() ?: field else field
        private set

    /**
     * -1 marks this as not captured, which makes getParentUserIdCached fall back to the cached
     * user id.
     */
    private var parentUserId: Int = -1

    private var parentRefreshToken: String = ""

    /**
     * -1 makes getParentTokenExpiry fall back to the plain access-token expiry.
     */
    private var parentTokenExpiry: Int = -1

    /**
     * -1 makes getParentRefreshExpiry fall back to the plain refresh-token expiry.
     */
    private var parentRefreshExpiry: Int = -1

    var userName: String? = null

    var profileName: String? = null
        /**
         * Set only by updateProfile, and only when the profile's msisdn matches the current parent
         * msisdn.
         */
        private set

    /**
     * Set by setParentMode and takeSessionToken, cleared by clearParentMode. It picks the branch
     * in saveRefreshedToken.
     */
    private val parentModeFlag = AtomicBoolean(false)

    // --------------------------------------------------------------------------------------------------------
    // Basic Session Accessors
    // --------------------------------------------------------------------------------------------------------

    private fun setSessionToken(token: String?) {
        dataManager.setParentAccessToken(token)
    }

    private fun getSessionToken(): String? {
        return dataManager.getParentAccessToken()
    }

    // --------------------------------------------------------------------------------------------------------
    // Token Lifecycle
    // --------------------------------------------------------------------------------------------------------

    private fun toExpiryTimestamp(seconds: Int): Int {
        // Turns a lifetime in seconds into an absolute epoch-second value. If the clock reads N
        // seconds, an input of 3600 yields N + 3600.
        return (System.currentTimeMillis() / 1000L).toInt() + seconds
    }

    private fun describeForLog(attribute: Attribute): String {
        // Only ids, msisdn, token type and lifetimes go into the log line. The token strings
        // themselves are left out.
        return "userId: ${attribute.userId}; msisdn: ${attribute.msisdn}; tokenType: ${attribute.tokenType}; " +
            "tokenExpireIn: ${attribute.tokenExpireIn}; refreshTokenExpireIn: ${attribute.refreshTokenExpireIn}"
    }

    private fun saveCurrentToken(
        token: String?,
        msisdn: String?,
        userId: Int?,
        refreshToken: String?,
        exp: Int?,
        rtExp: Int?
    ) {
        logJwt("saveCurrentToken() -> exp: $exp; RtExp: $rtExp; isParent: ${isParent()}")
        // The reset runs before the writes below. In the opposite order it would wipe the values
        // just stored.
        dataManager.resetAllSavedData()
        dataManager.setAccessToken(token)
        dataManager.setMsisdn(msisdn)
        dataManager.setCachedUserId(userId)
        dataManager.setRefreshToken(refreshToken)
        dataManager.setAccessTokenExpiry(exp)
        dataManager.setRefreshTokenExpiry(rtExp)
    }

    private fun applyToken(
        token: String,
        type: String?,
        userId: Int,
        simType: String,
        localeOverride: String?,
        exp: Int?,
        rtExp: Int?
    ) {
        // Writes go to the parent group. The parameter localeOverride carries the refresh token
        // and is stored as the parent refresh token.
        setSessionToken(token)
        setMsisdn(simType)
        setUserId(userId)
        dataManager.setParentRefreshToken(localeOverride)
        // A missing expiry is stored as 0, not -1. After setParentMode(true) copies it,
        // getParentTokenExpiry returns 0 and isRefreshExpiringSoon reports true, because now + 300
        // > 0.
        dataManager.setParentTokenExpiry(exp ?: 0)
        dataManager.setParentRefreshExpiry(rtExp ?: 0)
        // A missing token type falls back to "mytm".
        setTokenType(type ?: "mytm")
    }

    @JvmStatic
    fun saveToken(attribute: Attribute) {
        // If token, userId or msisdn is null, nothing is written. The expiries alone may be null.
        attribute.token?.let { token ->
            attribute.userId?.let { userId ->
                attribute.msisdn?.let { simType ->
                    applyToken(
                        token = token,
                        type = attribute.tokenType,
                        userId = userId,
                        simType = simType,
                        localeOverride = attribute.refreshToken,
                        exp = attribute.tokenExpireIn?.let { toExpiryTimestamp(it) },
                        rtExp = attribute.refreshTokenExpireIn?.let { toExpiryTimestamp(it) }
                    )
                }
            }
        }
    }

    @JvmStatic
    fun ensureSessionDefaults() {
        // Each of the three values is filled from the cached plain-side values only while it is
        // unset: a null token, a null msisdn or user id -1.
        if (getSessionToken() == null) {
            setSessionToken(dataManager.getCachedSessionKey())
        }
        if (getMsisdn() == null) {
            setMsisdn(dataManager.getMsisdn())
        }
        if (getParentUserId() == -1) {
            setUserId(dataManager.getCachedUserId())
        }
    }

    @JvmStatic
    fun updateProfile(profile: HomeProfile?) {
        // The defaults are filled first so that the msisdn comparison below sees the parent msisdn
        // even on a fresh start.
        ensureSessionDefaults()
        ProfilePhotoCache.updateProfilePhoto(profile?.data?.attributes?.profile_picture)
        // userName is overwritten on every call, including with null when the profile or its name
        // is missing.
        userName = profile?.data?.attributes?.name
        // With a null profile and a null parent msisdn, null == null holds and profileName is set
        // to null.
        if (profile?.data?.attributes?.msisdn == getMsisdn()) {
            profileName = profile?.data?.attributes?.name
        }
    }

    @JvmStatic
    fun saveRefreshedToken(attribute: Attribute) {
        // This log runs before the null checks, so attributes that are later rejected still show
        // up in the JWT log.
        logJwt(describeForLog(attribute))

        // If token, userId or msisdn is missing, the method returns before anything is persisted.
        val token = attribute.token ?: return
        val userId = attribute.userId ?: return
        val simType = attribute.msisdn ?: return

        val tokenExp = attribute.tokenExpireIn?.let { toExpiryTimestamp(it) }
        val refreshExp = attribute.refreshTokenExpireIn?.let { toExpiryTimestamp(it) }

        logJwt("saveRefreshedToken() -> TokenExp: $tokenExp; RefreshExp: $refreshExp; isParent: ${isParent()}")

        // Outside parent mode, values go to the same fields saveCurrentToken writes. In parent
        // mode, they go through applyToken.
        if (!parentModeFlag.get()) {
            // normal mode: persist to dataManager
            dataManager.setAccessToken(token)
            dataManager.setCachedUserId(userId)
            dataManager.setMsisdn(simType)
            dataManager.setRefreshToken(attribute.refreshToken)
            dataManager.setAccessTokenExpiry(tokenExp)
            dataManager.setRefreshTokenExpiry(refreshExp)
        } else {
            applyToken(
                token = token,
                type = attribute.tokenType,
                userId = userId,
                simType = simType,
                localeOverride = attribute.refreshToken,
                exp = tokenExp,
                rtExp = refreshExp
            )
        }

        // isParent is evaluated after the writes above, so it compares simType with the other
        // group's msisdn. When they match, the parent group is written as well. In parent mode
        // this repeats the same applyToken values.
        if (isParent()) {
            applyToken(
                token = token,
                type = attribute.tokenType,
                userId = userId,
                simType = simType,
                localeOverride = attribute.refreshToken,
                exp = tokenExp,
                rtExp = refreshExp
            )
        }
    }

    // --------------------------------------------------------------------------------------------------------
    // Session Attribute Setters / Getters
    // --------------------------------------------------------------------------------------------------------

    fun setMsisdn(msisdn: String?) {
        // Writes the parent msisdn, the one getMsisdn and isParent read, not the plain msisdn.
        dataManager.setParentMsisdn(msisdn)
    }

    fun setUserId(userId: Int) {
        dataManager.setParentUserId(userId)
    }

    fun setTokenType(value: String) {
        dataManager.setTokenType(value)
    }

    // --------------------------------------------------------------------------------------------------------
    // Account Switching / Parent Mode
    // --------------------------------------------------------------------------------------------------------

    fun switchAccount(from: String, attribute: Attribute?) {
        // A null attribute leaves the session untouched and logs nothing.
        attribute ?: return

        logJwt("SwitchAccount: ${describeForLog(attribute)}")

        // If the account being left is the parent msisdn, the parent session is restored.
        // Otherwise the attribute's account replaces the plain group after a full reset.
        if (from == getMsisdn()) {
            // switch back to parent
            restoreParentSession()
        } else {
            saveCurrentToken(
                attribute.token,
                attribute.msisdn,
                attribute.userId,
                attribute.refreshToken,
                attribute.tokenExpireIn?.let { toExpiryTimestamp(it) },
                attribute.refreshTokenExpireIn?.let { toExpiryTimestamp(it) }
            )
        }
    }

    fun restoreParentSession() {
        // The account list is cleared before the tokens are restored.
        dataManager.setAccountList(null)

        // All arguments are read before saveCurrentToken calls resetAllSavedData, so they hold the
        // parent values from before the reset.
        saveCurrentToken(
            getSessionToken(),
            getMsisdn(),
            getParentUserId(),
            dataManager.getParentRefreshToken(),
            dataManager.getParentTokenExpiry(),
            dataManager.getParentRefreshExpiry()
        )
    }

    fun setParentMode(enabled: Boolean) {
        // The flag is set first, so a concurrent saveRefreshedToken sees the new mode even before
        // the snapshot below is complete.
        parentModeFlag.set(enabled)

        if (enabled) {
            // Enabling snapshots the parent group into memory. A null msisdn or refresh token
            // becomes an empty string, which the getters treat as not captured.
            parentToken = getMsisdn().orEmpty()
            parentUserId = getParentUserId()
            parentRefreshToken = dataManager.getParentRefreshToken().orEmpty()
            parentTokenExpiry = dataManager.getParentTokenExpiry()
            parentRefreshExpiry = dataManager.getParentRefreshExpiry()
        } else {
            val parentUserId = dataManager.getCachedUserId()
            val parentToken = dataManager.getMsisdn()
            val parentRefreshToken = dataManager.getRefreshToken()
            val parentTokenExp = dataManager.getAccessTokenExpiry()
            val parentRefreshExp = dataManager.getRefreshTokenExpiry()

            // Disabling snapshots the plain group instead. A null stored value keeps the previous
            // in-memory value rather than resetting it to a sentinel.
            if (parentUserId != null) this.parentUserId = parentUserId
            if (parentToken != null) this.parentToken = parentToken
            if (parentRefreshToken != null) this.parentRefreshToken = parentRefreshToken
            if (parentTokenExp != null) this.parentTokenExpiry = parentTokenExp
            if (parentRefreshExp != null) this.parentRefreshExpiry = parentRefreshExp
        }
    }

    /**
     * The in-memory value wins unless it is empty. Then the plain refresh token is used, and if
     * that is null too, the empty string is returned.
     */
    fun getParentRefreshToken(): String = if (parentRefreshToken.isEmpty()) dataManager.getRefreshToken() ?: parentRefreshToken else parentRefreshToken

    /**
     * With the field at -1 and no stored refresh expiry, the result is -1, so isTokenExpiringSoon
     * returns true.
     */
    fun getParentRefreshExpiry(): Int = if (parentRefreshExpiry == -1) dataManager.getRefreshTokenExpiry() ?: parentRefreshExpiry else parentRefreshExpiry

    fun getAccessToken(): String? = dataManager.getCachedSessionKey()

    fun getParentTokenExpiry(): Int = if (parentTokenExpiry == -1) dataManager.getAccessTokenExpiry() ?: parentTokenExpiry else parentTokenExpiry

    fun getParentUserIdCached(): Int = if (parentUserId == -1) dataManager.getCachedUserId() ?: parentUserId else parentUserId

    fun getMsisdn(): String? = dataManager.getParentMsisdn()

    fun takeSessionToken(): String? {
        // Besides returning the parent access token, this switches parent mode on and snapshots
        // the parent group, so later refreshes take the applyToken branch.
        val token = dataManager.getParentAccessToken()
        setParentMode(true)
        return token
    }

    fun getParentUserId(): Int = dataManager.getParentUserId()

    fun getTokenType(): String = dataManager.getTokenType()

    /**
     * A null or blank session key counts as no token.
     */
    fun hasSessionToken(): Boolean = !getAccessToken().isNullOrBlank()

    /**
     * True when the plain and parent msisdns are equal, including when both are null.
     */
    fun isParent(): Boolean = dataManager.getMsisdn() == getMsisdn()

    // --------------------------------------------------------------------------------------------------------
    // Expiry / Refresh Logic
    // --------------------------------------------------------------------------------------------------------

    fun isTokenExpiringSoon(): Boolean {
        val offset = 30 // seconds
        // Checks the value from getParentRefreshExpiry against a 30-second window. With an expiry
        // of now + 20, now + 30 > now + 20 gives true. With an expiry of now + 60, it gives false.
        return toExpiryTimestamp(offset) > getParentRefreshExpiry()
    }

    fun isRefreshExpiringSoon(): Boolean {
        val offset = 300 // 5 minutes
        // Checks getParentTokenExpiry against a 300-second window. An expiry of now + 600 gives
        // false, and a stored 0 or -1 always gives true.
        return toExpiryTimestamp(offset) > getParentTokenExpiry()
    }

    fun clearParentMode() {
        // Only the flag is cleared. The in-memory parent snapshot keeps its values until
        // setParentMode runs again.
        parentModeFlag.set(false)
    }
}
