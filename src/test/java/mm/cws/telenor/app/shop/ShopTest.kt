package mm.cws.telenor.app.shop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.shop.FlexiplanFragment
import mm.cws.telenor.app.mvp.view.shop.PackDetailsFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidFragment
import mm.cws.telenor.app.mvp.view.account.PlanDetailsFragment
import mm.cws.telenor.app.home.HomeFragment
import android.net.Uri
import mm.cws.telenor.app.mvp.view.shop.ShopPacksSubFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment
import mm.cws.telenor.app.mvp.view.shop.packs.getPackTab
import mm.cws.telenor.app.pack_purchase.PackPurchaseDialogFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.pack_purchase.PackWithAddOnActivity
import mm.cws.telenor.app.pack_purchase.ShakeNWinSuccessDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var driver: AppDriver

    @Before fun start() {
        driver = AppDriver()
        // The device plays the win sound; here every sound is a silent one second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }
    @After fun stop() {
        driver.stop()
    }

    private fun account() = driver.server.store().account(driver.msisdn).seed
    private fun balance() = account().getAsJsonObject("balance")["main"].asDouble
    private fun boughtOfferIds() = account().getAsJsonArray("packs")?.map { it.asJsonObject["offerId"].asString }.orEmpty()

    private fun FragmentActivity.all(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    private inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
        all().filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null }

    /** The Shop tab of the bottom bar with its tab [tab] selected; the row [row] of its pack list, laid out. */
    private fun openShopTab(activity: FragmentActivity, tab: String, listId: Int, row: Int): View {
        activity.findViewById<View>(R.id.navShop).performClick()
        val tabs = driver.waitFor("the pack tabs") {
            activity.shown<PackTabsFragment>()?.view?.findViewById<TabLayout>(R.id.tabLayoutPacks)?.takeIf { it.tabCount > 0 }
        }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.getPackTab()?.id == tab }.select()
        return driver.waitFor("the $tab packs") {
            activity.shown<PackTabsFragment>()!!.view?.findViewById<RecyclerView>(listId)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > row }
                ?.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.findViewHolderForAdapterPosition(row)?.itemView }
        }
    }

    /** A user's pace: the app ignores a second tap within 400 ms of the last (AppDataManager.isThrottleElapsed). */
    private fun pause() = ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

    /** Taps Buy now in the purchase sheet once it shows the pack. */
    private fun confirmPurchase(activity: FragmentActivity) = driver.waitFor("the purchase sheet") {
        activity.shown<PackPurchaseFragment>()?.view?.findViewById<View>(R.id.btnBuyNow)?.takeIf { it.isShown }
    }.also { pause() }.performClick()

    @Test
    fun buyingAPackFromTheShopTabChargesItsPriceAndShowsTheResult() {
        val dashboard = driver.signIn()
        openShopTab(dashboard, "voice", R.id.packRecyclerView, 0).findViewById<View>(R.id.btnBuy).performClick()
        confirmPurchase(dashboard)
        driver.waitFor("the purchase result") { dashboard.shown<PackPurchaseDialogFragment>() }
        assertEquals(listOf("VOICE-100"), boughtOfferIds())
        assertEquals(5000.0 - 1500.0, balance(), 0.0)
    }

    @Test
    fun aPackDearerThanTheBalanceIsRefusedWithTheTopUpPrompt() {
        val dashboard = driver.signIn()
        openShopTab(dashboard, "data", R.id.packRecyclerView, 1).findViewById<View>(R.id.btnBuy).performClick()
        driver.waitFor("the low balance prompt") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNull(dashboard.shown<PackPurchaseDialogFragment>())
        assertEquals(emptyList<String>(), boughtOfferIds())
        assertEquals(5000.0, balance(), 0.0)
    }

    @Test
    fun aPromoPackWithShakeAndWinPlaysTheShakeAfterThePurchase() {
        val dashboard = driver.signIn()
        openShopTab(dashboard, "promo", R.id.rvList, 0).findViewById<View>(R.id.btnBuyNowPack).performClick()
        confirmPurchase(dashboard)
        driver.waitFor("the shake and win result") { dashboard.shown<ShakeNWinSuccessDialog>() }
        assertEquals(listOf("PROMO-3GB"), boughtOfferIds())
        assertEquals(3000.0, balance(), 0.0)
    }

    @Test
    fun theFlexiplanBuilderBuysItsChosenCombinationAtItsPrice() {
        val dashboard = driver.signIn()
        dashboard.findViewById<View>(R.id.navShop).performClick()
        val tabs = driver.waitFor("the pack tabs") {
            dashboard.shown<PackTabsFragment>()?.view?.findViewById<TabLayout>(R.id.tabLayoutPacks)?.takeIf { it.tabCount > 0 }
        }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.getPackTab()?.id == "flexiplan" }.select()
        val builder = driver.waitFor("the flexiplan price") {
            dashboard.shown<ShopPacksSubFragment>()?.view?.takeIf { it.findViewById<TextView>(R.id.tvPrice).text.isNotEmpty() }
        }
        assertEquals("Ks 1,800", builder.findViewById<TextView>(R.id.tvPrice).text.toString())
        builder.findViewById<View>(R.id.btnFlexiBuyNow).performClick()
        driver.waitFor("the flexiplan checkout") {
            dashboard.shown<FlexiplanFragment>()?.view?.findViewById<View>(R.id.btnFlexiBuyNow)
        }.performClick()
        driver.waitFor("the flexiplan on the account") { boughtOfferIds().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("FlexiOV0D1024S0VL7"), boughtOfferIds())
        assertEquals(5000.0 - 1800.0, balance(), 0.0)
    }

    @Test
    fun aPacksRowOpensItsDetailsWhoseBuyButtonBuysIt() {
        val dashboard = driver.signIn()
        openShopTab(dashboard, "voice", R.id.packRecyclerView, 0).findViewById<View>(R.id.layoutPackItem).performClick()
        val details = driver.waitFor("the pack details") { dashboard.shown<PackDetailsFragment>()?.view }
        assertEquals("100 Minutes", details.findViewById<TextView>(R.id.tvPackTitle).text.toString())
        details.findViewById<View>(R.id.btnBuyPack).performClick()
        confirmPurchase(dashboard)
        driver.waitFor("the purchase result") { dashboard.shown<PackPurchaseDialogFragment>() }
        assertEquals(listOf("VOICE-100"), boughtOfferIds())
        assertEquals(5000.0 - 1500.0, balance(), 0.0)
    }

    @Test
    fun aPackWithAddOnsBuysThePackAndThenTheChosenAddOn() {
        val dashboard = driver.signIn()
        openShopTab(dashboard, "sms", R.id.packRecyclerView, 0).findViewById<View>(R.id.btnBuy).performClick()
        val started = driver.waitFor("the add-on screen") {
            shadowOf(driver.app).nextStartedActivity?.takeIf { it.component?.className == PackWithAddOnActivity::class.java.name }
        }
        val addOns = driver.open<PackWithAddOnActivity>(started)
        driver.waitFor("the add-on list") {
            addOns.findViewById<RecyclerView>(R.id.rvAddOnPack).takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?.let { it.measure(0, 0); it.layout(0, 0, 1080, 2000); it.findViewHolderForAdapterPosition(0)?.itemView }
        }.performClick()
        addOns.findViewById<View>(R.id.btBuyNow).performClick()
        driver.waitFor("the pack and its add-on on the account") { boughtOfferIds().takeIf { it.size == 2 } }
        assertEquals(listOf("SMS-100", "VOICE-100"), boughtOfferIds())
        assertEquals(5000.0 - 500.0 - 1500.0, balance(), 0.0)
    }

    @Test
    fun aPrepaidNumberSwitchesToAPostpaidPlanFromTheShopsPlans() {
        account().getAsJsonObject("balance").addProperty("main", 20000.0)
        val dashboard = driver.signIn()
        val home = driver.waitFor("home") { dashboard.supportFragmentManager.findFragmentById(R.id.container) as? HomeFragment }
        home.deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/pretopost"), R.id.container) { dashboard.handleDeeplink(it) }
        driver.waitFor("the postpaid plans") {
            dashboard.shown<ShopPostpaidFragment>()?.view?.findViewById<RecyclerView>(R.id.rvList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?.let { it.measure(0, 0); it.layout(0, 0, 1080, 4000); it.findViewHolderForAdapterPosition(0)?.itemView }
        }.findViewById<View>(R.id.tvTellMeMore).performClick()
        driver.waitFor("the plan details") {
            dashboard.shown<PlanDetailsFragment>()?.view?.takeIf { it.findViewById<TextView>(R.id.planDetailsTitle).text.isNotEmpty() }
        }.also { pause() }.findViewById<View>(R.id.btnSwitchToPostpaid).performClick()
        driver.waitFor("the switch confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.btnOK).performClick()
        driver.waitFor("the postpaid account") { account().getAsJsonObject("accountTab").getAsJsonObject("profile").takeIf { it["accountType"].asString == "postpaid" } }
        assertEquals(20000.0 - 10000.0, balance(), 0.0)
    }
}
