/*
 * Robolectric tests that drive the app from sign-in through the home screen to referral, data
 * sharing, the C&B insurance web page and the onboarding tour. Each test follows the same path: it
 * seeds the driver's server store, signs in, taps through screens, and checks the result both in
 * views and in the store's account data. The driver's waitFor is given blocks that return null
 * until their condition holds, so slow screens and network replies are waited out rather than
 * assumed. Dialogs are found through the latest showing dialog, and fragments through the shown
 * helper on the dashboard.
 */
package mm.cws.telenor.app.home

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.home.suboo_share.SubooShareFragment
import mm.cws.telenor.app.mvp.view.home.suboo_share.SubooShareOTPFragment
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCBInsuranceWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home jobs reached from the home screen: referral, data share, C&B insurance. */
@RunWith(RobolectricTestRunner::class)
class HomeMoreTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Lets a test write dashboard.shown<HomeFragment>(); the reified type goes to the driver's
     * generic shown along with this activity.
     */
    private inline fun <reified F : Fragment> DashboardMainActivity.shown(): F = driver.shown(this)

    /**
     * Only the most recently created dialog is looked at, and it yields null once dismissed, so a
     * closed dialog never satisfies a waitFor.
     */
    private fun latestDialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }

    @Test
    fun referralSendsTheSignedNumberAndShowsTheThanks() {
        // Inside also, driver still names the driver built in start, because the field is assigned
        // only after also returns; that driver is stopped and replaced by one for 9797654321.
        driver = AppDriver("9797654321").also { driver.stop() }
        driver.signIn()
        // The referral entry dialog is recognised by its Refer button rather than by its class.
        val entry = driver.waitFor("the referral dialog") { latestDialog()?.takeIf { it.findViewById<View>(R.id.btnRefferNow) != null } }
        entry.findViewById<EditText>(R.id.etReferralNumber).setText("9791234567")
        driver.tap(entry.findViewById(R.id.btnRefferNow))
        // The result dialog must be a different instance from the entry dialog and carry an OK
        // button, so the still-open entry dialog cannot match.
        val thanks = driver.waitFor("the referral result") { latestDialog()?.takeIf { it !== entry && it.findViewById<View>(R.id.btnOK) != null } }
        // Both sides are uppercased, so only the wording and the referred number are compared, not
        // letter case.
        assertEquals("Thank you for referring 9791234567.".uppercase(), thanks.findViewById<TextView>(R.id.tvDescription).text.toString().uppercase())
    }

    @Test
    fun referralNumberShortenedToFourDigitsCannotBeSent() {
        driver = AppDriver("9797654321").also { driver.stop() }
        driver.signIn()
        val entry = driver.waitFor("the referral dialog") { latestDialog()?.takeIf { it.findViewById<View>(R.id.btnRefferNow) != null } }
        val refer = entry.findViewById<View>(R.id.btnRefferNow)
        entry.findViewById<EditText>(R.id.etReferralNumber).setText("9791234567")
        // A full ten-digit number enables Refer, and cutting it to four digits must disable it
        // again, so the check follows the text as it changes.
        assertTrue(refer.isEnabled)
        entry.findViewById<EditText>(R.id.etReferralNumber).setText("9791")
        assertFalse("Refer is enabled for 9791", refer.isEnabled)
    }

    @Test
    fun dataShareWithOtpGivesTheOtherNumberAPack() {
        // One data pack is seeded for the sender so that the home pie list has a row whose share
        // button can be tapped.
        driver.server.store().account("9791234567").seed.add("packs", JsonParser.parseString(
            """[{"offerId":"D1","offerName":"Data 1 GB","offerType":"data","offerVolume":1024,"offerVolumeUnit":"MB","offerValidity":7,"offerValidityUnit":"Days"}]"""))
        val dashboard = driver.signIn()
        val home = dashboard.shown<HomeFragment>()
        val packs = home.binding.balance.appHomePacksPieDataDetails.llPacksPieItem
        driver.tap(driver.waitFor("the pack row") { packs.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btnSubooShare)?.takeIf { it.visibility == View.VISIBLE } })
        val share = dashboard.shown<SubooShareFragment>()
        // The amount options are filled in from a server reply; typing before they exist could be
        // overwritten, so the test waits for at least one child.
        driver.waitFor("the share settings") { share.requireView().findViewById<android.view.ViewGroup>(R.id.llAmountOptions).childCount.takeIf { it > 0 } }
        share.requireView().findViewById<EditText>(R.id.etUserNumber).setText("9797654321")
        share.requireView().findViewById<EditText>(R.id.etAmount).setText("500")
        driver.tap(share.requireView().findViewById(R.id.btnTransferNow))
        val otpScreen = dashboard.shown<SubooShareOTPFragment>()
        // The OTP is read from the store under the sender's number; the test relies on it having
        // at least four characters, one per field.
        val otp = driver.waitFor("the OTP") { driver.server.store().lastOtp("9791234567") }
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4).forEachIndexed { i, id ->
            otpScreen.requireView().findViewById<EditText>(id).setText(otp[i].toString())
        }
        // Success is judged on the recipient's account: a pack named after the sender must appear
        // in its packs array.
        driver.waitFor("the shared pack") {
            driver.server.store().account("9797654321").seed.getAsJsonArray("packs")
                ?.firstOrNull { it.asJsonObject.get("offerName")?.asString == "Shared by 9791234567" }
        }
        // The sender's main balance must fall from 5000.0 to exactly 4950.0; the 0.0 tolerance
        // allows no rounding.
        assertEquals(5000.0 - 50.0, driver.server.store().account("9791234567").seed.getAsJsonObject("balance").get("main").asDouble, 0.0)
    }

    @Test
    fun cbInsuranceBoughtInItsWebViewBecomesActive() {
        val dashboard = driver.signIn()
        val home = dashboard.shown<HomeFragment>()
        // The !! fails the test at once if the home has no navigator; deep links it raises are
        // passed to the dashboard's handleDeeplink.
        home.deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/cb-insurance"), R.id.container) { dashboard.handleDeeplink(it) }
        val cb = dashboard.shown<mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment>()
        val proceed = cb.requireView().findViewById<View>(R.id.btnProceed)
        driver.tap(driver.waitFor("the Buy button") { proceed.takeIf { it.visibility == View.VISIBLE } })
        // Confirming the purchase dialog is what opens the insurer's web page fragment.
        driver.tap(driver.waitFor("the confirmation") { latestDialog()?.findViewById<View>(R.id.btnOK) })
        val web = dashboard.shown<FragmentCBInsuranceWebView>().requireView().findViewById<WebView>(R.id.webview)
        // What a browser does when the insurer's page sends the user to the success page.
        val success = "https://app.example/cb-insurance/success"
        web.loadUrl(success)
        // The client is told about the history change; the test expects it to react by evaluating
        // location.href in the page.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, success, false)
        assertEquals("location.href", shadowOf(web).lastEvaluatedJavascript)
        // evaluateJavascript delivers its result as JSON, so the URL is passed back wrapped in
        // quotes.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"$success\"")
        // The purchase counts as done once the account's cbInsuranceStatus reads 1.
        driver.waitFor("the cover") { driver.server.store().account("9791234567").seed.get("cbInsuranceStatus")?.asInt?.takeIf { it == 1 } }
    }

    @Test
    fun cbInsurancePageKeepsTheInsurersPagesAndOpensOtherSitesInTheBrowser() {
        val dashboard = driver.signIn()
        dashboard.shown<HomeFragment>().deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/cb-insurance"), R.id.container) { dashboard.handleDeeplink(it) }
        val proceed = dashboard.shown<mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment>().requireView().findViewById<View>(R.id.btnProceed)
        driver.tap(driver.waitFor("the Buy button") { proceed.takeIf { it.visibility == View.VISIBLE } })
        driver.tap(driver.waitFor("the confirmation") { latestDialog()?.findViewById<View>(R.id.btnOK) })
        val web = dashboard.shown<FragmentCBInsuranceWebView>().requireView().findViewById<WebView>(R.id.webview)
        // The client is queried directly: false keeps a URL in the WebView, true means the app
        // handles it itself.
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, driver.link("https://app.example/cb-insurance/success")))
        assertFalse(client.shouldOverrideUrlLoading(web, driver.link("https://portal.example/topup")))
        // The success page and the portal page stay inside, while a URL on another host is
        // overridden and must start an activity whose data is that same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, driver.link("https://help.example.org/faq")))
        driver.waitFor("the browser") { shadowOf(driver.app).nextStartedActivity?.takeIf { it.dataString == "https://help.example.org/faq" } }
    }

    @Test
    fun theOnboardingTourRunsOnceThroughItsStepsThenLetsTheNotificationsShow() {
        // Switching this setting to 1 makes the tour start after sign-in.
        driver.server.store().setSetting("appSettings", "appOnboardEnable", 1)
        val dashboard = driver.signIn()
        dashboard.shown<HomeFragment>()
        val decor = dashboard.window.decorView as android.view.ViewGroup
        // Picks the last FancyShowCaseView among the window's top-level children, which is the
        // topmost step, or null when the tour is over.
        fun step() = (0 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull { it is me.toptas.fancyshowcase.FancyShowCaseView }
        // Each step shows what it points at: the first, a prepaid user's balance.
        val first = ArrayList<View>().also { driver.waitFor("the first tour step") { step() }!!.findViewsWithText(it, dashboard.getString(R.string.your_balance), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(first.any { it.isShown })
        // The flag stays false while the tour runs and must turn true after its last step; the
        // test treats that as the point where notifications may show.
        assertEquals(false, mm.cws.telenor.app.utils.getMutableFlag().value)
        var steps = 0
        // Each tap on the current step moves to the next; the loop ends when no step is left, and
        // the count must be exactly 6.
        while (step() != null) { driver.tap(step()!!); steps++ }
        assertEquals(true, mm.cws.telenor.app.utils.getMutableFlag().value)
        assertEquals(6, steps)
    }
}
