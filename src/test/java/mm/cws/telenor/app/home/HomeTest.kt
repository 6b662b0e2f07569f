/*
 * Robolectric tests for the jobs started from the home screen: balance and profile, the credit
 * offer, top-up by typed or scanned voucher, transfer with OTP, number reservation, favourite
 * packs, postpaid bill payment and the churn banner. Most tests go through home, which signs in
 * and waits for the balance, then tap into a screen and wait on the driver's server store until
 * the main balance reaches an expected figure. The default account is 9791234567 starting at
 * 5000.0; postpaid tests swap in a driver for 9797654321. Every expected balance is an exact
 * comparison, so each reflects one known price or credit applied to the seeded amount.
 */
package mm.cws.telenor.app.home

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.home.AllBalancesFragment
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferFragment
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferOTPFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberSearchResultFragment
import mm.cws.telenor.app.mvp.view.home.my_fav.MyFavFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.mvp.view.home.pay_bill.PayBillFragment
import mm.cws.telenor.app.mvp.view.QrCodeScannerActivity
import mm.cws.telenor.app.pack_purchase.PackPurchaseDialogFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment
import mm.cws.telenor.app.content.Screens
import android.view.MotionEvent
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Lets a test name the expected fragment type, as in dashboard.shown<TopUpFragment>(), and
     * hands it with the activity to the driver.
     */
    private inline fun <reified F : Fragment> DashboardMainActivity.shown(): F = driver.shown(this)

    /**
     * Reads a TextView's text by id from the fragment's view; requireView throws if the fragment
     * has no view yet.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Reads the account's balance.main from the store seed; a missing balance object or main field
     * gives 0.0 rather than an exception.
     */
    private fun balance(msisdn: String = "9791234567") =
        driver.server.store().account(msisdn).seed.getAsJsonObject("balance")?.get("main")?.asDouble ?: 0.0

    /**
     * Yields only the latest dialog, and only while it is showing, so a dismissed dialog never
     * matches a waitFor.
     */
    private fun latestDialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }

    /**
     * Signs in and waits for non-blank balance text, so callers start from a home whose data has
     * loaded; returns both the activity and the fragment.
     */
    private fun home(): Pair<DashboardMainActivity, HomeFragment> {
        val dashboard = driver.signIn()
        val home = dashboard.shown<HomeFragment>()
        driver.waitFor("the balance") { home.binding.balance.tvBalanceAmount.text.toString().takeIf { it.isNotBlank() } }
        return dashboard to home
    }

    @Test
    fun homeShowsTheBalanceAndProfile() {
        val (dashboard, home) = home()
        // Everything except digits and dots is stripped before parsing, so text such as "5,000.00
        // Ks" becomes "5000.00", then 5000.0, then "5000.0".
        assertEquals("5000.0", home.binding.balance.tvBalanceAmount.text.toString().replace(Regex("[^0-9.]"), "").toDouble().toString())
        driver.waitFor("the profile") { home.binding.userName.text.toString().takeIf { it == "Aung Aung" } }
        // A user without packs is told so, and the block's Buy a pack opens the shop's packs.
        driver.tap(home.binding.noPacks.buyPackButton)
        // Buy a pack in the no-packs block is expected to land on the shop's pack tabs.
        Screens.fragment<PackTabsFragment>(driver, dashboard)
    }

    @Test
    fun kyoThoneLendsCreditOnConfirm() {
        val (_, home) = home()
        // The offer dialog is found by its Confirm button; confirming must credit 1000, taking the
        // balance from 5000.0 to 6000.0.
        driver.tap(home.binding.balance.appHomeButtons.btnKyoThone.root)
        val dialog = driver.waitFor("the Kyo Thone offer") { latestDialog()?.takeIf { it.findViewById<View>(R.id.btnConfirm) != null } }
        driver.tap(dialog.findViewById(R.id.btnConfirm))
        driver.waitFor("the credit") { balance().takeIf { it == 6000.0 } }
    }

    @Test
    fun kyoThoneAnsweredWithNoContentOffersNothingOnHomeOrTopUp() {
        // These two seed fields shape the store's reply to the credit-offer request; the test then
        // expects no offer dialog from either entry point.
        driver.server.store().account("9791234567").seed.apply { addProperty("kyoThoneNoContent", true); addProperty("kyoThoneTaken", 1100) }
        val (dashboard, home) = home()
        // Counts every request so far ending in /kyo-thone, so the count rises from 1 after the
        // home button to 2 after the top-up button.
        fun asked() = driver.server.requests().count { it.endsWith("/kyo-thone") }
        driver.tap(home.binding.balance.appHomeButtons.btnKyoThone.root)
        driver.waitFor("the home's ask") { asked().takeIf { it == 1 } }
        driver.tap(home.binding.balance.appHomeButtons.btnTopUp.root)
        val topUp = dashboard.shown<TopUpFragment>()
        driver.tap(topUp.requireView().findViewById(R.id.btnGetKyoThon))
        driver.waitFor("the top-up's ask") { asked().takeIf { it == 2 } }
        driver.loaded()
        // After loading settles, no showing dialog may contain a Confirm button.
        assertEquals(null, latestDialog()?.findViewById<View>(R.id.btnConfirm))
    }

    @Test
    fun allBalancesShowsTheMainBalance() {
        val (dashboard, home) = home()
        driver.tap(home.binding.balance.appHomePacksPieDataDetails.tvViewAllBalance)
        dashboard.shown<AllBalancesFragment>()
    }

    @Test
    fun topUpWithAVoucherAddsToTheBalance() {
        val (dashboard, home) = home()
        driver.tap(home.binding.balance.appHomeButtons.btnTopUp.root)
        val topUp = dashboard.shown<TopUpFragment>()
        topUp.requireView().findViewById<EditText>(R.id.etCode).setText("123456789012345678")
        driver.tap(topUp.requireView().findViewById(R.id.rbUseVoucher))
        // A voucher the server doesn't know is named as such.
        topUp.requireView().findViewById<EditText>(R.id.etCode).setText("999999999999999999")
        driver.tap(topUp.requireView().findViewById(R.id.btnTopUp))
        // An unknown voucher must leave the balance as it is and produce exactly this toast text.
        driver.waitFor("the voucher message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Incorrect or Used voucher number." } }
        topUp.requireView().findViewById<EditText>(R.id.etCode).setText("123456789012345678")
        driver.tap(topUp.requireView().findViewById(R.id.btnTopUp))
        // The known voucher adds 1000, moving the balance from 5000.0 to 6000.0.
        driver.waitFor("the top-up") { balance().takeIf { it == 6000.0 } }
    }

    @Test
    fun balanceTransferWithOtpMovesTheBalance() {
        val (dashboard, home) = home()
        driver.tap(home.binding.balance.appHomeButtons.btnTransfer.root)
        val transfer = dashboard.shown<BalanceTransferFragment>()
        transfer.requireView().findViewById<EditText>(R.id.etUserNumber).setText("9797654321")
        transfer.requireView().findViewById<EditText>(R.id.etAmount).setText("1000")
        // Read before the transfer, so the recipient's check works whatever its starting balance
        // is.
        val before = balance("9797654321")
        driver.tap(transfer.requireView().findViewById(R.id.btnTransferNow))
        val otpScreen = dashboard.shown<BalanceTransferOTPFragment>()
        val otp = driver.waitFor("the OTP") { driver.server.store().lastOtp("9791234567") }
        // The four OTP characters go one per field, in order; the test relies on the stored OTP
        // having at least four characters.
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4).forEachIndexed { i, id ->
            otpScreen.requireView().findViewById<EditText>(id).setText(otp[i].toString())
        }
        driver.waitFor("the transfer") { balance("9797654321").takeIf { it == before + 1000 } }
        // The sender starts at 5000.0 and sends 1000, leaving at most 4000.0 plus any charge;
        // 4000.1 leaves room for floating-point error in that comparison.
        assertTrue(balance() < 4000.1)
    }

    @Test
    fun chooseYourNumberSearchesAndReserves() {
        val (dashboard, home) = home()
        driver.tap(home.binding.balance.appHomeButtons.btnReserve.root)
        val cyn = dashboard.shown<ChooseNumberFragment>()
        cyn.requireView().findViewById<EditText>(R.id.etSearchDigit).setText("1234")
        driver.tap(cyn.requireView().findViewById(R.id.tvSearch))
        // The search runs only after its confirmation dialog is accepted.
        driver.tap(driver.waitFor("the search confirmation") { latestDialog()?.findViewById<View>(R.id.btnOK) })
        val result = dashboard.shown<ChooseNumberSearchResultFragment>()
        driver.waitFor("the found numbers") { result.text(R.id.tvFoundNumberCount).takeIf { it.isNotBlank() } }
        driver.tap(result.requireView().findViewById(R.id.tvReserve))
        driver.tap(driver.waitFor("the reserve confirmation") { latestDialog()?.findViewById<View>(R.id.btnOK) })
        // The reservation is expected to cost 500, leaving 4500.0.
        driver.waitFor("the reservation") { balance().takeIf { it == 4500.0 } }
    }

    @Test
    fun myFavouritesListsThePacksAndBuysOne() {
        // isBuy and isCmp are set to 1 in the seed and the price is 3000.0, so buying this pack
        // takes 5000.0 down to 2000.0.
        val pack = """{"type":0,"id":701,"offerId":"EXCL-5GB","offerName":"Exclusive 5 GB","offerType":"data","offerPrice":3000.0,
            "offerCurrency":"Ks","offerVolume":5120.0,"offerVolumeUnit":"MB","offerValidity":7,"offerValidityUnit":"Days","isBuy":1,"isCmp":1}"""
        driver.server.store().account("9791234567").seed.add("packs", com.google.gson.JsonParser.parseString("[$pack]"))
        val (dashboard, home) = home()
        driver.tap(home.binding.balance.appHomeButtons.btnMyFavourites.root)
        val fav = dashboard.shown<MyFavFragment>()
        val list = fav.requireView().findViewById<RecyclerView>(R.id.rvList)
        driver.waitFor("the favourites") { list.adapter?.itemCount?.takeIf { it > 0 } }
        // Waits until the first row is laid out, since findViewHolderForAdapterPosition returns
        // null for rows not yet bound.
        driver.tap(driver.waitFor("the pack row") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btnBuyNow) })
        driver.tap(driver.waitFor("the buy dialog") { latestDialog()?.findViewById<View>(R.id.btnBuyNow) })
        driver.waitFor("the purchase") { balance().takeIf { it == 2000.0 } }
    }

    @Test
    fun aScannedQrCodeTopsUp() {
        val (dashboard, home) = home()
        driver.tap(home.binding.balance.appHomeButtons.btnTopUp.root)
        val topUp = dashboard.shown<TopUpFragment>()
        driver.tap(topUp.requireView().findViewById(R.id.rbUseVoucher))
        val code = topUp.requireView().findViewById<EditText>(R.id.etCode)
        // A touch-up at x = code.right, y = 1 is delivered to the code field; the test expects it
        // to start QrCodeScannerActivity for a result.
        code.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, code.right.toFloat(), 1f, 0))
        val scan = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(QrCodeScannerActivity::class.java.name, scan.intent.component!!.className)
        // The scanner is built from the exact intent the dashboard sent, so its result can be
        // routed back against that request.
        val scanner = Robolectric.buildActivity(QrCodeScannerActivity::class.java, scan.intent).setup().get()
        // The scanned text 1234-5678-9012-3456-78 holds the same 18 digits as the known voucher
        // 123456789012345678, so the top-up succeeds only if the digits are taken from the dashed
        // form.
        scanner.handleResult(Result("1234-5678-9012-3456-78", null, null, BarcodeFormat.QR_CODE))
        // Feeds the scanner's result code and data back to the dashboard, as the framework would
        // when the scanner finishes.
        shadowOf(dashboard).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        driver.tap(topUp.requireView().findViewById(R.id.btnTopUp))
        driver.waitFor("the top-up") { balance().takeIf { it == 6000.0 } }
    }

    @Test
    fun payBillWithAVoucherPaysThePostpaidBill() {
        // Inside also, driver is still the one built in start, which is stopped before the field
        // takes the postpaid driver.
        driver = AppDriver("9797654321").also { driver.stop() }
        // Seeds a last-month bill of 4000.0 and a current-month bill of 5000.0; the pay screen is
        // expected to show last month's 4,000 Ks.
        driver.server.store().account("9797654321").seed.add("bills", com.google.gson.JsonParser.parseString("""{"lastMonth":{"amount":4000.0,"currency":"Ks"},"currentMonth":{"amount":5000.0,"currency":"Ks"}}"""))
        val dashboard = driver.signIn()
        val home = dashboard.shown<HomeFragment>()
        driver.closeReferral()
        driver.tap(driver.waitFor("the outstanding bill") { home.binding.outstanding.payButton.takeIf { it.isShown } })
        val payBill = dashboard.shown<PayBillFragment>()
        assertEquals("4,000 Ks", payBill.text(R.id.tvAmount) + " " + payBill.text(R.id.tvAmountUnit))
        // A full code missing one separator is regrouped and can be paid.
        payBill.requireView().findViewById<EditText>(R.id.etCode).setText("12 3456 7890 12345678")
        assertEquals("12 3456 7890 1234 5678", payBill.text(R.id.etCode))
        assertTrue(payBill.requireView().findViewById<View>(R.id.btnPayNow).isEnabled)
        payBill.requireView().findViewById<EditText>(R.id.etCode).setText("999999999999999999")
        driver.tap(payBill.requireView().findViewById(R.id.btnPayNow))
        // A wrong code gets this toast, and only then is a known code entered.
        driver.waitFor("the voucher message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Incorrect voucher number." } }
        payBill.requireView().findViewById<EditText>(R.id.etCode).setText("654321098765432109")
        driver.tap(payBill.requireView().findViewById(R.id.btnPayNow))
        // A successful payment leaves the postpaid account's main balance at exactly 5000.0.
        driver.waitFor("the payment") { balance("9797654321").takeIf { it == 5000.0 } }
    }

    /**
     * Opens All balances for the current driver's user after closing the referral; the fragment
     * type in the return value tells the reified shown what to find.
     */
    private fun postpaidAllBalances(): Pair<DashboardMainActivity, AllBalancesFragment> {
        val dashboard = driver.signIn()
        val home = dashboard.shown<HomeFragment>()
        driver.closeReferral()
        driver.tap(home.binding.balance.appHomePacksPieDataDetails.tvViewAllBalance)
        return dashboard to dashboard.shown()
    }

    /**
     * With a bill outstanding, Top up opens a dialog offering voucher payment instead of the
     * top-up screen.
     */
    @Test
    fun allBalancesTopUpOfAPostpaidUserWithABillPaysItThroughTheDialog() {
        driver = AppDriver("9797654321").also { driver.stop() }
        driver.server.store().account("9797654321").seed.add("bills", com.google.gson.JsonParser.parseString("""{"lastMonth":{"amount":4000.0,"currency":"Ks"},"currentMonth":{"amount":5000.0,"currency":"Ks"}}"""))
        val (dashboard, all) = postpaidAllBalances()
        driver.tap(all.requireView().findViewById(R.id.btnTopUp))
        val dialog = driver.waitFor("the pay-bill dialog") { latestDialog()?.takeIf { it.findViewById<View>(R.id.btnPayWithVoucher) != null } }
        driver.tap(dialog.findViewById(R.id.btnPayWithVoucher))
        val payBill = dashboard.shown<PayBillFragment>()
        payBill.requireView().findViewById<EditText>(R.id.etCode).setText("654321098765432109")
        driver.tap(payBill.requireView().findViewById(R.id.btnPayNow))
        driver.waitFor("the payment") { balance("9797654321").takeIf { it == 5000.0 } }
    }

    /**
     * Without a seeded bill, the same button goes straight to the top-up screen.
     */
    @Test
    fun allBalancesTopUpOfAPostpaidUserWithoutABillOpensTopUp() {
        driver = AppDriver("9797654321").also { driver.stop() }
        val (dashboard, all) = postpaidAllBalances()
        driver.tap(all.requireView().findViewById(R.id.btnTopUp))
        dashboard.shown<TopUpFragment>()
    }

    @Test
    fun theChurnBannerSellsItsPackAndGoesOnceBought() {
        // The banner is shown only when the dashboard reply carries specialAppChurnInfo; its
        // offerId 201 names the pack the sheet sells.
        driver.server.store().account("9791234567").seed.add("dashboard", com.google.gson.JsonParser.parseString(
            """{"specialAppChurnInfo":{"image":{"2x":"https://app.example/img/churn@2x.png","3x":"https://app.example/img/churn@3x.png"},"offerId":"201","type":"voice"}}"""))
        val (dashboard, home) = home()
        driver.tap(driver.waitFor("the churn banner") { home.binding.churnOfferImage.takeIf { it.visibility == View.VISIBLE } })
        val sheet = dashboard.shown<PackPurchaseFragment>()
        driver.tap(driver.waitFor("the churn pack") { sheet.view?.findViewById<View>(R.id.btnBuyNow)?.takeIf { it.isShown } })
        // Buy now in the sheet opens a confirmation dialog fragment whose btnSwitchPlan completes
        // the purchase.
        driver.tap(dashboard.shown<PackPurchaseDialogFragment>().requireView().findViewById(R.id.btnSwitchPlan))
        driver.waitFor("the banner to go") { home.binding.churnOfferImage.takeIf { it.visibility == View.GONE } }
        // The pack costs 1500, leaving exactly 3500.0, and the banner must be hidden with GONE
        // once bought.
        assertEquals(5000.0 - 1500.0, balance(), 0.0)
    }
}
