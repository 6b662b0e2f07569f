/*
 * Covers the account tab. Each test signs in, opens the tab through openAccountTab, follows a row
 * or button to a sub-screen, and checks the result on screen or in the server's accountTab JSON
 * from driver.tab(). Some tests change that JSON before the tab opens, such as a turbo plan set
 * active or a profile photo added, so the app loads the altered state. pause() idles the main
 * looper 500 ms before taps that come soon after an earlier one.
 */
package mm.cws.telenor.app.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.view.account.AccountFragment
import mm.cws.telenor.app.mvp.view.account.DataOptionsFragment
import mm.cws.telenor.app.mvp.view.account.ProfileFragment
import mm.cws.telenor.app.mvp.view.account.RegisteredSimFragment
import mm.cws.telenor.app.mvp.view.account.vas.AvailableFragment
import mm.cws.telenor.app.mvp.view.account.vas.VasFragment
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import mm.cws.telenor.app.mvp.view.account.RemoveFbProfileLinkDialog
import mm.cws.telenor.app.mvp.view.account.SubscriptionFragment
import mm.cws.telenor.app.mvp.view.account.VoicePlaneFragment
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver(); showUncaught() }
    @After fun stop() = driver.stop()

    private fun openAccountTab(): AccountFragment {
        val dashboard = driver.signIn()
        // The tab switch waits until the data manager holds appSettings, so the account tab opens
        // on a dashboard that has loaded them.
        driver.waitFor("the dashboard's settings") { (driver.app as MvpApp).dataManager.appSettings }
        driver.tap(dashboard.findViewById<View>(R.id.navAccount))
        val account = driver.screen<AccountFragment>(dashboard)
        // The number shows with 95 in front of the stored 9791234567. Reaching that text means the
        // profile request has been answered.
        driver.waitFor("the profile") { account.text(R.id.tvMsisdn).takeIf { it == "959791234567" } }
        return account
    }

    @Test
    fun accountTabShowsTheProfileAndTurnsAServiceOn() {
        val account = openAccountTab()
        assertEquals("Aung Aung", account.text(R.id.tvName))
        val services = account.requireView().findViewById<RecyclerView>(R.id.rvServiceSettings)
        // flexiplan: its state is read from the server first, then the switch asks before turning it on.
        driver.tap(driver.row(services, 1).findViewById<View>(R.id.llViewStatus))
        driver.waitFor("the flexiplan switch") { driver.row(services, 1).findViewById<View>(R.id.llSubscriptionSwitch).takeIf { it.visibility == View.VISIBLE } }
        // Lets the time after the status tap pass, so the following tap on the row is not dropped.
        pause()
        driver.tap(driver.row(services, 1).findViewById<View>(R.id.rlItem))
        // The OK in the confirmation dialog is the actual turn-on. The server's services.flexiplan
        // then goes from its seed value to 1.
        driver.tap(driver.dialogView(R.id.btnOK))
        driver.waitFor("flexiplan on") { driver.tab().getAsJsonObject("services").get("flexiplan").asInt.takeIf { it == 1 } }
    }

    @Test
    fun theFacebookUnlinkQuestionClosesWhenThePhoneTurns() {
        // Set before signing in, so the profile loads with a photo. With a photo present, the tap
        // below brings up the RemoveFbProfileLinkDialog awaited next.
        driver.tab().getAsJsonObject("profile").addProperty("profilePhoto", "https://app.example/img/fb.png")
        val account = openAccountTab()
        driver.tap(account, R.id.imgLinkFacebook)
        // Used only as a wait: the dialog holding confirmIcon must be showing before the activity
        // is recreated.
        driver.dialogView(R.id.confirmIcon)
        val dashboard = account.requireActivity() as DashboardMainActivity
        dashboard.recreate() // the phone turned
        // driver.turned gives the activity recreated in place of dashboard. The dialog is then
        // looked up among the new activity's fragments.
        val turned = driver.turned(dashboard)
        // find returns null once no RemoveFbProfileLinkDialog with a view remains in any manager.
        // The resulting true passes takeIf and ends the wait.
        driver.waitFor("the question closed") { (find(turned.supportFragmentManager, RemoveFbProfileLinkDialog::class.java) == null).takeIf { it } }
    }

    @Test
    fun voicePlanSwitchMovesTheAccountToThatPlan() {
        val account = openAccountTab()
        val rows = account.requireView().findViewById<RecyclerView>(R.id.rvSubscriptions)
        // Row 0 of the subscriptions list opens the voice plans.
        driver.tap(driver.row(rows, 0).findViewById<View>(R.id.rlItem))
        val plans = driver.screen<VoicePlaneFragment>(account.requireActivity())
        val list = plans.requireView().findViewById<RecyclerView>(R.id.recyclerViewVoicePlan)
        pause()
        // Row 1's plan is chosen. Its change shows on the server as currentVoicePlan becoming
        // MINUTE.
        driver.tap(driver.row(list, 1).findViewById<View>(R.id.btnChangeToThisPlan))
        driver.waitFor("the plan switched") { driver.tab().get("currentVoicePlan").asString.takeIf { it == "MINUTE" } }
        // After the switch the app shows SubscriptionFragment. The check only requires its balance
        // text to contain 5000, whatever the formatting around it.
        val subscription = driver.screen<SubscriptionFragment>(account.requireActivity())
        assertEquals(true, subscription.text(R.id.tvbalance).contains("5000"))
    }

    @Test
    fun dataOptionsUnsubscribesTheActiveTurboPlan() {
        // The seed's first turbo plan is set active before the tab opens, so the options screen
        // offers its unsubscribe. turbo keeps a reference to that same Gson object in the store,
        // so the final wait sees the server's change on it.
        val turbo = driver.tab().getAsJsonArray("turboPlans")[0].asJsonObject.apply { addProperty("plan_status", "active") }
        val account = openAccountTab()
        // Row 1 of the subscriptions list opens the data options.
        driver.tap(driver.row(account.requireView().findViewById(R.id.rvSubscriptions), 1).findViewById<View>(R.id.rlItem))
        val options = driver.screen<DataOptionsFragment>(account.requireActivity())
        val list = options.requireView().findViewById<RecyclerView>(R.id.recyclerViewTurboOptions)
        // The unsubscribe button becomes visible only for the active plan. The view itself is
        // returned so it can be tapped after the pause.
        val unsubscribe = driver.waitFor("the turbo plan's unsubscribe") { driver.row(list, 0).findViewById<View>(R.id.btnUnsubscribe).takeIf { it.visibility == View.VISIBLE } }
        pause()
        driver.tap(unsubscribe)
        driver.waitFor("turbo off") { turbo.get("plan_status").asString.takeIf { it == "inactive" } }
    }

    @Test
    fun dataOptionsShowsAnInactiveTurboPlansTitleAndDescription() {
        val turbo = driver.tab().getAsJsonArray("turboPlans")[0].asJsonObject
        // Guards the precondition: this test relies on the seed's first plan starting inactive,
        // unlike the test above, which changes it.
        assertEquals("inactive", turbo.get("plan_status").asString)
        val account = openAccountTab()
        driver.tap(driver.row(account.requireView().findViewById(R.id.rvSubscriptions), 1).findViewById<View>(R.id.rlItem))
        val options = driver.screen<DataOptionsFragment>(account.requireActivity())
        val row = driver.row(options.requireView().findViewById(R.id.recyclerViewTurboOptions), 0)
        // The row shows plan_name and plan_description exactly as the JSON holds them.
        assertEquals(turbo.get("plan_name").asString, row.findViewById<TextView>(R.id.tvTurboTitle).text.toString())
        assertEquals(turbo.get("plan_description").asString, row.findViewById<TextView>(R.id.tvTurboDescription).text.toString())
    }

    @Test
    fun profileOpensFromTheAccountScreenWithTheAccount() {
        val account = openAccountTab()
        driver.tap(account, R.id.layoutProfileDetails)
        val profile = driver.screen<ProfileFragment>(account.requireActivity())
        driver.waitFor("the name") { profile.text(R.id.tvUserName).takeIf { it == "Aung Aung" } }
    }

    @Test
    fun registeredSimsListsTheSimsOfTheId() {
        val account = openAccountTab()
        driver.tap(account, R.id.layoutRegisteredSim)
        val sims = driver.screen<RegisteredSimFragment>(account.requireActivity())
        val list = sims.requireView().findViewById<RecyclerView>(R.id.rvRegisteredSim)
        // The expected count is read from affiliatedSims.list in the JSON on each poll. The
        // adapter?. covers a list that has no adapter yet.
        driver.waitFor("the SIMs") { list.adapter?.itemCount?.takeIf { it == driver.tab().getAsJsonObject("affiliatedSims").getAsJsonArray("list").size() } }
    }

    @Test
    fun vasOfferIsSubscribedFromTheAvailableList() {
        val account = openAccountTab()
        val packs = account.requireView().findViewById<RecyclerView>(R.id.rvPacksAndExtras)
        // Row 1 of packs and extras opens the VAS screen.
        driver.tap(driver.row(packs, 1).findViewById<View>(R.id.rlItem))
        val vas = driver.screen<VasFragment>(account.requireActivity())
        // Tab 1 is Available. Tapping its tab view starts the pager's slide there.
        driver.tap(vas.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view) // Available
        val pager = vas.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The pager slides to the page as each drawn frame asks it to (computeScroll).
        driver.waitFor("the Available page (${pager.currentItem}, ${pager.scrollX})") { pager.computeScroll(); pager.takeIf { it.currentItem == 1 && it.scrollX == it.width } }
        // AvailableFragment is looked up only after the slide has settled.
        val available = driver.screen<AvailableFragment>(account.requireActivity())
        val list = available.requireView().findViewById<RecyclerView>(R.id.recyclerViewDatOptions)
        pause()
        // Subscribe on row 0 opens a confirmation whose btnConfirm is awaited next. The pauses
        // around it space out the three taps.
        driver.tap(driver.row(list, 0).findViewById<View>(R.id.btnSubscribe))
        val confirm = driver.dialogView(R.id.btnConfirm)
        pause()
        driver.tap(confirm)
        // Finds the vasSubscribed entry whose offer_id is VAS-NEWS. It is non-null only once the
        // server has stored the subscription.
        driver.waitFor("the subscription") { driver.tab().getAsJsonArray("vasSubscribed").find { it.asJsonObject.get("offer_id").asString == "VAS-NEWS" } }
    }
}
