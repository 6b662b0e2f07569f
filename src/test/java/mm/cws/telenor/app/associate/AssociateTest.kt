/*
 * Drives the associate programme in AssociateActivity, whose screens sit in a navigation host. The
 * tests move through them by tapping and typing, and wait on each screen through shown<F>, which
 * reads the host's primary fragment. The retailer's record in AssociateApiRoutes is both input and
 * result: a test sets its state before opening to pick the start screen, then reads balance, state
 * or mpin back afterwards. OTPs are taken from the server's store. A payment completes by handing
 * the checkout URL's redirect to the web view's client.
 */
package mm.cws.telenor.app.associate

import android.net.Uri
import android.content.Intent
import android.widget.CheckBox
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.associate.balance.AssociateHistoryFragment
import mm.cws.telenor.app.associate.mpin.AssociateMpinChangeFragment
import mm.cws.telenor.app.associate.onboard.OnboardPreferences
import mm.cws.telenor.app.associate.registration.AssociateRegistrationFormFragment
import mm.cws.telenor.app.associate.registration.AssociateRegistrationFragment
import mm.cws.telenor.app.associate.registration.AssociateTermsFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.balance.AssociateBalanceFragment
import mm.cws.telenor.app.associate.balance.AssociateTpayFragment
import mm.cws.telenor.app.associate.mpin.AssociateMpinEnterFragment
import mm.cws.telenor.app.associate.onboard.OnBoardFragment
import mm.cws.telenor.app.associate.otp.AssociateOtpFragment
import mm.cws.telenor.app.associate.registration.AssociateJoinFragment
import mm.cws.telenor.app.deeplink.DeeplinkActivity
import mm.cws.telenor.app.utils.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.AssociateApiRoutes
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AssociateTest {
    private lateinit var driver: AppDriver
    /**
     * A getter, so each use reads whatever AssociateApiRoutes.current() returns at that moment.
     */
    private val routes get() = AssociateApiRoutes.current()
    /**
     * The signed-in number's retailer record, a JsonObject that tests change with addProperty and
     * read with [].
     */
    private fun retailer() = routes.retailer(driver.msisdn)

    @Before fun start() { driver = AppDriver() }
    @After fun stop() {
        // Reset after every test, so a paid answer switched on by one test does not reach the
        // next.
        AssociateApiRoutes.answerPaid(false)
        driver.stop()
    }

    /** Signs in and opens the associate programme from the dashboard's menu entry. */
    private fun openAssociate(): AssociateActivity {
        val dashboard = driver.signIn()
        // The menu handler is called directly with a throwaway View. The activity it starts is
        // taken from nextStarted and brought up by open.
        dashboard.onTvTelenorAssociateClick(View(dashboard))
        return driver.open(driver.nextStarted())
    }

    private fun AssociateActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The screen the nav host shows once it is a resumed [F]. */
    private inline fun <reified F : Fragment> AssociateActivity.shown(): F = driver.waitFor(F::class.java.simpleName) {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it is F && it.isResumed } as F?
    }

    /** The dashboard, or the onboarding it opens on a number's first visit. */
    private fun AssociateActivity.atDashboard() = driver.waitFor("the dashboard") {
        // Returns the matching destination id. takeIf keeps the wait going on any other
        // destination, such as a flow still on its MPIN screen.
        nav().currentDestination?.id?.takeIf { it == R.id.associateDashboardFragment || it == R.id.associateOnBoardFragment }
    }

    private fun Fragment.click(id: Int) = driver.tap(requireView().findViewById(id))
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Types the OTP the server sent (the SMS inbox) into the OTP screen. */
    private fun AssociateActivity.enterOtp() {
        val otp = shown<AssociateOtpFragment>()
        // The code is typed only after the screen holds a requestId, so an OTP has been issued for
        // lastOtp to return.
        driver.waitFor("the OTP request") { otp.requestId }
        // Setting the whole code on pinView, with no tap, is what moves each flow on past the OTP
        // screen.
        otp.requireView().findViewById<EditText>(R.id.pinView).setText(driver.server.store().lastOtp(driver.msisdn))
    }

    /** Opened in the load-balance state: tops up the first amount, enters the OTP and waits for the billing page. */
    private fun AssociateActivity.loadBalanceToThePaymentPage(): Pair<WebView, String> {
        val balance = shown<AssociateBalanceFragment>()
        // Three amount chips mean the load-balance options have arrived. btnTopUp is then tapped
        // with the default choice.
        driver.waitFor("the amounts") { balance.requireView().findViewById<LinearLayout>(R.id.llAmountOptions).childCount.takeIf { it == 3 } }
        balance.click(R.id.btnTopUp)
        enterOtp()
        val webView = shown<AssociateTpayFragment>().requireView().findViewById<WebView>(R.id.webview)
        // The shadow's lastLoadedUrl stays null until the WebView loads something. The first URL
        // it loads is returned as the checkout page.
        return webView to driver.waitFor("the payment page") { shadowOf(webView).lastLoadedUrl }
    }

    /** The text of the associate dialog shown last, after tapping its OK button. */
    private fun okDialog(): String {
        // The newest AlertDialog, and only while it is showing, so one dismissed in an earlier
        // step is not matched.
        val dialog = driver.waitFor("a dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        // The text is read before OK is tapped, while the dialog is still up.
        val text = dialog.findViewById<TextView>(R.id.tvText).text.toString()
        driver.tap(dialog.findViewById<View>(R.id.btnOK))
        return text
    }

    @Test
    fun theProfileStatePicksTheStartScreen() {
        retailer().addProperty("state", "load_balance")
        val balance = openAssociate().shown<AssociateBalanceFragment>()
        // State load_balance opens the balance screen with type 1 in its arguments.
        assertEquals(1, balance.requireArguments().getInt("type"))
    }

    @Test
    fun joinShowsTheSettingsAndContinueRoutesByProfile() {
        driver.signIn()
        // What a card with the landing link does: keep the link and let DeeplinkActivity dispatch it.
        UserSession.dataManager.deepLinkUri = Uri.parse("https://links.operatorapp.example/associate-landing")
        // At setup DeeplinkActivity dispatches the kept link and starts AssociateActivity, which
        // is taken from the started intents next.
        val link = Robolectric.buildActivity(DeeplinkActivity::class.java).setup().get()
        val activity: AssociateActivity = driver.open(driver.nextStarted())
        val join = activity.shown<AssociateJoinFragment>()
        // Only the opening of the join text is checked, using startsWith.
        driver.waitFor("the join message") { join.text(R.id.tvTerms).takeIf { it.startsWith("Become an associate") } }
        join.click(R.id.btnContinue)
        activity.atDashboard()
        link.finish()
    }

    @Test
    fun theDashboardShowsOnboardingOnceThenTheBalance() {
        val activity = openAssociate()
        val onboard = activity.shown<OnBoardFragment>()
        // The onboarding advances on each tap of its image, and six taps reach the dashboard.
        repeat(6) { onboard.click(R.id.imgViewOnBoard) }
        val dashboard = activity.shown<AssociateDashboardFragment>()
        // 20,000 Ks is the seed balance as the dashboard formats it. The other tests count from
        // 20000.
        driver.waitFor("the balance") { dashboard.text(R.id.tvBalance).takeIf { it == "20,000 Ks" } }
        // The profile and the balance load side by side; either may answer first.
        driver.waitFor("the profile") { dashboard.text(R.id.tvProfileName).takeIf { it == "Aung Aung" } }
    }

    @Test
    fun loadingBalancePaysOnTheBillingPageAndRaisesTheBalance() {
        retailer().addProperty("state", "load_balance")
        val activity = openAssociate()
        val (webView, checkout) = activity.loadBalanceToThePaymentPage()
        // From here the payment routes report a paid result. stop turns this off again.
        AssociateApiRoutes.answerPaid(true)
        // Redirects are off, so the checkout URL's Location header can be read. That redirect is
        // given to onPageFinished as if the WebView had finished loading it.
        val connection = URL(checkout).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        shadowOf(webView).webViewClient.onPageFinished(webView, connection.getHeaderField("Location"))
        assertEquals("10000 Ks has been loaded to your balance.", okDialog())
        // The seed's 20000 plus the 10000 loaded gives 30000.
        assertEquals(30000, retailer()["balance"].asInt)
        assertEquals("dashboard", retailer()["state"].asString)
        activity.atDashboard()
    }

    @Test
    fun theBillingPageKeepsItsOwnPagesAndOpensOtherSitesInTheBrowser() {
        retailer().addProperty("state", "load_balance")
        val activity = openAssociate()
        val (webView, checkout) = activity.loadBalanceToThePaymentPage()
        val client = shadowOf(webView).webViewClient
        // A false result keeps the URL in the WebView. This holds for the checkout with a further
        // step and for the payment status URL on the API host.
        assertFalse(client.shouldOverrideUrlLoading(webView, driver.link(checkout + "?step=2")))
        assertFalse(client.shouldOverrideUrlLoading(webView, driver.link("https://mobile-api.example/api/v1/en/associate/payment/status?status=failed")))
        // Another site returns true and leaves the WebView. It is opened through an activity for
        // that URL, awaited on the next line.
        assertTrue(client.shouldOverrideUrlLoading(webView, driver.link("https://help.example.org/faq")))
        driver.waitFor("the browser") { shadowOf(driver.app).nextStartedActivity?.takeIf { it.dataString == "https://help.example.org/faq" } }
    }

    @Test
    fun aLargeRechargeAsksForTheMpinAndLowersTheBalance() {
        val activity = openAssociate()
        activity.shown<OnBoardFragment>() // the dashboard opens it on a number's first visit
        activity.nav().navigate(R.id.navigate_to_dashboard) // past the first-visit onboarding
        activity.shown<AssociateDashboardFragment>().click(R.id.layoutRecharge)
        val recharge = activity.shown<AssociateBalanceFragment>()
        // The recharge screen lists four amounts, where the load-balance screen listed three.
        // Child 2, the third chip, is tapped.
        val chips = driver.waitFor("the amounts") { recharge.requireView().findViewById<LinearLayout>(R.id.llAmountOptions).takeIf { it.childCount == 4 } }
        driver.tap(chips.getChildAt(2).findViewById<View>(R.id.tvChip))
        recharge.requireView().findViewById<EditText>(R.id.etUserNumber).setText("09797654321")
        recharge.click(R.id.btnTopUp)
        activity.enterOtp()
        // Unlike the balance load, this recharge asks for the MPIN after the OTP. 1234 is also the
        // current MPIN in the change test below.
        val mpin = activity.shown<AssociateMpinEnterFragment>()
        mpin.requireView().findViewById<EditText>(R.id.etMpin).setText("1234")
        mpin.click(R.id.btnContinue)
        assertEquals("5000 Ks has been recharged to 9797654321.", okDialog())
        // 20000 less the 5000 recharged leaves 15000.
        assertEquals(15000, retailer()["balance"].asInt)
        activity.atDashboard()
    }

    /** A returning retailer: the first-visit onboarding was seen before. */
    private fun openDashboard(): AssociateDashboardFragment {
        // Marks the onboarding as seen for this number before opening, so the dashboard opens
        // straight away. shown() takes AssociateDashboardFragment from the return type.
        OnboardPreferences(driver.app, driver.msisdn).willNotShowOnboard = true
        return openAssociate().shown()
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    @Test
    fun registrationSendsTheFormAfterTheTermsThenReplacesTheSmsMpin() {
        retailer().addProperty("state", "registration")
        // Together with state registration, the record opens on the registration screen, with
        // nothing loaded yet.
        retailer().addProperty("has_load_balance", false)
        val activity = openAssociate()
        activity.shown<AssociateRegistrationFragment>().click(R.id.btnRegister)
        val form = activity.shown<AssociateRegistrationFormFragment>()
        // Two locations arrive, and position 1 is chosen. The later check reads it back as
        // Mandalay.
        driver.waitFor("the locations") { form.requireView().findViewById<Spinner>(R.id.spinnerLocation).takeIf { it.count == 2 } }.setSelection(1)
        // The township list is awaited until its first entry is Chanayethazan, which shows it has
        // reloaded for the chosen location. Position 1 is then picked and stored as Mahaaungmye.
        driver.waitFor("Mandalay's townships") {
            form.requireView().findViewById<Spinner>(R.id.spinnerTownship).takeIf { it.getItemAtPosition(0) == "Chanayethazan" }
        }.setSelection(1)
        form.type(R.id.etFullName, "Ko Ko")
        form.type(R.id.etEmail, "koko@example.com")
        form.type(R.id.etNumber, "09791234567")
        form.click(R.id.btnContinue)
        val terms = activity.shown<AssociateTermsFragment>()
        driver.waitFor("the terms") { terms.text(R.id.tvTerms).takeIf { it.startsWith("Associates recharge") } }
        // The checkbox is set directly rather than tapped, and then Continue is tapped.
        terms.requireView().findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        terms.click(R.id.btnContinue)
        val change = activity.shown<AssociateMpinChangeFragment>()
        // After the terms, the form has been stored: name, location and township are saved, and
        // the state has moved to mpin.
        assertEquals(listOf("Ko Ko", "Mandalay", "Mahaaungmye", "mpin"), listOf("name", "location", "township", "state").map { retailer()[it].asString })
        // The current MPIN is the one sent by SMS, read from sms_mpin in the record.
        change.type(R.id.etCurrentMpin, retailer()["sms_mpin"].asString)
        change.type(R.id.etNewMpin, "2468")
        change.type(R.id.etReNewMpin, "2468")
        change.click(R.id.btnContinue)
        okDialog()
        assertEquals("2468", retailer()["mpin"].asString)
        // Replacing the SMS MPIN moves the state on to load_balance.
        assertEquals("load_balance", retailer()["state"].asString)
    }

    @Test
    fun otpResendIsOfferedAfterThirtySecondsAndSendsANewCode() {
        val dashboard = openDashboard()
        val activity = dashboard.requireActivity() as AssociateActivity
        dashboard.click(R.id.tvChangeMpin)
        val otp = activity.shown<AssociateOtpFragment>()
        val first = driver.waitFor("the OTP request") { otp.requestId }
        val resend = otp.requireView().findViewById<View>(R.id.tvResendOtp)
        // The countdown text ends with 00:29 once it has started. Resend stays hidden until the
        // countdown is over.
        driver.waitFor("the countdown") { otp.text(R.id.tvDontGetOtp).takeIf { it.endsWith("00:29") } }
        assertEquals(View.GONE, resend.visibility)
        // Moves the main looper 30 seconds ahead in virtual time, which runs the countdown out
        // without real waiting.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, resend.visibility)
        driver.tap(resend)
        // A different requestId proves that resend made a new request. enterOtp then types the
        // newest code.
        driver.waitFor("a new OTP request") { otp.requestId?.takeIf { it != first } }
        activity.enterOtp()
        activity.shown<AssociateMpinChangeFragment>()
    }

    @Test
    fun historyListsRechargesAndLoadsAndSavesThePdf() {
        val dashboard = openDashboard()
        val activity = dashboard.requireActivity() as AssociateActivity
        dashboard.click(R.id.layoutLoadRechargeHistory)
        val recharges = activity.shown<AssociateHistoryFragment>()
        // Two recharges are listed, and the bottom container holding the download button is
        // visible for them.
        driver.waitFor("the recharges") { recharges.requireView().findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals(View.VISIBLE, recharges.requireView().findViewById<View>(R.id.containerViewBottom).visibility)
        recharges.click(R.id.btnDownloadHistory)
        // The PDF is opened through an intent of type application/pdf. Its file name is that URI's
        // last path segment, found in the activity's external cache directory.
        val opened = driver.waitFor("the PDF to open") { shadowOf(driver.app).nextStartedActivity?.takeIf { it.type == "application/pdf" } }
        val pdf = File(activity.externalCacheDir, opened.data!!.lastPathSegment!!).readText()
        // Read as text, the file must start with the PDF header and contain a recharge row with
        // the number and the amount.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("9797654321  1000 Ks"))
        activity.onBackPressedDispatcher.onBackPressed()
        activity.shown<AssociateDashboardFragment>().click(R.id.layoutLoadBalanceHistory)
        val loads = activity.shown<AssociateHistoryFragment>()
        // Back on the dashboard, the balance-load history lists one load.
        driver.waitFor("the balance loads") { loads.requireView().findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount?.takeIf { it == 1 } }
    }

    @Test
    fun changeMpinFromTheDashboardAfterTheOtpAndResetDialsTheHelpLine() {
        val dashboard = openDashboard()
        val activity = dashboard.requireActivity() as AssociateActivity
        dashboard.click(R.id.tvChangeMpin)
        activity.enterOtp()
        val change = activity.shown<AssociateMpinChangeFragment>()
        // 1234 is the current MPIN. After the OTP it is changed to 0246 and stored.
        change.type(R.id.etCurrentMpin, "1234")
        change.type(R.id.etNewMpin, "0246")
        change.type(R.id.etReNewMpin, "0246")
        change.click(R.id.btnContinue)
        okDialog()
        assertEquals("0246", retailer()["mpin"].asString)
        val again = activity.shown<AssociateDashboardFragment>()
        // Non-empty terms text shows that the dashboard's settings have loaded before reset is
        // tapped.
        driver.waitFor("the settings") { again.text(R.id.tvTnC).takeIf { it.isNotEmpty() } }
        again.click(R.id.tvResetMpin)
        okDialog()
        // Reset's dialog OK starts an intent with a tel URI, checked in full on the next line.
        val dial = driver.waitFor("the dialer") { shadowOf(driver.app).nextStartedActivity?.takeIf { it.data?.scheme == "tel" } }
        assertEquals("tel:979", dial.dataString)
    }

    @Test
    fun theLinkHandlerOpensTheScreenOfTheLinksLastSegmentOrAWebView() {
        driver.signIn()
        // Each call sets up the handler activity with a link, the title Offers and the in-app
        // flag, which defaults to 0.
        fun handle(link: String, inApp: Int = 0) = Robolectric.buildActivity(MyTmDeeplinkHandlerActivity::class.java,
            Intent(driver.app, MyTmDeeplinkHandlerActivity::class.java)
                .putExtra(MyTmDeeplinkHandlerActivity.FRAG_HANDLER_LINK, link)
                .putExtra(MyTmDeeplinkHandlerActivity.FRAG_HANDLER_TITLE, "Offers")
                .putExtra(MyTmDeeplinkHandlerActivity.FRAG_HANDLER_LINK_IN_APP, inApp)).setup().get()
        val topUp = handle("https://mytm.telenor.com.mm/topup")
        // A link whose last segment is topup puts TopUpFragment in the container.
        driver.waitFor("the top-up screen") { topUp.supportFragmentManager.findFragmentById(R.id.container) as? TopUpFragment }
        val web = handle("https://offers.example/today")
        // A link with no matching segment opens FragmentCommonInAppWebView, which receives the
        // full link as its url argument.
        val page = driver.waitFor("the web view") { web.supportFragmentManager.findFragmentById(R.id.container) as? FragmentCommonInAppWebView }
        assertEquals("https://offers.example/today", page.requireArguments().getString("url"))
    }
}
