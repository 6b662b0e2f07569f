/*
 * Robolectric tests that drive the XShop voucher purchase through the app's own screens against
 * the driver's fake server. The happy path opens the xshop link, taps the first voucher row and
 * then the first price button, confirms the order summary dialog, and types the OTP that the
 * server store last issued for the account. Balance checks read the account's seeded main balance
 * before and after, so a charge shows as an exact difference. Two tests hold the server store's
 * lock while they tap and recreate the dashboard, so the answer comes back only after the activity
 * is rebuilt. They then check that the rebuilt dashboard still reaches home.
 */
package mm.cws.telenor.app.content

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.gamevoucher.GameVoucherFragment
import mm.cws.telenor.app.mvp.view.xshop.XShopHomeFragment
import mm.cws.telenor.app.mvp.view.xshop.otp.XShopOtpFragment
import mm.cws.telenor.app.mvp.view.xshop.success.XShopSuccessFragment
import mm.cws.telenor.app.network2.RetrofitClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class XShopPurchaseTest {
    /**
     * A fresh driver for each test, built in start and stopped in stop, so no app or server state
     * carries over between tests.
     */
    private lateinit var driver: AppDriver
    /**
     * The account whose seeded balance and latest OTP the tests read from the server store.
     */
    private val msisdn = "9791234567"

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Reads the main balance from the account's seed JSON on every call, so a value taken before a
     * purchase can be compared with one taken after it.
     */
    private fun balance() = driver.server.store().account(msisdn).seed.getAsJsonObject("balance").get("main").asDouble

    /**
     * Waits until the list has bound a view holder at the position, because rows exist only after
     * the list's data has arrived and a layout pass has run; it then taps that row's item view.
     */
    private fun clickRow(list: RecyclerView, position: Int) =
        driver.tap(driver.waitFor("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView })

    /** XShop home → the gift card → 3,000 Ks → confirm: the OTP screen the checkout opens. */
    private fun orderGiftCard(): Pair<DashboardMainActivity, XShopOtpFragment> {
        val dashboard = Screens.openLink(driver, "xshop")
        val home = Screens.fragment<XShopHomeFragment>(driver, dashboard)
        // Waiting for this text ensures the home list's data is in before row 0 is tapped, so the
        // row tapped is the gift card.
        Screens.waitText(driver, dashboard, "Play store gift card")
        clickRow(home.requireView().findViewById(R.id.rvVoucher), 0)
        val voucher = Screens.fragment<GameVoucherFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "Gift card 3,000 Ks")
        val list = voucher.requireView().findViewById<RecyclerView>(R.id.idGameVoucherRecyclerView)
        // The purchase starts from the row's gameItemButton and not from the row itself, so the
        // wait targets that child view.
        driver.tap(driver.waitFor("the 3,000 Ks button") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.gameItemButton) })
        // The safe cast yields null while no dialog, or a dialog of another type, is the latest,
        // so the wait keeps polling until the order summary is up.
        val confirm = driver.waitFor("the order summary") { ShadowAlertDialog.getLatestDialog() as? AlertDialog }
        driver.tap(confirm.findViewById(R.id.btnConfirm))
        // The fragment type of the lookup is inferred from the return type, so this waits for the
        // XShopOtpFragment that the confirm tap opens.
        return dashboard to Screens.fragment(driver, dashboard)
    }

    @Test
    fun voucherItemsArrivingAfterThePhoneTurnedLeaveTheTurnedDashboardRunning() {
        val dashboard = Screens.openLink(driver, "xshop")
        val home = Screens.fragment<XShopHomeFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "Play store gift card")
        // While the lock is held, the server's answer for the voucher items stays pending, so the
        // tap and the recreate both happen before it arrives; leaving the block lets it through.
        synchronized(driver.server.store()) { // the items are still on their way
            clickRow(home.requireView().findViewById(R.id.rvVoucher), 0)
            Screens.fragment<GameVoucherFragment>(driver, dashboard)
            dashboard.recreate()
        }
        // The activity instance created by the recreate; the old dashboard is no longer the one to
        // check.
        val turned = driver.turned(dashboard)
        // The dispatcher of the OkHttpClient behind the app's Retrofit instance; a running count
        // of 0 means the late answer has finished its call.
        val calls = (RetrofitClient.getRetrofit().callFactory() as OkHttpClient).dispatcher
        // takeIf turns false into null, so waitFor polls until the request is logged and no call
        // is still running.
        driver.waitFor("the items' late answer") { ("GET v1/en/xshop/2" in driver.server.requests() && calls.runningCallsCount() == 0).takeIf { it } }
        // Runs the main-thread callbacks that the late answer posted before home is checked on the
        // rebuilt dashboard.
        ShadowLooper.idleMainLooper()
        Screens.home(driver, turned)
    }

    @Test
    fun aCheckoutArrivingAfterThePhoneTurnedLeavesTheTurnedDashboardRunning() {
        val dashboard = Screens.openLink(driver, "xshop")
        clickRow(Screens.fragment<XShopHomeFragment>(driver, dashboard).requireView().findViewById(R.id.rvVoucher), 0)
        val list = Screens.fragment<GameVoucherFragment>(driver, dashboard).requireView().findViewById<RecyclerView>(R.id.idGameVoucherRecyclerView)
        driver.tap(driver.waitFor("the 3,000 Ks button") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.gameItemButton) })
        val confirm = driver.waitFor("the order summary") { ShadowAlertDialog.getLatestDialog() as? AlertDialog }
        // Same pattern as above, but the pending answer is the checkout POST sent by the confirm
        // tap.
        synchronized(driver.server.store()) { // the checkout is still on its way
            driver.tap(confirm.findViewById(R.id.btnConfirm))
            dashboard.recreate()
        }
        val turned = driver.turned(dashboard)
        val calls = (RetrofitClient.getRetrofit().callFactory() as OkHttpClient).dispatcher
        // Polls until the checkout request is logged and the client has no call running, so its
        // answer has been handled before the looper is idled.
        driver.waitFor("the late checkout") { ("POST v1/en/xshop/order/checkout" in driver.server.requests() && calls.runningCallsCount() == 0).takeIf { it } }
        ShadowLooper.idleMainLooper()
        Screens.home(driver, turned)
    }

    /**
     * Puts one character of otp into each of the four boxes in order; otp needs at least four
     * characters, or substring throws.
     */
    private fun enterOtp(otpScreen: XShopOtpFragment, otp: String) =
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4).forEachIndexed { i, id ->
            otpScreen.requireView().findViewById<EditText>(id).setText(otp.substring(i, i + 1))
        }

    @Test
    fun buyingAVoucherWithTheOtpChargesOnceAndShowsTheCode() {
        val before = balance()
        val (dashboard, otpScreen) = orderGiftCard()
        // lastOtp returns the code the server store issued for this checkout.
        enterOtp(otpScreen, driver.server.store().lastOtp(msisdn))
        val success = Screens.fragment<XShopSuccessFragment>(driver, dashboard)
        // success.view may still be null before the fragment is created, so every step is
        // null-safe and the wait ends only on a non-empty code.
        val code = driver.waitFor("voucher code") { success.view?.findViewById<TextView>(R.id.voucherCode)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(true, code.startsWith("XS-"))
        // The 3000 matches the 3,000 Ks price chosen in orderGiftCard; the delta of 0.001 absorbs
        // double rounding.
        assertEquals(before - 3000, balance(), 0.001)
    }

    @Test
    fun aWrongOtpIsRefusedAndNothingIsCharged() {
        val before = balance()
        val (dashboard, otpScreen) = orderGiftCard()
        val otp = driver.server.store().lastOtp(msisdn)
        // Shifts every digit up by one modulo 10, so each position differs from the real OTP; for
        // example 4829 becomes 5930, and a 9 becomes ('9' - '0' + 1) % 10 = 0.
        enterOtp(otpScreen, otp.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        // The refusal counts only once a showing dialog holds the btnOK view.
        driver.waitFor("the refusal") { ShadowAlertDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btnOK) != null } }
        assertEquals(before, balance(), 0.001)
        // No success screen must be among the dashboard's fragments after the refusal.
        assertEquals(null, Screens.find(XShopSuccessFragment::class.java, dashboard.supportFragmentManager.fragments))
    }

    @Test
    fun resendAfterTheCountdownSendsANewOtpThatBuysTheVoucher() {
        val (dashboard, otpScreen) = orderGiftCard()
        // Advances the main looper 31 seconds so the resend countdown ends and the resend link
        // acts on the tap.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        driver.tap(otpScreen.requireView().findViewById(R.id.tvResendOtp))
        // Waits for the toast whose text equals the app's resend-success string.
        driver.waitFor("the resend notice") { ShadowToast.getTextOfLatestToast()?.takeIf { it == driver.app.getString(R.string.otp_resend_successfull) } }
        // After the resend, lastOtp returns the new code, and entering it has to reach the success
        // screen.
        enterOtp(otpScreen, driver.server.store().lastOtp(msisdn))
        Screens.fragment<XShopSuccessFragment>(driver, dashboard)
    }
}
