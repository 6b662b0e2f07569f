package mm.cws.telenor.app.associate

import android.net.Uri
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
import org.greenrobot.eventbus.EventBus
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
    private val routes get() = AssociateApiRoutes.current()
    private fun retailer() = routes.retailer(driver.msisdn)

    @Before fun start() { driver = AppDriver() }
    @After fun stop() {
        AssociateApiRoutes.answerPaid(false)
        driver.stop()
        // MvpApp.onCreate installs EventBus's default once per app start; the next test starts the app anew.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Signs in and opens the associate programme from the dashboard's menu entry. */
    private fun openAssociate(): AssociateActivity {
        val dashboard = driver.signIn()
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
        nav().currentDestination?.id?.takeIf { it == R.id.associateDashboardFragment || it == R.id.associateOnBoardFragment }
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Types the OTP the server sent (the SMS inbox) into the OTP screen. */
    private fun AssociateActivity.enterOtp() {
        val otp = shown<AssociateOtpFragment>()
        driver.waitFor("the OTP request") { otp.requestId }
        otp.requireView().findViewById<EditText>(R.id.pinView).setText(driver.server.store().lastOtp(driver.msisdn))
    }

    /** The text of the associate dialog shown last, after tapping its OK button. */
    private fun okDialog(): String {
        val dialog = driver.waitFor("a dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        val text = dialog.findViewById<TextView>(R.id.tvText).text.toString()
        dialog.findViewById<View>(R.id.btnOK).performClick()
        return text
    }

    @Test
    fun theProfileStatePicksTheStartScreen() {
        retailer().addProperty("state", "load_balance")
        val balance = openAssociate().shown<AssociateBalanceFragment>()
        assertEquals(1, balance.requireArguments().getInt("type"))
    }

    @Test
    fun joinShowsTheSettingsAndContinueRoutesByProfile() {
        driver.signIn()
        // What a card with the landing link does: keep the link and let DeeplinkActivity dispatch it.
        UserSession.dataManager.avatarUri = Uri.parse("https://links.operatorapp.example/associate-landing")
        val link = Robolectric.buildActivity(DeeplinkActivity::class.java).setup().get()
        val activity: AssociateActivity = driver.open(driver.nextStarted())
        val join = activity.shown<AssociateJoinFragment>()
        driver.waitFor("the join message") { join.text(R.id.tvTerms).takeIf { it.startsWith("Become an associate") } }
        join.click(R.id.btnContinue)
        activity.atDashboard()
        link.finish()
    }

    @Test
    fun theDashboardShowsOnboardingOnceThenTheBalance() {
        val activity = openAssociate()
        val onboard = activity.shown<OnBoardFragment>()
        repeat(6) { onboard.click(R.id.imgViewOnBoard) }
        val dashboard = activity.shown<AssociateDashboardFragment>()
        driver.waitFor("the balance") { dashboard.text(R.id.tvBalance).takeIf { it == "20,000 Ks" } }
        assertEquals("Aung Aung", dashboard.text(R.id.tvProfileName))
    }

    @Test
    fun loadingBalancePaysOnTheBillingPageAndRaisesTheBalance() {
        retailer().addProperty("state", "load_balance")
        val activity = openAssociate()
        val balance = activity.shown<AssociateBalanceFragment>()
        driver.waitFor("the amounts") { balance.requireView().findViewById<LinearLayout>(R.id.llAmountOptions).childCount.takeIf { it == 3 } }
        balance.click(R.id.btnTopUp)
        activity.enterOtp()
        val tpay = activity.shown<AssociateTpayFragment>()
        val webView = tpay.requireView().findViewById<WebView>(R.id.webview)
        val checkout = driver.waitFor("the payment page") { shadowOf(webView).lastLoadedUrl }
        AssociateApiRoutes.answerPaid(true)
        val connection = URL(checkout).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        shadowOf(webView).webViewClient.onPageFinished(webView, connection.getHeaderField("Location"))
        assertEquals("10000 Ks has been loaded to your balance.", okDialog())
        assertEquals(30000, retailer()["balance"].asInt)
        assertEquals("dashboard", retailer()["state"].asString)
        activity.atDashboard()
    }

    @Test
    fun aLargeRechargeAsksForTheMpinAndLowersTheBalance() {
        val activity = openAssociate()
        activity.nav().navigate(R.id.navigate_to_dashboard) // past the first-visit onboarding
        activity.shown<AssociateDashboardFragment>().click(R.id.layoutRecharge)
        val recharge = activity.shown<AssociateBalanceFragment>()
        val chips = driver.waitFor("the amounts") { recharge.requireView().findViewById<LinearLayout>(R.id.llAmountOptions).takeIf { it.childCount == 4 } }
        chips.getChildAt(2).findViewById<View>(R.id.tvChip).performClick()
        recharge.requireView().findViewById<EditText>(R.id.etUserNumber).setText("09797654321")
        recharge.click(R.id.btnTopUp)
        activity.enterOtp()
        val mpin = activity.shown<AssociateMpinEnterFragment>()
        mpin.requireView().findViewById<EditText>(R.id.etMpin).setText("1234")
        mpin.click(R.id.btnContinue)
        assertEquals("5000 Ks has been recharged to 9797654321.", okDialog())
        assertEquals(15000, retailer()["balance"].asInt)
        activity.atDashboard()
    }
}
