/*
 * Tests of access-token refresh and OTP resend against the fake server. Each test signs in, then
 * makes a token near expiry or expired, either by writing a near expiry into the DataManager or by
 * moving the server store's clock. It then sends an authorized call, the FCM token registration
 * through LoginPresenter, and waits on what the server recorded. A success shows as a new access
 * token plus the call's effect on the server. A failure shows as sign-out or a toast.
 */
package mm.cws.telenor.app.core

import android.net.Uri
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.data.model.OTPRequestBody
import mm.cws.telenor.app.mvp.login.LoginPresenter
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import mm.cws.telenor.app.mytune.MyTuneActivity
import mm.cws.telenor.app.utils.UserSession
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Token refresh through network2 (AuthInterceptor, TokenManager) and resend OTP. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /** An authorized call of the app: the dashboard's FCM token registration. */
    private fun sendFcmToken(token: String) = LoginPresenter(UserSession.dataManager).sendFcmToken(token, "device-1")

    /**
     * Null until the server has stored a token, so waitFor polls until the registration lands.
     */
    private fun fcmTokenOnServer() = driver.server.store().account(driver.msisdn).fcmToken()

    @Test
    fun anAccessTokenNearExpiryIsRefreshedBeforeTheCall() {
        driver.signIn()
        val old = UserSession.getAccessToken()
        // Expiry in epoch seconds, 60 seconds from now; with now at 1,000,000 s it is 1,000,060.
        UserSession.dataManager.setAccessTokenExpiry((System.currentTimeMillis() / 1000).toInt() + 60)
        sendFcmToken("fcm-near-expiry")
        driver.waitFor("the FCM token on the server") { fcmTokenOnServer()?.takeIf { it == "fcm-near-expiry" } }
        assertNotEquals(old, UserSession.getAccessToken())
        // The server must know a session for the new token, not just the app.
        assertNotNull(driver.server.store().session(UserSession.getAccessToken()))
    }

    @Test
    fun aCallRefusedWith410IsRefreshedAndRetried() {
        driver.signIn()
        val old = UserSession.getAccessToken()
        // Moves the server clock 3601 seconds, one second past an hour, so the server refuses the
        // old access token with the 410 the test name refers to.
        driver.server.store().advanceClock(3601)
        sendFcmToken("fcm-after-410")
        driver.waitFor("the FCM token on the server") { fcmTokenOnServer()?.takeIf { it == "fcm-after-410" } }
        assertNotEquals(old, UserSession.getAccessToken())
    }

    @Test
    fun aHiltServiceCallRefusedWith410IsRefreshedAndRetried() {
        val dashboard = driver.signIn()
        val old = UserSession.getAccessToken()
        driver.server.store().advanceClock(3601)
        // Opens the mytunes deep link through the home fragment's navigator, so the call goes
        // through the Hilt-provided service and not through network2.
        Screens.home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/mytunes"), R.id.container) { dashboard.handleDeeplink(it) }
        Screens.waitText(driver, driver.open<MyTuneActivity>(driver.nextStarted()), "Golden Land") // MyTune's service is on NetworkModule's client
        assertNotEquals(old, UserSession.getAccessToken())
    }

    @Test
    fun anExpiredRefreshTokenSignsTheUserOut() {
        driver.signIn()
        // 31 days, 31 × 24 × 3600 = 2,678,400 seconds, past the refresh token's life.
        driver.server.store().advanceClock(31L * 24 * 3600)
        // Empties the started-activity queue, so the login intent found below can only come from
        // the sign-out.
        while (shadowOf(driver.app).nextStartedActivity != null) continue
        sendFcmToken("fcm-too-late")
        driver.waitFor("the login screen") {
            generateSequence { shadowOf(driver.app).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }
        }
        assertNull(UserSession.getAccessToken())
        // The refused call must not have reached the server.
        assertNotEquals("fcm-too-late", fcmTokenOnServer())
    }

    @Test
    fun resendOtpIssuesANewOtpForTheRequest() {
        driver.signIn()
        // Sends an OTP request for request id 1 of type sim-registration; the wait ends once the
        // LiveData reply holds a value.
        val reply = BaseViewModel().requestOtp(OTPRequestBody(1, requestType = "sim-registration"))
        driver.waitFor("the resend-otp reply") { reply.value }
        assertNotNull(driver.server.store().lastOtp(driver.msisdn))
    }

    @Test
    fun aRefreshRefusedTwiceEndsInThe914Toast() {
        driver.signIn()
        // The refresh token is used up elsewhere, so the app's copy is refused on each try.
        (URL(driver.server.url() + "/api/v3/en/oauth/refresh-token").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{\"refresh_token\":\"${UserSession.getParentRefreshToken()}\"}".toByteArray()) }
            // check throws if this out-of-app refresh fails, so a broken setup can't pass as the
            // app's refusal.
            check(responseCode == 200)
        }
        // The clock jump makes the next call get a 410, which sends the app to refresh with its
        // spent refresh token.
        driver.server.store().advanceClock(3601)
        sendFcmToken("fcm-refused")
        driver.waitFor("the 914 toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Something went wrong" } }
    }
}
