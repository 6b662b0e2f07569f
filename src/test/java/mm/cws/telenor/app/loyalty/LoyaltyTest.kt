/*
 * Drives the loyalty screens under Robolectric. Each test signs in through AppDriver, opens the
 * loyalty page and waits for the tier text. It then taps rows and buttons and checks screen text,
 * toasts, the favourites repository and the loyalty state in the driver's server store.
 * driver.waitFor takes a label and a lambda and returns the lambda's non-null result, so the
 * lambdas use takeIf to turn an unmet condition into null.
 */
package mm.cws.telenor.app.loyalty

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.game.openPage
import mm.cws.telenor.app.game.screen
import mm.cws.telenor.app.game.state
import mm.cws.telenor.app.game.tapItem
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository
import mm.cws.telenor.app.mvp.view.loyality.AllRewardsFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyBenifitsFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyPartnerOfferCoupon
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyPartnerOfferListFragment
import mm.cws.telenor.app.mvp.view.loyality.MyFavouritesFragment
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Returns the dashboard and the loyalty home's root view only after tvStarStatus has non-empty
     * text. Callers can then read the tier and the lists once the first load has filled them.
     */
    private fun openLoyalty(): Pair<DashboardMainActivity, android.view.View> {
        val dashboard = driver.signIn()
        driver.openPage(dashboard, "loyalty")
        val view = driver.screen<LoyaltyHomeFragment>(dashboard).requireView()
        driver.waitFor("tier") { view.findViewById<TextView>(R.id.tvStarStatus).text.toString().takeIf { it.isNotEmpty() } }
        return dashboard to view
    }

    @Test
    fun loyaltyHomeShowsTheTierAndHotDeals() {
        val (dashboard, view) = openLoyalty()
        // With no loyalty seed of its own, the account is expected to show the silver-member text.
        assertEquals(dashboard.getString(R.string.you_are_silver_member), view.findViewById<TextView>(R.id.tvStarStatus).text.toString())
        driver.waitFor("hot deals") { view.findViewById<RecyclerView>(R.id.rvHotDeals).adapter?.itemCount?.takeIf { it > 0 } }
    }

    @Test
    fun redeemingAHotDealIssuesACouponAndTakesThePoints() {
        val (dashboard, view) = openLoyalty()
        val deals = view.findViewById<RecyclerView>(R.id.rvHotDeals)
        driver.waitFor("hot deals") { deals.adapter?.itemCount?.takeIf { it > 0 } }
        // With no child given, tapItem taps the row itself rather than a view inside it.
        driver.tapItem(deals)
        val offers = driver.screen<LoyaltyPartnerOfferListFragment>(dashboard).requireView().findViewById<RecyclerView>(R.id.rvList)
        driver.waitFor("offers") { offers.adapter?.itemCount?.takeIf { it > 0 } }
        driver.tapItem(offers, child = R.id.btnRedeemOffer)
        val coupon = driver.screen<LoyaltyPartnerOfferCoupon>(dashboard)
        // The loyalty state must now hold exactly one coupon, and its couponCode must be the code
        // shown on the coupon screen.
        val issued = driver.state("loyalty")!!.getAsJsonArray("coupons")
        assertEquals(1, issued.size())
        assertEquals(issued[0].asJsonObject["couponCode"].asString, coupon.requireView().findViewById<TextView>(R.id.tvCouponCode).text.toString())
        // Only a drop below 1200 points is checked, so the test does not depend on the offer's
        // exact cost.
        assert(driver.state("loyalty")!!["points"].asInt < 1200)
    }

    @Test
    fun theHeartOnAPartnerOfferTogglesItAsAFavourite() {
        val (dashboard, view) = openLoyalty()
        // waitFor hands back the RecyclerView itself once it has rows, so its result can be tapped
        // directly.
        driver.tapItem(driver.waitFor("hot deals") { view.findViewById<RecyclerView>(R.id.rvHotDeals).takeIf { (it.adapter?.itemCount ?: 0) > 0 } })
        val offers = driver.screen<LoyaltyPartnerOfferListFragment>(dashboard).requireView().findViewById<RecyclerView>(R.id.rvList)
        driver.waitFor("offers") { offers.adapter?.itemCount?.takeIf { it > 0 } }
        // The favourites holder is fetched before the taps, keyed by the signed-in MSISDN, so its
        // value can be read after each tap.
        val saved = MyFavouritesRepository(driver.app).getAll(UserSession.dataManager.msisdn)
        driver.tapItem(offers, child = R.id.imgLike)
        assertEquals(dashboard.getString(R.string.label_added_fav), ShadowToast.getTextOfLatestToast())
        // singleOrNull passes only when exactly one favourite is stored, so two stored rows would
        // keep the wait going.
        driver.waitFor("the favourite saved") { saved.value?.singleOrNull() }
        driver.tapItem(offers, child = R.id.imgLike) // a second tap takes it out again
        assertEquals(dashboard.getString(R.string.label_remove_fav), ShadowToast.getTextOfLatestToast())
        driver.waitFor("the favourite removed") { saved.value?.takeIf { it.isEmpty() } }
    }

    @Test
    fun thePartnerOffersShowTheRedeemPageCards() {
        val (dashboard, view) = openLoyalty()
        driver.tapItem(driver.waitFor("hot deals") { view.findViewById<RecyclerView>(R.id.rvHotDeals).takeIf { (it.adapter?.itemCount ?: 0) > 0 } })
        val offers = driver.screen<LoyaltyPartnerOfferListFragment>(dashboard)
        // The redeem-page cards sit in a child fragment placed in cardFragmentContainer; the !!
        // fails at once if none was added there.
        val cards = offers.childFragmentManager.findFragmentById(R.id.cardFragmentContainer)!!.requireView()
        // Screens.texts gathers the texts under the card view, and the wait ends when one equals
        // the heading exactly.
        driver.waitFor("the redeem page's card") { Screens.texts(cards).firstOrNull { it == "More ways to earn" } }
    }

    @Test
    fun starBenefitsShowTheDetailsItIsGiven() {
        // The seed is written into the server store before openLoyalty signs in, so the first
        // loyalty load already sees it.
        driver.server.store().account(driver.msisdn).seed.add("loyalty", com.google.gson.JsonObject().apply { addProperty("starStatusCode", 1) }) // not a member: the benefits row shows
        val (dashboard, view) = openLoyalty()
        driver.tap(view.findViewById(R.id.rlBenifitsOfTelenorStar))
        val benefits = driver.screen<LoyaltyBenifitsFragment>(dashboard)
        assertEquals("Telenor STAR members earn points on every top-up and redeem them for partner rewards.",
            benefits.requireView().findViewById<TextView>(R.id.tvStarBenifits).text.toString())
    }

    /**
     * Returns the first child fragment of type T whose view has been created, waiting until the
     * pager builds it; the class's simple name labels the wait.
     */
    private inline fun <reified T : Fragment> Fragment.tab(): T = driver.waitFor(T::class.java.simpleName) {
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
    }

    @Test
    fun allRewardsSearchAndALikeFillTheFavouritesTab() {
        val (dashboard, view) = openLoyalty()
        val home = driver.screen<LoyaltyHomeFragment>(dashboard)
        val all = home.tab<AllRewardsFragment>().requireView()
        val rewards = all.findViewById<RecyclerView>(R.id.rvAllRewards)
        // The list must hold exactly 5 items before searching, so the filtered counts below are
        // measured against the full list.
        driver.waitFor("all rewards") { rewards.adapter?.itemCount?.takeIf { it == 5 } } // two categories, three partners
        // Setting the text alone triggers the filter; no submit tap follows.
        all.findViewById<EditText>(R.id.searchAllRewards).setText("city")
        driver.waitFor("search") { rewards.adapter?.itemCount?.takeIf { it == 1 } }
        // The like goes on the single row matching "city", which is the one item the favourites
        // tab must show at the end.
        driver.tapItem(rewards, child = R.id.vFavourite)
        all.findViewById<EditText>(R.id.searchAllRewards).setText("zzzz") // no partner or category matches
        // A search with no matches must leave the stored favourite in place; the favourites tab
        // below checks it.
        driver.waitFor("an empty search result") { rewards.adapter?.itemCount?.takeIf { it == 0 } }
        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 2 is the favourites tab here, and the test waits until its view is VISIBLE before
        // tapping it.
        driver.waitFor("favourites tab") { tabs.getTabAt(2)?.view?.takeIf { it.visibility == android.view.View.VISIBLE } }
        driver.tap(tabs.getTabAt(2)!!.view)
        val favourites = home.tab<MyFavouritesFragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
        driver.waitFor("favourite") { favourites.adapter?.itemCount?.takeIf { it == 1 } }
    }
}
