/*
 * Robolectric tests of the star loyalty screens. openStar signs in, opens the star-point page from
 * the dashboard and drives the StarActivity it starts. The screens inside are Navigation fragments
 * under nav_host_fragment: top waits for the host's current destination of a given type, while all
 * walks the whole fragment tree to find nested fragments. Redemptions are checked against the
 * loyalty state that driver.state reads from the server. The Near Me test fixes the device
 * location and checks that the partner list and the map camera come back after the activity is
 * recreated.
 */
package mm.cws.telenor.app.star

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.game.confirmDialog
import mm.cws.telenor.app.game.openPage
import mm.cws.telenor.app.game.state
import mm.cws.telenor.app.game.tapItem
import mm.cws.telenor.app.star.view.StarActivity
import mm.cws.telenor.app.star.view.fragments.StarPointActivityFragment
import mm.cws.telenor.app.star.view.fragments.StarRewardCouponFragment
import mm.cws.telenor.app.star.view.fragments.StarRewardDetailsFragment
import mm.cws.telenor.app.star.view.fragments.StarStatusFragment
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.view.fragments.starrewards.StarNearMeFragment
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsFragment
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsNavActions
import mm.cws.telenor.app.star.view.fragments.starrewards.StarTelenorRewardsFragment
import mm.cws.telenor.app.game.findViewsOf
import mm.cws.telenor.app.game.dialogText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StarTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    private fun openStar(): StarActivity {
        val dashboard = driver.signIn()
        driver.openPage(dashboard, "star-point")
        return driver.open(driver.nextStarted())
    }

    private fun StarActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The primary navigation fragment of the host's child manager is the current destination; the
     * reified type's simple name labels the wait.
     */
    private inline fun <reified T : Fragment> StarActivity.top(): T = driver.waitFor(T::class.java.simpleName) {
        (host().childFragmentManager.primaryNavigationFragment as? T)?.takeIf { it.view != null }
    }

    /**
     * Searches the whole fragment tree for the rewards page, then waits until its hot deals list
     * has items before returning it.
     */
    private fun StarActivity.rewards(): RecyclerView {
        val rewards = driver.waitFor("rewards page") {
            all(supportFragmentManager.fragments).filterIsInstance<StarRewardsFragment>().firstOrNull { it.view != null }
        }
        val deals = rewards.requireView().findViewById<RecyclerView>(R.id.rvHotDeals)
        driver.waitFor("hot deals") { deals.adapter?.itemCount?.takeIf { it > 0 } }
        return deals
    }

    /**
     * Recursive, so fragments at any depth are returned, each parent before its children.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun starActivityShowsTheRewardsAndNearMeTabs() {
        val star = openStar()
        // Waits for exactly two tabs before checking their labels in order.
        val tabs = driver.waitFor("tabs") { star.findViewById<TabLayout>(R.id.tabLayoutStarReward)?.takeIf { it.tabCount == 2 } }
        assertEquals(star.getString(R.string.rewards), tabs.getTabAt(0)!!.text)
        assertEquals(star.getString(R.string.near_me), tabs.getTabAt(1)!!.text)
    }

    @Test
    fun starRewardsListTheHotDeals() {
        val deals = openStar().rewards()
        // The seed holds a single hot deal.
        assertEquals(1, deals.adapter!!.itemCount)
    }

    @Test
    fun redeemingAPartnerRewardTakesThePointsAndShowsTheCoupon() {
        val star = openStar()
        driver.tapItem(star.rewards())
        val details = star.top<StarRewardDetailsFragment>()
        driver.tap(details.requireView().findViewById(R.id.btnRedeemOffer))
        driver.confirmDialog()
        val coupon = star.top<StarRewardCouponFragment>()
        // The coupon code shown must equal the first coupon the server issued.
        val issued = driver.state("loyalty")!!.getAsJsonArray("coupons")
        assertEquals(issued[0].asJsonObject["couponCode"].asString, coupon.requireView().findViewById<TextView>(R.id.tvCouponCode).text.toString())
        // Only a deduction below 1200 is checked; the exact cost is not asserted.
        assert(driver.state("loyalty")!!["points"].asInt < 1200)
    }

    @Test
    fun redeemingATelcoRewardFromItsListTakesThePoints() {
        val star = openStar()
        star.rewards()
        val telco = driver.waitFor("telco rewards") { all(star.supportFragmentManager.fragments).filterIsInstance<StarTelenorRewardsFragment>().firstOrNull { it.view != null } }
        val list = telco.requireView().findViewsOf<RecyclerView>().single()
        // height > 0 means the row has been laid out and can take a tap.
        driver.tap(driver.waitFor("the 1GB reward") { list.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.height > 0 } }) // below its category
        driver.tap(star.top<StarRewardDetailsFragment>().requireView().findViewById(R.id.btnRedeemOffer))
        driver.confirmDialog()
        driver.dialogText("Your reward 1GB Data has been added to your number.")
        // The telco reward leaves exactly 800 points.
        assertEquals(800, driver.state("loyalty")!!["points"].asInt)
    }

    @Test
    fun starStatusAndPointActivityOpenFromTheRewards() {
        val star = openStar()
        star.rewards()
        // Status is reached by navigating the controller directly, then popped to get back to the
        // rewards.
        star.host().navController.navigate(StarRewardsNavActions.toStatus())
        star.top<StarStatusFragment>()
        star.host().navController.popBackStack()
        // isShown waits for the rewards page to be visible again after the pop; the points view's
        // single Group is what opens the point activity.
        driver.tap(driver.waitFor("the points") { star.findViewById<View>(R.id.starcineStatusPoints)?.takeIf { it.isShown } }.findViewsOf<Group>().single())
        star.top<StarPointActivityFragment>()
    }

    @Test
    fun nearMeShowsThePartnersNearestFirstAroundTheUser() {
        val star = openStar()
        star.rewards()
        // The location is set before the tab opens, so Near Me has it on its first load.
        driver.locateAt(16.80, 96.16) // in Yangon
        driver.tap(star.findViewById<TabLayout>(R.id.tabLayoutStarReward).getTabAt(1)!!.view)
        val nearMe = driver.waitFor("near me") { all(star.supportFragmentManager.fragments).filterIsInstance<StarNearMeFragment>().firstOrNull { it.isResumed } }
        val carousel = nearMe.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        @Suppress("UNCHECKED_CAST")
        val offers = driver.waitFor("the partners") { (carousel.adapter as androidx.recyclerview.widget.ListAdapter<LoyaltyOffer, *>).currentList.takeIf { it.size == 3 } }
        assertEquals(listOf("City Mart", "Burger House", "Cafe Yangon"), offers.map { it.name })
        // Partners come nearest first, and each has one location whose marker is titled with the
        // partner's name.
        assertEquals(offers.map { it.name }, offers.map { it.locations!!.single().marker!!.title })
        var map: GoogleMap? = null
        (nearMe.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        driver.waitFor("the camera on the user") { map?.cameraPosition?.target?.takeIf { it == LatLng(16.80, 96.16) } }
        star.recreate() // the phone turned: a new Near Me and map over the partners and location already found
        // The recreated activity comes from the driver; star itself is not used after this.
        val turned = driver.turned(star)
        val nearMeAgain = driver.waitFor("near me again") { all(turned.supportFragmentManager.fragments).filterIsInstance<StarNearMeFragment>().firstOrNull { it.isResumed } }
        @Suppress("UNCHECKED_CAST")
        val list = nearMeAgain.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as androidx.recyclerview.widget.ListAdapter<LoyaltyOffer, *>
        // The null-safe marker lets the wait retry until the new list's markers carry the same
        // names as before.
        driver.waitFor("the partners on the new map") { list.currentList.map { it.locations!!.single().marker?.title }.takeIf { it == offers.map { o -> o.name } } }
        // Cleared so the old map cannot satisfy the next wait.
        map = null
        (nearMeAgain.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        driver.waitFor("the camera on the user again") { map?.cameraPosition?.target?.takeIf { it == LatLng(16.80, 96.16) } }
    }
}
