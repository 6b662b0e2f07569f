/*
 * Runs the TPay top-up flow end to end under Robolectric: sign in, fill the Top Up screen, tap
 * through the TPay dialog, then build the checkout web activity from the intent the dashboard
 * started and play the gateway page by fetching its URL directly. The checkout's result goes back
 * to the dashboard, and each test checks the dialog shown and the stored main balance. The
 * gateway's answer is set through PayGatewayRoutes, so stop sets it back to false after each test;
 * the unpaid test relies on that default without setting it.
 */
package mm.cws.telenor.app.tpay

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbera.sdk.TPayWebViewController
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PayGatewayRoutes
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TPayTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() {
        PayGatewayRoutes.answerPaid(false)
        driver.stop()
    }

    /**
     * Reads balance.main from the server store's seed JSON for the signed-in number, so the tests
     * compare what the server holds, not what the screen shows.
     */
    private fun balance() = driver.server.store().account(driver.msisdn).seed.getAsJsonObject("balance")["main"].asDouble

    /**
     * Only fragments whose view exists count, so a dialog that is added but not yet created gives
     * null and waitFor tries again.
     */
    private inline fun <reified F : DialogFragment> FragmentActivity.dialog(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }

    /** Top up [amount] Ks through TPay from the Top Up screen; the checkout page runs as a browser would. */
    private fun topUpWithTPay(amount: Int, inWalletApp: Boolean = false): FragmentActivity {
        val dashboard = driver.signIn()
        dashboard.openTopUpFragment()
        val services = driver.waitFor("the TPay services") {
            dashboard.findViewById<RecyclerView>(R.id.rvTpay)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertEquals(3, services.adapter!!.itemCount)
        dashboard.findViewById<EditText>(R.id.etUserNumber).setText(driver.msisdn)
        dashboard.findViewById<RadioButton>(R.id.rbOther).isChecked = true
        // Waits for btnTopUp to turn enabled after the radio choice, and only then types the
        // amount.
        driver.waitFor("the amount mode") { dashboard.findViewById<View>(R.id.btnTopUp).takeIf { it.isEnabled } }
        dashboard.findViewById<EditText>(R.id.etAmount).setText(amount.toString())
        driver.tap(dashboard.findViewById(R.id.btnTopUp))
        val pay = driver.waitFor("the TPay dialog") { dashboard.dialog<TPayFragment>()?.view?.findViewById<View>(R.id.btnPay) }
        driver.tap(pay)
        val checkout = driver.waitFor("the checkout page") {
            // Drains the started activities one by one until the checkout controller's intent
            // appears; any other started activity is dropped.
            generateSequence { shadowOf(dashboard).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TPayWebViewController::class.java.name }
        }
        // Robolectric records started activities instead of launching them, so the checkout
        // activity is built by hand from the recorded intent.
        val web = Robolectric.buildActivity(TPayWebViewController::class.java, checkout.intent).setup()
        val webView = web.get().findViewById<WebView>(R.id.wvPayment)
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        // HttpURLConnection follows redirects by default; turning that off keeps the 302 so its
        // Location header can be read.
        page.instanceFollowRedirects = false
        if (inWalletApp) {
            // The page hands the payment to a wallet app with a "cb" link; back in the SDK, the status call settles it.
            val key = driver.server.store().account(driver.msisdn).seed.getAsJsonArray("tpayInvoices")[0].asJsonObject["transactionCode"].asString
            assertEquals(302, page.responseCode)
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "cbtpay://payment?key=$key")
            web.pause().resume()
            driver.waitFor("the status answer") { web.get().isFinishing.takeIf { it } }
        } else shadowOf(webView).webViewClient.onPageFinished(webView, page.getHeaderField("Location"))
        assert(web.get().isFinishing)
        // Delivers the checkout's result code and intent to the dashboard as the answer to its
        // original request.
        shadowOf(dashboard).receiveResult(checkout.intent, shadowOf(web.get()).resultCode, shadowOf(web.get()).resultIntent)
        return dashboard
    }

    @Test
    fun anUnpaidTPayTopUpShowsTheGatewaysErrorAndChargesNothing() {
        val before = balance()
        val dashboard = topUpWithTPay(2000)
        val message = driver.waitFor("the payment error") {
            dashboard.dialog<PaymentErrorDialog>()?.view?.findViewById<TextView>(R.id.tvMessage)
        }
        assertEquals("The payment was not completed. Nothing has been charged.", message.text.toString())
        // A delta of 0.0 demands the exact same balance.
        assertEquals(before, balance(), 0.0)
    }

    @Test
    fun aPaidTPayTopUpAddsTheAmountAndShowsTheReceipt() {
        PayGatewayRoutes.answerPaid(true)
        val before = balance()
        val dashboard = topUpWithTPay(2000)
        driver.waitFor("the receipt") { dashboard.dialog<TPayDialogFragment>() }
        // With a main balance of 5000 before, the paid top-up must leave exactly 7000.
        assertEquals(before + 2000, balance(), 0.0)
        assertTrue(driver.server.store().account(driver.msisdn).seed.getAsJsonArray("tpayInvoices")[0].asJsonObject["paid"].asBoolean)
    }

    @Test
    fun aPaymentFinishedInTheWalletAppIsSettledThroughTheSdksStatusCall() {
        PayGatewayRoutes.answerPaid(true)
        val before = balance()
        val dashboard = topUpWithTPay(2000, inWalletApp = true)
        driver.waitFor("the receipt") { dashboard.dialog<TPayDialogFragment>() }
        assertEquals(before + 2000, balance(), 0.0)
    }
}
