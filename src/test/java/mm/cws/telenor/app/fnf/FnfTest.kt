/*
 * Drives the FnF flows of account 9791234567 through AppDriver and checks each effect in that
 * account's fnf seed JSON on the server, not only on screen. openFnfTab signs in, opens account
 * management at the FnF tab and waits for members. openShare builds on it to reach the share
 * screen with a member to pick. Most tests tap through a flow and then poll fnf() until the change
 * appears. Two tests follow the telenor-fnf-datashare link: a registered number lands on the FnF
 * tab, and an unregistered one lands on the pack list, where it registers.
 */
package mm.cws.telenor.app.fnf

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.account.dialogView
import mm.cws.telenor.app.account.openDeeplink
import mm.cws.telenor.app.account.pause
import mm.cws.telenor.app.account.row
import mm.cws.telenor.app.account.tap
import mm.cws.telenor.app.account.screen
import mm.cws.telenor.app.account.shown
import mm.cws.telenor.app.account.text
import mm.cws.telenor.app.account.showUncaught
import mm.cws.telenor.app.mvp.view.AccountTab
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.fnf.ChangeAccountFragment
import mm.cws.telenor.app.mvp.view.fnf.FnfAddMemberFragment
import mm.cws.telenor.app.mvp.view.fnf.FnfPlanShareFragment
import mm.cws.telenor.app.mvp.view.fnf.FragmentFnfPlanShareOtp
import mm.cws.telenor.app.mvp.view.fnf.FnfPackDetailsFragment
import mm.cws.telenor.app.mvp.view.fnf.FnfManagementFragment
import mm.cws.telenor.app.mvp.view.fnf.PackListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FnfTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver(); showUncaught() }
    @After fun stop() = driver.stop()

    /**
     * Reads the fnf object from the seed for 9791234567 on each call, so waits that poll it see
     * the changes the app's requests make. The !! fails at once if that account is missing from
     * the store.
     */
    private fun fnf() = driver.server.store().account("9791234567")!!.seed.getAsJsonObject("fnf")

    /**
     * Opens account management at the FnF tab by the enum's ordinal and returns only once the
     * member list has at least one row, which later taps on row 0 rely on.
     */
    private fun openFnfTab(): Pair<DashboardMainActivity, FnfManagementFragment> {
        val dashboard = driver.signIn()
        dashboard.openAccountManagement(AccountTab.TAB_FNF_PACK.ordinal)
        val screen = driver.screen<FnfManagementFragment>(dashboard)
        val members = screen.requireView().findViewById<RecyclerView>(R.id.rvFNfManageOthersAccounts)
        driver.waitFor("the FnF members") { members.adapter!!.itemCount.takeIf { it > 0 } }
        return dashboard to screen
    }

    /** The data share screen from the FnF tab, once its member spinner holds a member. */
    private fun openShare(): Triple<DashboardMainActivity, FnfPlanShareFragment, Spinner> {
        val (dashboard, screen) = openFnfTab()
        driver.tap(screen, R.id.iv_share)
        val share = driver.screen<FnfPlanShareFragment>(dashboard)
        val spinner = share.requireView().findViewById<Spinner>(R.id.spinner)
        // At least two entries are needed because the share tests select position 1.
        driver.waitFor("the member to share with") { spinner.adapter?.count?.takeIf { it > 1 } }
        return Triple(dashboard, share, spinner)
    }

    @Test
    fun addingAMemberPutsTheNumberInTheGroup() {
        val (dashboard, screen) = openFnfTab()
        driver.tap(screen.requireView().findViewById<View>(R.id.btnFNFManageOthersAcntAdd))
        val add = driver.screen<FnfAddMemberFragment>(dashboard)
        val number = add.requireView().findViewById<EditText>(R.id.etSecondary)
        val submit = add.requireView().findViewById<View>(R.id.btnSubmit)
        // Two digits keep submit disabled. The full number is typed with a leading 0, while the
        // store is searched for it without that 0.
        number.setText("12")
        assertFalse(submit.isEnabled)
        number.setText("09781112223")
        driver.tap(submit)
        driver.waitFor("the new member") { fnf().getAsJsonArray("members").find { it.asJsonObject.get("msisdn").asString == "9781112223" } }
        // After a successful add the FnF tab comes back.
        driver.screen<FnfManagementFragment>(dashboard)
    }

    @Test
    fun buyAgainPaysForThePackAndAddsItsData() {
        val (_, screen) = openFnfTab()
        // Main balance is set to 100000 before buying, so the purchase does not depend on the
        // seeded balance.
        driver.server.store().account("9791234567")!!.seed.getAsJsonObject("balance").addProperty("main", 100000)
        // The data total is read before the tap; the wait below passes once it grows past this
        // value.
        val before = fnf().get("data").asDouble
        driver.tap(screen.requireView().findViewById<View>(R.id.btnFnfBuyAgain))
        driver.tap(driver.dialogView(R.id.btnConfirm))
        driver.waitFor("the pack bought") { fnf().get("data").asDouble.takeIf { it > before } }
    }

    @Test
    fun changingAMemberPutsTheNewNumberInItsPlace() {
        val (dashboard, screen) = openFnfTab()
        val members = screen.requireView().findViewById<RecyclerView>(R.id.rvFNfManageOthersAccounts)
        // The remove button on the first member, confirmed with OK, leads to the change screen for
        // that member, 9797654321.
        driver.tap(driver.row(members, 0).findViewById<View>(R.id.removeAccountButton))
        driver.tap(driver.dialogView(R.id.btnOK))
        val change = driver.screen<ChangeAccountFragment>(dashboard)
        assertEquals("9797654321", change.text(R.id.tv_change_msisdn))
        change.requireView().findViewById<EditText>(R.id.et_fnf_phone).setText("09781112223")
        driver.tap(change, R.id.bt_change_number)
        driver.waitFor("the member changed") { fnf().getAsJsonArray("members").find { it.asJsonObject.get("msisdn").asString == "9781112223" } }
        // One member after the change shows that the new number replaced the old one instead of
        // being added.
        assertEquals(1, fnf().getAsJsonArray("members").size())
    }

    @Test
    fun dataShareMovesDataToTheMemberAfterTheOtp() {
        val (dashboard, share, spinner) = openShare()
        spinner.setSelection(1)
        driver.tap(share, R.id.tvAmount2) // the 100 MB quick amount
        driver.waitFor("confirm enabled") { share.requireView().findViewById<View>(R.id.btnConfirm).takeIf { it.isEnabled } }
        // Used only in the wait message below, so a missing OTP screen reports which member and
        // amount were sent.
        val sharing = "${spinner.selectedItem} / ${share.text(R.id.etAmount)}"
        driver.tap(share, R.id.btnConfirm)
        val otp = driver.waitFor("the OTP screen after sharing $sharing") { dashboard.shown<FragmentFnfPlanShareOtp>() }
        // The OTP comes from the server's store and is typed one digit per box, so it must have at
        // least four characters.
        val code = driver.server.store().lastOtp("9791234567")!!
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4).forEachIndexed { i, id ->
            otp.requireView().findViewById<EditText>(id).setText(code[i].toString())
        }
        // Polls the first member's data until it equals 356.0 exactly; any other value keeps the
        // wait going.
        driver.waitFor("the data shared") { fnf().getAsJsonArray("members")[0].asJsonObject.get("data").asDouble.takeIf { it == 356.0 } }
    }

    @Test
    fun aDecimalOrOutOfRangeAmountKeepsConfirmDisabled() {
        val (_, share, spinner) = openShare()
        val amount = share.requireView().findViewById<EditText>(R.id.etAmount)
        val confirm = share.requireView().findViewById<View>(R.id.btnConfirm)
        // A decimal amount must not enable confirm.
        amount.setText("1.5")
        assertFalse(confirm.isEnabled)
        amount.setText("5") // below the 50 MB minimum
        // A member is selected after the 5 MB amount, so only the amount can keep confirm
        // disabled. pause() runs before the final check.
        spinner.setSelection(1)
        pause()
        assertFalse("confirm enabled for ${share.text(R.id.etAmount)}", confirm.isEnabled)
    }

    @Test
    fun migrationCardMovesTheGroupToTheOfferedPlan() {
        val (dashboard, screen) = openFnfTab()
        driver.tap(screen, R.id.cvFnfMigrate)
        val details = driver.screen<FnfPackDetailsFragment>(dashboard)
        driver.tap(details, R.id.btnNext)
        driver.waitFor("the plan changed") { fnf().get("fnfType").asString.takeIf { it == "3" } }
        // The !== check requires a new FnfManagementFragment instance, so the old tab still on
        // screen does not satisfy the wait.
        driver.waitFor("the FnF tab again") { dashboard.shown<FnfManagementFragment>()?.takeIf { it !== screen } }
    }

    @Test
    fun theFnfLinkOpensThePackListWhereAnUnregisteredNumberRegisters() {
        // Inside also, driver still names the driver from start(), so that one is stopped and the
        // driver for 9797654321 replaces it. stop() in @After then stops the new one.
        driver = AppDriver("9797654321").also { driver.stop() }
        val dashboard = driver.signIn()
        driver.closeReferral()
        driver.openDeeplink(dashboard, "telenor-fnf-datashare")
        val packs = driver.screen<PackListFragment>(dashboard)
        // Taps the offer card of the first pack row.
        driver.tap(driver.row(packs.requireView().findViewById(R.id.rvPackList), 0).findViewById<View>(R.id.fnfOfferCard))
        val details = driver.screen<FnfPackDetailsFragment>(dashboard)
        driver.tap(details, R.id.btnNext)
        val fnf = driver.server.store().account("9797654321")!!.seed.getAsJsonObject("fnf")
        // Registration shows in that number's own seed: regStatus becomes registered and fnfType
        // is 1.
        driver.waitFor("the number registered") { fnf.get("regStatus").asString.takeIf { it == "registered" } }
        assertEquals("1", fnf.get("fnfType").asString)
    }

    @Test
    fun theFnfLinkOpensTheFnfTabForARegisteredNumber() {
        val dashboard = driver.signIn()
        // For the already registered 9791234567, the same link leads to the FnF tab instead of the
        // pack list.
        driver.openDeeplink(dashboard, "telenor-fnf-datashare")
        driver.screen<FnfManagementFragment>(dashboard)
    }

    @Test
    fun packListOpensFromTheDashboard() {
        val dashboard = driver.signIn()
        dashboard.openFnfPackList()
        driver.screen<PackListFragment>(dashboard)
    }
}
