/*
 * Checks that each link path in two tables opens the expected place when it arrives through
 * DeeplinkActivity. For each path the test stores an https link in the data manager and builds and
 * sets up a fresh DeeplinkActivity. It then either reads the next started intent (paths in
 * activities) or polls the container fragment until its simple class name matches and it is
 * resumed (paths in pages). Two further checks reuse the same sign-in. The international path must
 * select the tab whose pack id is international and show one of its packs. Four pack paths
 * carrying id and type must bring up a resumed PackPurchaseFragment.
 */
package mm.cws.telenor.app.dashboard

import android.net.Uri
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import com.google.android.material.tabs.TabLayout
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.mvp.view.shop.packs.getPackTab
import mm.cws.telenor.app.deeplink.DeeplinkActivity
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every page DeeplinkMapper names opens its screen in DeeplinkActivity (a link opened outside the dashboard). */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Keys are link paths and values are simple class names, compared with javaClass.simpleName,
     * so the package is not checked. Several paths share one screen (help and HelpMenu, cyn and
     * CYN). The ten pack category paths are added with associateWith, each mapping to
     * PackTabsFragment. Because + builds a new map, a key repeated there would replace the earlier
     * entry.
     */
    private val pages = mapOf(
        "topup" to "TopUpFragment", "MyFavourite" to "MyFavFragment", "shop" to "PackTabsFragment", "usage" to "TransactionHistoryFragment",
        "multi-game" to "MultiGameFragment", "pretopost" to "ShopPostpaidFragment", "SimRegistration" to "SimRegViewPager",
        "all-balance" to "AllBalancesFragment", "account" to "AccountFragment", "transfer" to "BalanceTransferFragment",
        "StoreLocator" to "StoreLocatorMapView", "HelpMenu" to "HelpFragment", "help" to "HelpFragment",
        "account-management" to "AccountManagementFragment", "notification" to "NotificationFragment", "loyalty" to "LoyaltyHomeFragment",
        "cyn" to "ChooseNumberFragment", "CYN" to "ChooseNumberFragment", "classroom-dynamic" to "TelenorClassroomFragment",
        "specials" to "SpecialStoreFragment", "classroom" to "TelenorClassroomFragment", "xshop" to "XShopHomeFragment",
        "cb-insurance" to "CBInsuranceFragment", "telenor-zay" to "TelenorZayFragment", "telenor-zayV2" to "TelenorZayFragment",
        "turbo-speed" to "TurboSpeedFragment", "telenor-wellness" to "TelenorWellnessFragment",
        "spinwinV2-history" to "FragmentSpinWintHistoryV2", "spinwinV2" to "SpinAndWinDashboardFragment",
        "telenor-fnf-datashare" to "AccountManagementFragment"
    ) + listOf("sms", "flexiplan", "game", "data", "voice", "promo", "superhtaw", "roaming", "international", "vas").associateWith { "PackTabsFragment" }

    /** The pages that open another activity: the page (a path) and that activity. */
    private val activities = mapOf(
        "TelenorAssociate" to "associate.AssociateActivity", "associate-landing" to "associate.AssociateActivity",
        "star-point" to "star.view.StarActivity", "featured-star" to "game.GoldenFarmGameActivity", "star-landing" to "game.GoldenFarmGameActivity",
        "aia" to "card.CardActivity", "card/offers" to "card.CardActivity", "cinema/live" to "cinema.view.CinemaActivity",
        "mytunes/home" to "mytune.MyTuneActivity", "games/open-fanush" to "mvp.view.UnityGameHolderActivity"
    )

    @Test
    fun everyMappedPageOpensItsScreenFromTheDeeplinkActivity() {
        driver.signIn()
        // The two tables are walked in one loop, and the membership test below decides which check
        // runs, so a path present in both tables would only get the activity check.
        for ((page, screen) in pages + activities) {
            (driver.app as MvpApp).dataManager.setDeepLinkUri(Uri.parse("https://app.example/$page"))
            val controller = Robolectric.buildActivity(DeeplinkActivity::class.java).setup()
            // Activity values are suffixes under mm.cws.telenor.app. The path is the assertion
            // message, and component!! fails if the started intent names no class.
            if (page in activities) assertEquals(page, "mm.cws.telenor.app.$screen", driver.nextStarted().component!!.className)
            else driver.waitFor("$page to open $screen") {
                // Requiring isResumed as well as the class keeps the wait going until the screen
                // has fully come up. waitFor polls until the block returns non-null.
                controller.get().supportFragmentManager.findFragmentById(R.id.container)?.takeIf { it.javaClass.simpleName == screen && it.isResumed }
            }
            // Each activity is paused and stopped before the next link is stored.
            controller.pause().stop()
        }
        // The international page opens on the International tab, which lists its packs.
        (driver.app as MvpApp).dataManager.setDeepLinkUri(Uri.parse("https://app.example/international"))
        val international = Robolectric.buildActivity(DeeplinkActivity::class.java).setup()
        driver.waitFor("the International tab") {
            // Reads the selected tab's pack tab and keeps polling until its id is international.
            international.get().findViewById<TabLayout>(R.id.tabLayoutPacks)?.let { it.getTabAt(it.selectedTabPosition)?.getPackTab() }?.takeIf { it.id == "international" }
        }
        Screens.waitText(driver, international.get(), "Singapore 30 Minutes")
        international.pause().stop()
        // The pack pages open the purchase sheet of the pack the link names.
        for (page in listOf("homepack", "shakewin", "shakewinv2", "splashwin")) {
            (driver.app as MvpApp).dataManager.setDeepLinkUri(Uri.parse("https://app.example/$page?id=101&type=data"))
            val controller = Robolectric.buildActivity(DeeplinkActivity::class.java).setup()
            driver.waitFor("$page to open the purchase sheet") {
                // Searches every fragment in the activity's manager rather than the container
                // only, and needs the purchase sheet resumed.
                controller.get().supportFragmentManager.fragments.firstOrNull { it is PackPurchaseFragment && it.isResumed }
            }
            controller.pause().stop()
        }
    }
}
