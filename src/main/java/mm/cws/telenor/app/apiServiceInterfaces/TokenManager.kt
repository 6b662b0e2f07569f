/*
 * Refreshes the JWT through the login API and throttles repeated requests, returning the response
 * code together with the new token. refreshToken is synchronized, restarts its timer when the
 * msisdn changes, and reuses the cached Pair within 30 seconds unless forced.
 */
package mm.cws.telenor.app.apiServiceInterfaces

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import mm.cws.telenor.app.mvp.model.jwt.JwtRefreshTokenRequest
import mm.cws.telenor.app.network2.ApiServiceProvider
import mm.cws.telenor.app.network2.TokenType
import mm.cws.telenor.app.utils.TmLogger
import mm.cws.telenor.app.utils.UserSession

object TokenManager {

    private val cachedTokenResult: AtomicReference<Pair<Int, String?>?> = AtomicReference()
    private val lastRefreshTime = AtomicLong(0)
    /**
     * Seeded from UserSession.parentToken and compared with each incoming msisdn; a mismatch
     * zeroes the timer so that call reaches the network.
     */
    private val cachedMsisdn: AtomicReference<String?> = AtomicReference(UserSession.parentToken)
    private var apiService: LoginApiService? = null

    // falls back to a freshly created service when none has been set
    fun getLoginApiService(): LoginApiService {
        // The created service is not stored, so every call made without a set service builds a new
        // one.
        return apiService ?: ApiServiceProvider.createLoginApiService()!!
    }

    fun setApiService(loginApiService: LoginApiService) {
        apiService = loginApiService
    }

    private var language = "en"

    fun setLanguage(language: String) {
        this.language = language
    }

    @Synchronized
    fun refreshToken(msisdn: String, force: Boolean): Pair<Int, String?>? {
        // Different user msisdn came in, so reset last refresh time
        if (cachedMsisdn.get() != msisdn) {
            lastRefreshTime.set(0)
        }
        cachedMsisdn.set(msisdn)

        // time elapsed since last refresh call
        val msElapsed = System.currentTimeMillis() - lastRefreshTime.get()

        // update last refresh time
        lastRefreshTime.set(System.currentTimeMillis())

        TmLogger.logJwt("getRefreshedToken(): elapsed = ${msElapsed / 1000}s")

        // Don't call the network if refresh request happens within 30 seconds,
        // unless forced is true
        if (msElapsed > 30_000 || force) {
            var token: String? = null
            // Cleared before the call, so if execute throws, the cache holds null for later calls
            // in the window.
            cachedTokenResult.set(null)
            val request = JwtRefreshTokenRequest(UserSession.getParentRefreshToken())

            val response = getLoginApiService().refreshJwtToken(language, request, TokenType.REFRESH_TOKEN).execute()
            val code = response.code()
            TmLogger.logJwt("getRefreshedToken(): code = $code")

            // A missing body, data, attribute or token throws here and is caught, leaving the
            // token null while the code is still cached.
            try {
                val attribute = response.body()!!.data!!.attribute!!
                val refreshedToken = attribute.token!!

                //store the refreshed token
                UserSession.saveRefreshedToken(attribute)
                token = refreshedToken

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            TmLogger.logJwt("getRefreshedToken(): token = $token")
            cachedTokenResult.set(Pair(code, token))
        } else {
            TmLogger.logJwt("getRefreshedToken(): using cached")
        }
        return cachedTokenResult.get()
    }
}
