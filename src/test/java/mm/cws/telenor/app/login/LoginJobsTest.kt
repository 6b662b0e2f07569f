/*
 * Robolectric tests for signing in and out, starting from the launcher intent the driver provides.
 * The web login test calls the local server the way the login page would, to obtain the redirect
 * the WebView would follow, then hands that callback to the WebView client and routes the result
 * back to LoginActivity. The local-auth tests pick a login method through a server setting and
 * follow the activity that opens by its class name. Success is judged by the dashboard being
 * started and UserSession holding the number with its 95 prefix; sign-out is judged by the server
 * session for the token being gone.
 */
package mm.cws.telenor.app.login

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import mm.cws.telenor.app.mvp.view.login.LoginWebViewActivity
import mm.cws.telenor.app.utils.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import mm.cws.telenor.app.account.dialogView
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Web login, local auth (and its header enrichment on mobile data) and sign-out, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * generateSequence pulls started intents until nextStartedActivity returns null, so intents
     * for other activities ahead of the wanted one are consumed and dropped; waitFor retries while
     * none matches.
     */
    private fun started(type: Class<*>): Intent = driver.waitFor("${type.simpleName} to start") {
        generateSequence { shadowOf(driver.app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    /**
     * A session counts as signed in only with a non-blank access token.
     */
    private fun signedIn() = !UserSession.getAccessToken().isNullOrBlank()

    @Test
    fun webLoginHandsTheCodeBackToLoginWhichOpensTheDashboard() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, driver.launch()).setup().get()
        driver.tap(login.findViewById(R.id.btnLogin))
        // The login button is expected to start the web login for a result, which is later
        // delivered back to the login screen.
        val forResult = shadowOf(login).nextStartedActivityForResult
        val web = driver.open<LoginWebViewActivity>(forResult.intent)
        // What the page does in a browser: the number is submitted and the page redirects to the callback.
        val page = URL(forResult.intent.getStringExtra("url")!!.replace("https://portal.example", driver.server.url()) + "?msisdn=" + driver.msisdn)
        val connection = page.openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the server's redirect can be read
        // directly.
        connection.instanceFollowRedirects = false
        // Location is resolved against the page URL, so both relative and absolute redirects give
        // a full callback URL.
        val callback = URL(page, connection.getHeaderField("Location")).toString()
        val webView = web.findViewById<WebView>(R.id.webView)
        // Reporting the finished callback page is what makes the web screen set its result and
        // finish.
        shadowOf(webView).webViewClient.onPageFinished(webView, callback)
        assertTrue(web.isFinishing)
        shadowOf(login).receiveResult(forResult.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        started(DashboardMainActivity::class.java)
        // The session stores the number with the 95 country code in front, e.g. 95 followed by the
        // driver's number.
        assertEquals("95" + driver.msisdn, UserSession.getMsisdn())
    }

    @Test
    fun localAuthRefusesAWrongOtpAndSignsInWithTheRightOne() {
        driver.server.store().setSetting("attributes", "loginMethod", 8)
        val login = driver.open<LoginActivity>(driver.launch())
        driver.tap(login.findViewById(R.id.btnLocalAuth))
        // The local auth screen is matched by class name and opened from the intent that was
        // actually started.
        val local = driver.open<AppCompatActivity>(started(Class.forName("mm.cws.telenor.app.local_auth.LocalAuthActivity")))
        // The number is typed with a leading 0, the national form.
        driver.waitFor("the number field") { local.findViewById<EditText>(R.id.etPhoneNumber)?.takeIf { it.isShown } }.setText("0" + driver.msisdn)
        driver.tap(local.findViewById(R.id.btnSignIn))
        val otpField = driver.waitFor("the OTP screen") { local.findViewById<EditText>(R.id.etOtp) }
        val otp = driver.server.store().lastOtp(driver.msisdn)!!
        // The wrong code always differs from the real one: 2222 when the real OTP is 1111,
        // otherwise 1111.
        otpField.setText(if (otp == "1111") "2222" else "1111")
        driver.tap(local.findViewById(R.id.ivOtpSubmit))
        // The refusal is shown in a dialog whose OK must be tapped before the next attempt, and no
        // token may exist yet.
        driver.tap(driver.dialogView(R.id.btnOK))
        assertFalse(signedIn())
        otpField.setText(otp)
        driver.tap(local.findViewById(R.id.ivOtpSubmit))
        started(DashboardMainActivity::class.java)
        assertEquals("95" + driver.msisdn, UserSession.getMsisdn())
    }

    @Test
    fun headerEnrichmentSignsInOnMobileDataWithoutANumber() {
        driver.server.store().setSetting("attributes", "loginMethod", 2)
        // With this setting the local server identifies the caller by number, so no number is
        // typed and the dashboard must start on its own.
        driver.server.store().setSetting("network", "heMsisdn", driver.msisdn)
        val login = driver.open<LoginActivity>(driver.launch())
        driver.tap(login.findViewById(R.id.btnLocalAuth))
        driver.open<AppCompatActivity>(started(Class.forName("mm.cws.telenor.app.local_auth.LocalAuthActivity")))
        started(DashboardMainActivity::class.java)
        assertEquals("95" + driver.msisdn, UserSession.getMsisdn())
    }

    @Test
    fun signingOutFromTheMenuEndsTheSessionAndShowsLogin() {
        val dashboard = driver.signIn()
        val token = UserSession.getAccessToken()!!
        // Each poll taps the menu icon only while the menu fragment is missing, and returns the
        // logout row once it is shown.
        val logout = driver.waitFor("the menu") {
            val menu = dashboard.supportFragmentManager.findFragmentByTag("menuFragment") as DialogFragment?
            if (menu == null) driver.tap(dashboard.findViewById(R.id.ivNavMenu))
            menu?.view?.findViewById<View>(R.id.llLogout)?.takeIf { it.isShown }
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the menu's entry animation
        driver.tap(logout)
        started(LoginActivity::class.java)
        // The token read before sign-out must no longer map to a server session, and the local
        // token must be cleared.
        assertNull(driver.server.store().session(token))
        assertFalse(signedIn())
    }
}
