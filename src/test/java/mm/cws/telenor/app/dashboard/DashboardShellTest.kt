/*
 * Robolectric tests of the signed-in dashboard shell: the menu rows for a prepaid user, the bottom
 * tabs, and deep links stored in the DataManager or handed to DeeplinkActivity. Push tokens and
 * messages are delivered through MyFirebaseMessagingService. Call me back, the store locator and
 * the Help rows are also covered, as are postpaid bills. menu() and helpRow() reach a menu entry
 * from home. Results are checked through the fragments the driver finds shown, the latest dialog's
 * description, and the intents queued on the app's shadow. Each test signs in on a fresh driver;
 * the bills test swaps in a driver for another number.
 */
package mm.cws.telenor.app.dashboard

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.deeplink.DeeplinkActivity
import mm.cws.telenor.app.firebase.MyFirebaseMessagingService
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.account.AccountFragment
import mm.cws.telenor.app.mvp.view.menu.FragmentPrivacyPolicy
import mm.cws.telenor.app.mvp.view.menu.HelpFragment
import mm.cws.telenor.app.mvp.view.menu.MenuFragment
import mm.cws.telenor.app.mvp.view.menu.bill.BillFragment
import mm.cws.telenor.app.mvp.view.menu.bill.BillHistoryFragment
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.view.menu.call_me_back.CallMebackFragment
import mm.cws.telenor.app.mvp.view.menu.store_locator.StoreLocatorMapView
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PacksFragment
import mm.cws.telenor.app.mvp.view.sim_registration.SimRegViewPager
import mm.cws.telenor.app.mvp.view.splash.SplashActivity
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DashboardShellTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * The reified type lets dashboard.shown<F>() pass F on to driver.shown, which waits for that
     * fragment on this dashboard.
     */
    private inline fun <reified F : Fragment> DashboardMainActivity.shown(): F = driver.shown(this)

    private fun tap(view: View) = driver.tap(view)

    /**
     * Null unless the latest dialog is showing and has a description view, so waitFor polls until
     * the result is up.
     */
    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tvDescription)?.text?.toString()

    /**
     * Goes from home through the menu icon to the entry with the given id. Two seconds of
     * main-looper time pass first, so work posted while the menu opened has run before the entry
     * is tapped.
     */
    private fun menu(dashboard: DashboardMainActivity, entry: Int) {
        dashboard.shown<HomeFragment>()
        tap(dashboard.findViewById(R.id.ivNavMenu))
        val menu = dashboard.shown<MenuFragment>()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        tap(menu.requireView().findViewById(entry))
    }

    @Test
    fun theMenuShowsAPrepaidUserItsRowsWithoutBillsOrUsage() {
        val dashboard = driver.signIn()
        dashboard.shown<HomeFragment>()
        tap(dashboard.findViewById(R.id.ivNavMenu))
        val menu = dashboard.shown<MenuFragment>().requireView()
        // Waits for the logout row to show, which marks the rows as filled in.
        driver.waitFor("the rows") { menu.findViewById<View>(R.id.llLogout).takeIf { it.isShown } }
        // In the order bills, usage history, help: only help shows for a prepaid user.
        assertEquals(listOf(false, false, true), listOf(R.id.llBills, R.id.llUsageHistory, R.id.llHelp).map { menu.findViewById<View>(it).isShown })
        assertEquals(dashboard.getString(R.string.menu_row_app_language), menu.findViewById<TextView>(R.id.tvChangeAppLanguage).text.toString())
    }

    @Test
    fun bottomNavigationOpensTheTabs() {
        val dashboard = driver.signIn()
        dashboard.shown<HomeFragment>()
        tap(dashboard.findViewById(R.id.navAccount))
        dashboard.shown<AccountFragment>()
        tap(dashboard.findViewById(R.id.navShop))
        dashboard.shown<PacksFragment>()
        tap(dashboard.findViewById(R.id.navHome)) // the shop tab hides the toolbar's buttons
        dashboard.shown<HomeFragment>()
        tap(dashboard.findViewById(R.id.rlNotification))
        dashboard.shown<NotificationFragment>()
    }

    @Test
    fun aStoredDeepLinkOpensItsScreenAtStart() {
        val dashboard = driver.signIn()
        dashboard.shown<HomeFragment>()
        driver.loaded()
        // Hands the link to the dashboard directly, after home has loaded, as a link stored at
        // start would be.
        dashboard.processDeepLinkUri(Uri.parse("https://app.example/account"))
        dashboard.shown<AccountFragment>()
    }

    @Test
    fun aNewPushTokenIsSentToTheServer() {
        driver.signIn().shown<HomeFragment>()
        // Builds the service and calls onNewToken directly, as FCM would on a new token.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("push-token-1")
        // Polls until the server has stored a token for the signed-in number; the next line then
        // checks its value.
        driver.waitFor("the token on the server") { driver.server.store().account("9791234567").fcmToken() }
        assertEquals("push-token-1", driver.server.store().account("9791234567").fcmToken())
    }

    @Test
    fun callMeBackSendsTheRequestAndListsIt() {
        val dashboard = driver.signIn()
        menu(dashboard, R.id.llCallMeBack)
        val screen = dashboard.shown<CallMebackFragment>()
        screen.requireView().findViewById<EditText>(R.id.etUserNumber).setText("09797654321")
        tap(screen.requireView().findViewById(R.id.btnTransferNow))
        val message = driver.waitFor("the result dialog") { dialogText() }
        // The message is passed as the failure text, so a mismatch shows what the dialog said.
        assertTrue(message, message.contains("09797654321"))
    }

    @Test
    fun storeLocatorShowsTheStores() {
        val dashboard = driver.signIn()
        driver.locateAt(16.8, 96.15) // in Yangon
        menu(dashboard, R.id.llStoreLocator)
        val screen = dashboard.shown<StoreLocatorMapView>()
        // Waits until exactly two markers are listed, so the list is complete before the titles
        // are compared.
        val markers = driver.waitFor("the store markers") { screen.selectedLocations.markerOptionsArrayList.takeIf { it.size == 2 } }
        // The full request log is the failure text if no store-locator GET was sent.
        assertTrue(driver.server.requests().toString(), driver.server.requests().any { it.startsWith("GET ") && it.contains("store-locator") })
        // The nearest region's stores, nearest first.
        assertEquals(listOf("Tamwe Shop", "Kamayut Center"), markers.map { it.title })
        assertEquals("Yangon", screen.requireView().findViewById<TextView>(R.id.tvSelectRegion).text.toString())
    }

    @Test
    fun helpOpensAboutUsInTheInAppBrowser() {
        val dashboard = driver.signIn()
        menu(dashboard, R.id.llHelp)
        val help = dashboard.shown<HelpFragment>()
        tap(help.requireView().findViewById(R.id.llAboutus))
        val page = driver.waitFor("the About Us page") {
            generateSequence { shadowOf(driver.app).nextStartedActivity }.firstOrNull { it.component?.className?.endsWith("WebViewActivity") == true }
        }
        // The in-app browser is opened with the page address in its url extra.
        assertEquals("https://app.example/about-us", page.getStringExtra("url"))
    }

    @Test
    fun helpOpensThePrivacyPolicy() {
        helpRow(R.id.llPrivacyPolicy).shown<FragmentPrivacyPolicy>()
    }

    @Test
    fun helpOpensTheSimRegistration() {
        helpRow(R.id.llSimReg).shown<SimRegViewPager>()
    }

    /** Menu → Help, then a tap on the Help row [row] once it shows; the dashboard. */
    private fun helpRow(row: Int): DashboardMainActivity {
        val dashboard = driver.signIn()
        menu(dashboard, R.id.llHelp)
        tap(driver.waitFor("the Help row") { dashboard.shown<HelpFragment>().requireView().findViewById<View>(row).takeIf { it.isShown } })
        return dashboard
    }

    @Test
    fun billsShowThePostpaidBillHistory() {
        // In also, driver still refers to the old instance, so the old driver is stopped before
        // the new one, for the second number, is assigned.
        driver = AppDriver("9797654321").also { driver.stop() }
        val dashboard = driver.signIn()
        driver.closeReferral()
        menu(dashboard, R.id.llBills)
        tap(dashboard.shown<BillFragment>().requireView().findViewById(R.id.llDownloadBill))
        val list = dashboard.shown<BillHistoryFragment>().requireView().findViewById<RecyclerView>(R.id.rvList)
        // Waits until the list has exactly two bills before the first one's download button is
        // tapped.
        driver.waitFor("the bills") { list.adapter?.itemCount?.takeIf { it == 2 } }
        tap(driver.waitFor("the first bill") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btnDownloadBill) })
        // The download must open the bill with an ACTION_VIEW intent typed as PDF.
        val pdf = driver.waitFor("the bill's PDF opened") { shadowOf(driver.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", pdf.type)
    }

    @Test
    fun aPushMessageIsShownSavedAndListed() {
        val dashboard = driver.signIn()
        dashboard.shown<HomeFragment>()
        // A data-only message flagged to be saved, stamped with the current time in epoch seconds
        // and carrying a top-up link.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Bonus").addData("body", "You got 100 MB").addData("description", "You got 100 MB")
            .addData("shouldSave", "1").addData("created_at", (System.currentTimeMillis() / 1000).toString())
            .addData("link", "https://app.example/topup").build()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        // Exactly one notification is posted, and its tap opens the splash.
        val posted = shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals(SplashActivity::class.java.name, shadowOf(posted[0].contentIntent).savedIntent.component!!.className)
        tap(dashboard.findViewById(R.id.rlNotification))
        val list = dashboard.shown<NotificationFragment>().requireView().findViewById<RecyclerView>(R.id.rvList)
        driver.waitFor("the saved notification") { list.adapter?.itemCount?.takeIf { it > 0 } }
        // Takes the first bound row that has the expand icon; the row is expanded and then its
        // body is tapped.
        val row = driver.waitFor("the notification row") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.imgNotiPlus) != null } }
        tap(row.findViewById(R.id.imgNotiPlus))
        tap(row.findViewById(R.id.rlItem))
        // The link may arrive in the intent's data or in its extras, so both are searched.
        driver.waitFor("the link opened") { generateSequence { shadowOf(driver.app).nextStartedActivity }.firstOrNull { "${it.data} ${it.extras}".contains("app.example/topup") } }
    }

    @Test
    fun aDeepLinkActivityOpensTheMappedScreen() {
        driver.signIn()
        (driver.app as MvpApp).dataManager.setDeepLinkUri(Uri.parse("https://app.example/topup"))
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java).setup().get()
        driver.waitFor("top-up") { activity.supportFragmentManager.fragments.firstOrNull { it is TopUpFragment } }
    }

    @Test
    fun menuOpensManageAccountForTheNumber() {
        val dashboard = driver.signIn()
        menu(dashboard, R.id.llManageTelenorID)
        val page = driver.waitFor("the manage-account page") {
            generateSequence { shadowOf(driver.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        // The number goes in the query with its leading plus percent-encoded as %2b.
        assertEquals("https://account-settings.example/overview?msisdn=%2b959791234567", page.dataString)
    }
}
