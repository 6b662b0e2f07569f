/*
 * Drives the signed-in app through account management and checks each result in the server's
 * per-account JSON, read through links() and tab(). Every test signs in first. Two helpers lead to
 * the screens. openLinkedAccounts goes through the dashboard's account management, and accountList
 * goes through the toolbar number's account list. Each helper waits until the seed's rows are
 * listed before any tap. Every wait's lambda returns null until the expected value appears, using
 * takeIf, and the tests are written around that.
 */
package mm.cws.telenor.app.account

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.AccountManagementFragment
import mm.cws.telenor.app.mvp.view.fnf.FnfManagementFragment
import mm.cws.telenor.app.mvp.view.linkaccounts.MultiAcLinkMgtFragment
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel
import mm.cws.telenor.app.mvp.view.linkmgt.addaccount.AddLinkedAccountFragment
import mm.cws.telenor.app.mvp.view.multi_account.otp.FragmentAddAccountOtpFragment
import mm.cws.telenor.app.mvp.view.multiacct.accountselect.AccountSelectFragment
import mm.cws.telenor.app.utils.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountManagementTest {
    /**
     * Built fresh in start for each test. Every helper and check goes through it for the app, the
     * server's store and the waits.
     */
    private lateinit var driver: AppDriver

    /**
     * showUncaught makes an exception thrown on any thread print its stack trace and rethrow, so a
     * failure off the test thread shows in the output.
     */
    @Before fun start() { driver = AppDriver(); showUncaught() }
    // The cleared list reloads on a linked-accounts screen still shown: while the server still answers, not in the next test.
    @After fun stop() { LinkMgtViewModel.updateLinkAccounts(null); driver.stop() }

    /**
     * The links object in an account's accountTab JSON. Its linked array holds the accounts linked
     * under that number, and its size is what the tests compare. It defaults to the signed-in
     * number.
     */
    private fun links(msisdn: String = "9791234567") = driver.tab(msisdn).getAsJsonObject("links")

    /** Account management's linked accounts, once the seed's one linked account is listed. */
    private fun openLinkedAccounts(): Triple<DashboardMainActivity, MultiAcLinkMgtFragment, RecyclerView> {
        val dashboard = driver.signIn()
        dashboard.openAccountManagement(0)
        val screen = driver.screen<MultiAcLinkMgtFragment>(dashboard)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.linkedAccountsList)
        // The wait ends only when the adapter holds exactly one item, the seed's single linked
        // account, so row 0 exists before any test taps it.
        driver.waitFor("the linked account") { list.adapter!!.itemCount.takeIf { it == 1 } }
        return Triple(dashboard, screen, list)
    }

    @Test
    fun linkedAccountIsRemovedAndAddedBackWithItsOtp() {
        val (dashboard, screen, list) = openLinkedAccounts()
        // Removing a link asks first. The OK in the confirmation dialog is what sends the unlink.
        driver.tap(driver.row(list, 0).findViewById<View>(R.id.removeIcon))
        driver.tap(driver.dialogView(R.id.btnOK))
        // The check is made on the server's JSON, not on the screen. The linked array empties only
        // once the unlink has been served.
        driver.waitFor("the link removed") { links().getAsJsonArray("linked").takeIf { it.size() == 0 } }

        // The shown list must also drop to zero rows, proving the screen reloaded after the unlink
        // before Add is tapped.
        driver.waitFor("the empty list") { list.adapter!!.itemCount.takeIf { it == 0 } }
        driver.tap(screen, R.id.addAccountButton)
        val add = driver.screen<AddLinkedAccountFragment>(dashboard)
        // The number is typed with a leading 0, while the server's store keys the same account
        // without it, which is where the OTP is looked up below.
        add.requireView().findViewById<EditText>(R.id.etPhone).setText("09797654321")
        driver.tap(add, R.id.btnAdd)
        val otp = driver.screen<FragmentAddAccountOtpFragment>(dashboard)
        // lastOtp gives the code the server last issued for that number. The !! fails the test if
        // tapping Add sent none.
        val code = driver.server.store().lastOtp("9797654321")!!
        // Each box takes one character, code[i] for box i. For example, a code "4821" puts 4, 8, 2
        // and 1 into etOtp1 to etOtp4. No button is tapped afterwards, so filling the boxes is
        // what submits the code.
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4).forEachIndexed { i, id ->
            otp.requireView().findViewById<EditText>(id).setText(code[i].toString())
        }
        // One linked entry on the server again means the OTP was accepted and the link was
        // recreated.
        driver.waitFor("the link added") { links().getAsJsonArray("linked").takeIf { it.size() == 1 } }
    }

    @Test
    fun addAccountsBackRowReturnsToTheLinkedAccounts() {
        val (dashboard, screen, _) = openLinkedAccounts()
        driver.tap(screen, R.id.addAccountButton)
        val add = driver.screen<AddLinkedAccountFragment>(dashboard)
        driver.tap(add, R.id.btnBack)
        // The wait needs a MultiAcLinkMgtFragment while the add screen is no longer added. This
        // way the match is the list screen after back, not one still standing under the add
        // screen.
        val again = driver.waitFor("the linked accounts again") { dashboard.shown<MultiAcLinkMgtFragment>()?.takeIf { !add.isAdded } }
        val rows = again.requireView().findViewById<RecyclerView>(R.id.linkedAccountsList)
        // The returned screen reloads its list. One row again means the seed's link is listed
        // anew.
        driver.waitFor("the linked account listed again") { rows.adapter!!.itemCount.takeIf { it == 1 } }
        driver.loaded()
    }

    @Test
    fun toolbarNumberSwitchesToALinkedAccount() {
        val dashboard = driver.signIn()
        val select = accountList(dashboard)
        val list = driver.waitFor("its view") { select.view?.findViewById<RecyclerView>(R.id.rvAccounts) }
        // Two rows are listed: the signed-in account and its linked one. Row 1 is the linked
        // account, tapped next.
        driver.waitFor("the linked row") { list.adapter!!.itemCount.takeIf { it == 2 } }
        driver.tap(driver.row(list, 1).findViewById<View>(R.id.layoutAccount))
        // The session the app now calls with is the linked account's.
        driver.waitFor("the switched session") { driver.server.store().session(UserSession.getAccessToken().orEmpty())?.account?.msisdn?.takeIf { it == "9797654321" } }
    }

    @Test
    fun theFnfTabOpensFromTheAccountListsManageAccounts() {
        val dashboard = driver.signIn()
        val select = accountList(dashboard)
        // Manage accounts opens account management, which shows the linked-accounts screen inside
        // it; find reaches it through child managers. Both screens are awaited before the FnF tab
        // is tapped.
        driver.tap(driver.waitFor("its view") { select.view?.findViewById<View>(R.id.btnManageAccount) })
        val management = driver.screen<AccountManagementFragment>(dashboard)
        driver.screen<MultiAcLinkMgtFragment>(dashboard)
        driver.tap(management, R.id.tabFnfPack)
        driver.screen<FnfManagementFragment>(dashboard)
    }

    /** The toolbar number's tap: the account list, once switching is on. */
    private fun accountList(dashboard: DashboardMainActivity): AccountSelectFragment {
        val button = dashboard.findViewById<View>(R.id.btnPersonalMsisdn)
        // The toolbar number is waited on until it is VISIBLE, so the tap lands only once
        // switching is available.
        driver.waitFor("account switching") { button.takeIf { it.visibility == View.VISIBLE } }
        driver.tap(button)
        // The list is found by its tag in the activity's own manager. The cast to a nullable type
        // gives null until the fragment is added, which keeps the wait going.
        return driver.waitFor("the account list") { dashboard.supportFragmentManager.findFragmentByTag("AccountSelectFragment") as AccountSelectFragment? }
    }
}
