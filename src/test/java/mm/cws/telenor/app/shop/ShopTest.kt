/*
 * Robolectric tests of the shop. Each test signs in and taps real views through the pack tabs, the
 * detail pages, the flexiplan builder, the add-on screen or the postpaid plans. It then checks the
 * account in the driver's server store rather than what the screens say. account, balance and
 * boughtOfferIds read that store's seed JSON on each call, so assertions compare offer ids and the
 * main balance as they are at that moment. Every wait hands driver.waitFor a block that yields
 * null until its condition holds and then uses the non-null value it returns. reseedShop restarts
 * the server from an edited copy of the seed for tests that need another catalogue.
 */
package mm.cws.telenor.app.shop

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView
import mm.cws.telenor.app.mvp.view.shop.FlexiplanFragment
import mm.cws.telenor.app.mvp.view.shop.PackDetailsFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidFragment
import mm.cws.telenor.app.mvp.view.account.PlanDetailsFragment
import mm.cws.telenor.app.home.HomeFragment
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import mm.cws.telenor.app.mvp.view.shop.ShopPacksSubFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment
import mm.cws.telenor.app.mvp.view.shop.packs.getPackTab
import mm.cws.telenor.app.pack_purchase.PackPurchaseDialogFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.pack_purchase.PackWithAddOnActivity
import mm.cws.telenor.app.pack_purchase.ShakeAndWinDialog
import mm.cws.telenor.app.pack_purchase.ShakeNWinSuccessDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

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

    /**
     * Read afresh on each call; edits made through it before signIn set up the account that the
     * test then signs into.
     */
    private fun account() = driver.server.store().account(driver.msisdn).seed
    private fun balance() = account().getAsJsonObject("balance")["main"].asDouble
    /**
     * An account with no packs array yields an empty list rather than null, so a number that
     * bought nothing compares equal to emptyList.
     */
    private fun boughtOfferIds() = account().getAsJsonArray("packs")?.map { it.asJsonObject["offerId"].asString }.orEmpty()

    /**
     * Only the activity's own fragments and their direct children are listed; fragments nested
     * deeper are not found here.
     */
    private fun FragmentActivity.all(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /**
     * A fragment counts only when it is resumed and has a view; the first such match in all's
     * order wins, and null means none is up yet.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
        all().filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null }

    /** The Shop tab of the bottom bar with its tab [tab] tapped; the row [row] of its pack list, once laid out. */
    private fun openShopTab(activity: FragmentActivity, tab: String, listId: Int, row: Int): View {
        selectShopTab(activity, tab)
        // The block yields null until the list holds more than row items (row 1 needs at least 2),
        // and the row is scrolled to first because RecyclerView binds holders only near the
        // viewport; isLaidOut makes sure the returned row has been measured before it is tapped.
        return driver.waitFor("the $tab packs") {
            activity.shown<PackTabsFragment>()!!.view?.findViewById<RecyclerView>(listId)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > row }
                ?.let { it.scrollToPosition(row); it.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { v -> v.isLaidOut } }
        }
    }

    private fun selectShopTab(activity: FragmentActivity, tab: String) {
        // Tapping Shop on the bottom bar brings up the PackTabsFragment whose tab layout is then
        // waited for until it has at least one tab.
        driver.tap(activity.findViewById(R.id.navShop))
        val tabs = driver.waitFor("the pack tabs") {
            activity.shown<PackTabsFragment>()?.view?.findViewById<TabLayout>(R.id.tabLayoutPacks)?.takeIf { it.tabCount > 0 }
        }
        // The tab is matched by its pack tab id, not its label; first throws if no tab has the id
        // [tab].
        driver.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.getPackTab()?.id == tab }.view)
    }

    /** Taps Buy now in the purchase sheet once it shows the pack. */
    private fun confirmPurchase(activity: FragmentActivity) = driver.tap(driver.waitFor("the purchase sheet") {
        // isShown is true only when the button and every ancestor are visible, so the tap waits
        // for the sheet itself to be on screen.
        activity.shown<PackPurchaseFragment>()?.view?.findViewById<View>(R.id.btnBuyNow)?.takeIf { it.isShown }
    })

    @Test
    fun buyingAPackFromTheShopTabChargesItsPriceAndShowsTheResult() {
        // The main balance is raised before signIn so both packs fit: 8000 − 3000 for the
        // international pack leaves 5000, and the roaming pack later takes that to exactly 0.
        account().getAsJsonObject("balance").addProperty("main", 8000.0)
        val dashboard = driver.signIn()
        driver.tap(openShopTab(dashboard, "international", R.id.packRecyclerView, 0).findViewById<View>(R.id.btnBuy))
        confirmPurchase(dashboard)
        driver.waitFor("the purchase result") { dashboard.shown<PackPurchaseDialogFragment>() }
        assertEquals(listOf("IDD-SG-30"), boughtOfferIds())
        // A delta of 0.0 makes the balance check exact.
        assertEquals(8000.0 - 3000.0, balance(), 0.0)
        // Closed, the result leaves the home counting its 30 minutes with the voice, no longer saying "You have no packs".
        driver.tap(dashboard.shown<PackPurchaseDialogFragment>()!!.requireView().findViewById(R.id.btnSwitchPlan))
        driver.tap(dashboard.findViewById(R.id.navHome))
        val home = driver.shown<HomeFragment>(dashboard)
        // The no-packs view turning GONE marks the home's pack list as loaded, and the 30 minutes
        // are then read from the capsule at adapter position 1.
        driver.waitFor("the pack on the home") { home.binding.noPacks.root.takeIf { it.visibility == View.GONE } }
        assertEquals("30", home.binding.balance.appHomePacksPieData.horizontalScrollViewCapsule.findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<TextView>(R.id.tvPlanBenifitsUsed).text.toString())
        // A roaming pack is bought as itself, at its own price, and the home counts its data.
        driver.tap(openShopTab(dashboard, "roaming", R.id.packRecyclerView, 0).findViewById<View>(R.id.btnBuy))
        confirmPurchase(dashboard)
        driver.waitFor("the purchase result") { dashboard.shown<PackPurchaseDialogFragment>() }
        // Offer ids are expected in the order bought, the earlier pack first.
        assertEquals(listOf("IDD-SG-30", "ROAM-TH-1GB"), boughtOfferIds())
        assertEquals(0.0, balance(), 0.0)
        driver.tap(dashboard.shown<PackPurchaseDialogFragment>()!!.requireView().findViewById(R.id.btnSwitchPlan))
        driver.tap(dashboard.findViewById(R.id.navHome))
        // The data capsule is waited for at position 0 until it reads 1024, as the home fills it
        // only after the navigation.
        driver.waitFor("the data on the home") { driver.shown<HomeFragment>(dashboard).binding.balance.appHomePacksPieData.horizontalScrollViewCapsule
            .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvPlanBenifitsUsed)?.text?.takeIf { it.toString() == "1024" } }
    }

    @Test
    fun aRoamingCardsPageGoesBackToTheShopTabWithItsBar() {
        val dashboard = driver.signIn()
        // Row 1 of the roaming list is a card rather than a pack, identified by its non-empty
        // texts.
        val card = openShopTab(dashboard, "roaming", R.id.packRecyclerView, 1)
        assertEquals(listOf("Roaming in Thailand", "Partner networks and rates", "View more"), Screens.texts(card).filter { it.isNotEmpty() })
        driver.tap(card.findViewById<View>(R.id.offerActionText))
        driver.waitFor("the card's page") { dashboard.shown<FragmentCommonInAppWebView>() }
        // The device's Back key.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dashboard.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        // Runs the queued back handling on the main looper before the checks below.
        ShadowLooper.idleMainLooper()
        assertTrue(driver.shown<PackTabsFragment>(dashboard).isVisible)
        assertTrue(dashboard.findViewById<View>(R.id.bottomNavLayout).isShown)
        // The Shop label keeps the accent colour, so the bar still marks Shop as selected after
        // Back.
        assertEquals(dashboard.getColor(R.color.colorAccent), dashboard.findViewById<TextView>(R.id.tvNavShop).currentTextColor)
    }

    @Test
    fun aPackDearerThanTheBalanceIsRefusedWithTheTopUpPrompt() {
        // No balance is set here, so the seed's 5000 applies, and row 1 of the data tab costs more
        // than that.
        val dashboard = driver.signIn()
        driver.tap(openShopTab(dashboard, "data", R.id.packRecyclerView, 1).findViewById<View>(R.id.btnBuy))
        // The refusal is a plain dialog rather than a fragment, so it is found through
        // ShadowDialog's latest dialog.
        driver.waitFor("the low balance prompt") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNull(dashboard.shown<PackPurchaseDialogFragment>())
        // Nothing is bought and the balance stays at 5000, so the refusal happens before any
        // charge.
        assertEquals(emptyList<String>(), boughtOfferIds())
        assertEquals(5000.0, balance(), 0.0)
    }

    @Test
    fun aPromoPackWithShakeAndWinPlaysTheShakeAfterThePurchase() {
        val dashboard = driver.signIn()
        // Promo packs sit in a list with id rvList and a btnBuyNowPack button, unlike the
        // packRecyclerView and btnBuy of the other tabs.
        driver.tap(openShopTab(dashboard, "promo", R.id.rvList, 0).findViewById<View>(R.id.btnBuyNowPack))
        confirmPurchase(dashboard)
        driver.waitFor("the shake and win result") { dashboard.shown<ShakeNWinSuccessDialog>() }
        assertEquals(listOf("PROMO-3GB"), boughtOfferIds())
        // 5000 − 3000 = 2000 is what the promo pack charges.
        assertEquals(3000.0, balance(), 0.0)
    }

    @Test
    fun aShakeBeforeTheAutomaticShakeWinsOnceWithoutAnError() {
        val dashboard = driver.signIn()
        driver.tap(openShopTab(dashboard, "promo", R.id.rvList, 0).findViewById<View>(R.id.btnBuyNowPack))
        confirmPurchase(dashboard)
        val shake = driver.waitFor("the shake and win") { dashboard.shown<ShakeAndWinDialog>() }
        // The automatic shake (5 s after the dialog opens) is due when the user shakes the phone.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
        // The shake is delivered by calling hearShake directly instead of through the
        // accelerometer.
        shake.hearShake()
        // It closes on the win alone: a second request for the same win would be refused with an error over it.
        driver.waitFor("the shake to close") { shake.takeIf { !it.isAdded } }
        // One entry per showing dialog, so a second win or an error dialog would make this list
        // longer than one.
        assertEquals(listOf(listOf("You won 100 MB of bonus data.", "OK")),
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { Screens.texts(it.window!!.decorView) })
    }

    /** The flexiplan tab's builder at its price, then its Buy now: the checkout's view. */
    private fun openFlexiplanCheckout(dashboard: FragmentActivity): View {
        selectShopTab(dashboard, "flexiplan")
        val builder = driver.waitFor("the flexiplan price") {
            // The price text stays empty until the builder has priced its combination, so reading
            // it earlier would compare an empty string.
            dashboard.shown<ShopPacksSubFragment>()?.view?.takeIf { it.findViewById<TextView>(R.id.tvPrice).text.isNotEmpty() }
        }
        assertEquals("Ks 1,800", builder.findViewById<TextView>(R.id.tvPrice).text.toString())
        driver.tap(builder.findViewById(R.id.btnFlexiBuyNow))
        // Returns the checkout's view; its own btnFlexiBuyNow then completes the purchase.
        return driver.waitFor("the flexiplan checkout") { dashboard.shown<FlexiplanFragment>()?.view }
    }

    /** The stand-in server started anew from a copy of its seed whose shop [change] alters. */
    private fun reseedShop(change: (JsonObject) -> Unit) {
        // The current server is stopped before a new AppDriver is built, so the fresh driver
        // starts one from the edited seed.
        driver.server.stop()
        // Only the shop object is handed to change; the seed file on disk is untouched, and the
        // edited copy goes to a temp file deleted when the JVM exits.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject.also { change(it.getAsJsonObject("shop")) }
        System.setProperty("app.api.seed", File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path)
        // The property is cleared in finally, so it is set only while this AppDriver is
        // constructed, even if construction throws.
        try { driver = AppDriver() } finally { System.clearProperty("app.api.seed") }
    }

    @Test
    fun aBuilderWithNothingPreselectedEnablesTheDataOfTheValidityTapped() {
        // With selected removed nothing is preselected, and enabled allows just the 5120 internet
        // option for day_30.
        reseedShop { shop -> shop.getAsJsonObject("flexiplan").run {
            remove("selected")
            getAsJsonObject("flexiResponse").add("enabled", JsonParser.parseString("""{"day_30": {"internet": ["5120"]}}"""))
        } }
        val dashboard = driver.signIn()
        selectShopTab(dashboard, "flexiplan")
        val builder = driver.waitFor("the flexiplan builder") { dashboard.shown<ShopPacksSubFragment>()?.view }
        // findViewsWithText matches substrings case-insensitively, so each candidate's text is
        // compared again for an exact match.
        fun chip(text: String) = driver.waitFor("the chip $text") {
            arrayListOf<View>().also { builder.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as TextView).text.toString() == text }
        }
        driver.tap(chip("30 days"))
        // 5.0 GB is the 5120 entry enabled for day_30, so after tapping 30 days it alone carries
        // id 1.
        assertEquals(listOf(-1, 1), listOf(chip("1.0 GB").id, chip("5.0 GB").id)) // disabled, enabled
    }

    @Test
    fun theFlexiplanBuilderBuysItsChosenCombinationAtItsPrice() {
        val dashboard = driver.signIn()
        val checkout = openFlexiplanCheckout(dashboard)
        driver.tap(checkout.findViewById(R.id.btnFlexiBuyNow))
        // The purchase reaches the account only after a request, so the ids are waited for before
        // the exact assertion.
        driver.waitFor("the flexiplan on the account") { boughtOfferIds().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("FlexiOV0D1024S0VL7"), boughtOfferIds())
        // The charge equals the Ks 1,800 price checked on the builder.
        assertEquals(5000.0 - 1800.0, balance(), 0.0)
    }

    @Test
    fun aFlexiplanGiftIsChargedToTheGiverAndGivenToTheRecipientOnItsOtp() {
        val dashboard = driver.signIn()
        val checkout = openFlexiplanCheckout(dashboard)
        driver.tap(checkout.findViewById(R.id.cbGift))
        checkout.findViewById<EditText>(R.id.etGiftNumber).setText("09797654321")
        driver.tap(checkout.findViewById(R.id.btnGetOtp))
        driver.waitFor("the OTP sent") { checkout.findViewById<TextView>(R.id.tvOtpSent).text.takeIf { it.isNotEmpty() } }
        // The OTP is read from the server store for the signed-in number, so no SMS is needed.
        val code = driver.server.store().lastOtp(driver.msisdn)!!
        // Each of the four digits goes into its own box, in order.
        listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4).forEachIndexed { i, id -> checkout.findViewById<EditText>(id).setText(code[i].toString()) }
        driver.tap(checkout.findViewById(R.id.btnFlexiBuyNow))
        // The recipient's account is keyed without the leading zero that was typed into the gift
        // field.
        val recipient = driver.server.store().account("9797654321").seed
        driver.waitFor("the gift on the recipient's account") { recipient.getAsJsonArray("packs")?.map { it.asJsonObject["offerId"].asString } }
            .let { assertEquals(listOf("FlexiOV0D1024S0VL7"), it) }
        // The giver gets no pack but still pays the 1800.
        assertEquals(emptyList<String>(), boughtOfferIds())
        assertEquals(5000.0 - 1800.0, balance(), 0.0)
    }

    @Test
    fun aPacksRowOpensItsDetailsWhoseBuyButtonBuysIt() {
        val dashboard = driver.signIn()
        // Tapping the row's body, not its buy button, opens the pack details.
        driver.tap(openShopTab(dashboard, "voice", R.id.packRecyclerView, 0).findViewById<View>(R.id.layoutPackItem))
        val details = driver.waitFor("the pack details") { dashboard.shown<PackDetailsFragment>()?.view }
        assertEquals("100 Minutes", details.findViewById<TextView>(R.id.tvPackTitle).text.toString())
        driver.tap(details.findViewById<View>(R.id.btnBuyPack))
        // Buying from the details goes through the same purchase sheet as buying from the list.
        confirmPurchase(dashboard)
        driver.waitFor("the purchase result") { dashboard.shown<PackPurchaseDialogFragment>() }
        assertEquals(listOf("VOICE-100"), boughtOfferIds())
        // VOICE-100 costs 1500.
        assertEquals(5000.0 - 1500.0, balance(), 0.0)
    }

    @Test
    fun aDataPacksDetailsListWhatThePackGives() {
        val dashboard = driver.signIn()
        driver.tap(openShopTab(dashboard, "data", R.id.packRecyclerView, 0).findViewById(R.id.layoutPackItem))
        val details = driver.waitFor("the pack details") { dashboard.shown<PackDetailsFragment>()?.view }
        assertEquals("1024 MB", details.findViewById<TextView>(R.id.tvVolumeItemOne).text.toString())
    }

    @Test
    fun aPackWithAddOnsBuysThePackAndThenTheChosenAddOn() {
        val dashboard = driver.signIn()
        driver.tap(openShopTab(dashboard, "sms", R.id.packRecyclerView, 0).findViewById<View>(R.id.btnBuy))
        // An sms pack with add-ons starts PackWithAddOnActivity, which Robolectric records as a
        // started intent; it is waited for, then driven to a live activity.
        val started = driver.waitFor("the add-on screen") {
            shadowOf(driver.app).nextStartedActivity?.takeIf { it.component?.className == PackWithAddOnActivity::class.java.name }
        }
        val addOns = driver.open<PackWithAddOnActivity>(started)
        // Tapping the first laid-out add-on row chooses that add-on before Buy now.
        driver.tap(driver.waitFor("the add-on list") {
            addOns.findViewById<RecyclerView>(R.id.rvAddOnPack).takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isLaidOut }
        })
        driver.tap(addOns.findViewById<View>(R.id.btBuyNow))
        // The pack and its add-on are bought as two purchases, so the wait lasts until both ids
        // are on the account.
        driver.waitFor("the pack and its add-on on the account") { boughtOfferIds().takeIf { it.size == 2 } }
        assertEquals(listOf("SMS-100", "VOICE-100"), boughtOfferIds())
        // 500 for SMS-100 plus 1500 for the VOICE-100 add-on leaves 3000.
        assertEquals(5000.0 - 500.0 - 1500.0, balance(), 0.0)
    }

    @Test
    fun aPrepaidNumberSwitchesToAPostpaidPlanFromTheShopsPlans() {
        // 20000 leaves room for the switch's 10000 charge checked at the end.
        account().getAsJsonObject("balance").addProperty("main", 20000.0)
        val dashboard = driver.signIn()
        // Looks only at the fragment in the container slot, unlike shown, which searches all
        // fragments.
        val home = driver.waitFor("home") { dashboard.supportFragmentManager.findFragmentById(R.id.container) as? HomeFragment }
        home.deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/pretopost"), R.id.container) { dashboard.handleDeeplink(it) }
        driver.tap(driver.waitFor("the postpaid plans") {
            dashboard.shown<ShopPostpaidFragment>()?.view?.findViewById<RecyclerView>(R.id.rvList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isLaidOut }
        }.findViewById(R.id.tvTellMeMore))
        driver.tap(driver.waitFor("the plan details") {
            dashboard.shown<PlanDetailsFragment>()?.view?.takeIf { it.findViewById<TextView>(R.id.planDetailsTitle).text.isNotEmpty() }
        }.findViewById(R.id.btnSwitchToPostpaid))
        // The confirmation is a plain dialog found through ShadowDialog and confirmed with its
        // btnOK.
        driver.tap(driver.waitFor("the switch confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById(R.id.btnOK))
        // The switch shows up in the store as the profile's accountType turning postpaid.
        driver.waitFor("the postpaid account") { account().getAsJsonObject("accountTab").getAsJsonObject("profile").takeIf { it["accountType"].asString == "postpaid" } }
        assertEquals(20000.0 - 10000.0, balance(), 0.0)
    }
}
