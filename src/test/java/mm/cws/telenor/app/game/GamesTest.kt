/*
 * Tests spin and win, Golden Farm, the multi-game hub and the round result popup by opening link
 * paths from home and checking started intents, screens and the games part of the account seed.
 * The spin tests share openSpinAndWin, which waits for the coupon balance before any tap. The
 * Golden Farm tests open featured-star, which starts GoldenFarmGameActivity. With autoStart, that
 * activity in turn starts UnityGameHolderActivity with a GameObject JSON extra. Two top-level
 * helpers walk a view tree so lists can be found by type when their id is not known.
 */
package mm.cws.telenor.app.game

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingFragment
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsFragment
import mm.cws.telenor.app.multigame.MultiGameFragment
import mm.cws.telenor.app.mvp.model.fanus.FanusBaseModelAttribute
import mm.cws.telenor.app.mvp.model.fanus.GameObject
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.UnityGameHolderActivity
import mm.cws.telenor.app.mvp.view.fanus.FanusGamePopupActivity
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.FragmentSpinWinV2TandC
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.FragmentSpinWintHistoryV2
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.SpinAndWinDashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Signs in, opens spinwinV2 as a link from home and waits until the balance text contains a 3
     * before returning the screen's view.
     */
    private fun openSpinAndWin(): Pair<DashboardMainActivity, View> {
        val dashboard = driver.signIn()
        driver.openPage(dashboard, "spinwinV2")
        val view = driver.screen<SpinAndWinDashboardFragment>(dashboard).requireView()
        driver.waitFor("balance") { view.findViewById<TextView>(R.id.tvSpinBalance).text.toString().takeIf { it.contains("3") } }
        return dashboard to view
    }

    /**
     * Reads the spinWin object of the games seed on each call; the !! fails if the account has no
     * games part.
     */
    private fun spinState() = driver.state("games")!!.getAsJsonObject("spinWin")

    @Test
    fun spinningDrawsAPrizeAndSpendsACoupon() {
        val (_, view) = openSpinAndWin()
        driver.tap(view.findViewById(R.id.tvSpinNow))
        // One tap must record exactly one draw. With the balance shown as 3 above, coupons then
        // stand at 2.
        driver.waitFor("the draw") { spinState()?.takeIf { it["draws"].asInt == 1 } }
        assertEquals(2, spinState()["coupons"].asInt)
    }

    @Test
    fun spinHistoryListsTheWins() {
        val (dashboard, view) = openSpinAndWin()
        driver.tap(view.findViewById(R.id.tvHistorySpinwinV2))
        val list = driver.screen<FragmentSpinWintHistoryV2>(dashboard).requireView().findViewById<RecyclerView>(R.id.recyclerViewDartHistory)
        driver.waitFor("history") { list.adapter?.itemCount?.takeIf { it > 0 } }
    }

    @Test
    fun spinTermsShowTheCampaignTerms() {
        val (dashboard, view) = openSpinAndWin()
        driver.tap(view.findViewById(R.id.tvtermsConSpinwinV2))
        val terms = driver.screen<FragmentSpinWinV2TandC>(dashboard).requireView().findViewById<TextView>(R.id.tvTermsAndCondition)
        assertEquals("Spin and Win terms and conditions.", terms.text.toString().trim())
    }

    /**
     * Opens featured-star, adding ?autoStart=1 when asked, then opens the activity that link
     * starts; its type comes from the return type.
     */
    private fun openGoldenFarm(autoStart: Boolean): GoldenFarmGameActivity {
        val dashboard = driver.signIn()
        driver.openPage(dashboard, "featured-star" + if (autoStart) "?autoStart=1" else "")
        return driver.open(driver.nextStarted())
    }

    @Test
    fun goldenFarmAutoStartOpensTheGameWithItsLives() {
        openGoldenFarm(autoStart = true)
        // With autoStart, the farm itself starts UnityGameHolderActivity. Its EXTRA_DATA string is
        // parsed into a GameObject, which must name featured-star and carry a coupon balance of 2.
        val game = driver.nextStarted()
        assertEquals(UnityGameHolderActivity::class.java.name, game.component!!.className)
        val data = GameObject.from(game.getStringExtra(UnityGameHolderActivity.EXTRA_DATA)!!)!!
        assertEquals("featured-star", data.game)
        assertEquals(2, data.couponBalance)
    }

    @Test
    fun goldenFarmRewardsListTheRewards() {
        val farm = openGoldenFarm(autoStart = false)
        // The farm's screens sit in a NavHostFragment, and the child manager's primary navigation
        // fragment is the current destination.
        val host = farm.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val landing = driver.waitFor("landing") { (host.childFragmentManager.primaryNavigationFragment as? GoldenFarmLandingFragment)?.view }
        driver.tap(landing.findViewById(R.id.btRewards))
        val rewards = driver.waitFor("rewards") { (host.childFragmentManager.primaryNavigationFragment as? GoldenFarmRewardsFragment)?.view }
        // The list is found by type inside the rewards view rather than by id; the first
        // RecyclerView with rows must hold 2.
        val list = driver.waitFor("rewards list") { rewards.findViewsOf<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun multiGameHubShowsTheGameCardsAndTheStarGameCardOpensTheGame() {
        val dashboard = driver.signIn()
        driver.openPage(dashboard, "multi-game")
        val hub = driver.screen<MultiGameFragment>(dashboard)
        // The hub's cards live in a child CardRedesignFragment, and the wait needs the home cards
        // list to have exactly 3 items.
        val games = driver.waitFor("cards") {
            hub.childFragmentManager.fragments.filterIsInstance<CardRedesignFragment>().firstOrNull()?.view
                ?.findViewsOf<RecyclerView>()?.firstOrNull { it.id == R.id.recyclerViewHomeCards && (it.adapter?.itemCount ?: 0) == 3 }
        }
        // Taps the image of the first card. That card starts the farm, which then starts the game
        // holder checked below.
        driver.tapItem(games, child = R.id.cardImg)
        driver.open<GoldenFarmGameActivity>(driver.nextStarted())
        assertEquals(UnityGameHolderActivity::class.java.name, driver.nextStarted().component!!.className)
    }

    @Test
    fun aFinishedRoundShowsTheResultPopup() {
        openGoldenFarm(autoStart = true)
        val holder = driver.open<UnityGameHolderActivity>(driver.nextStarted())
        // Finishing a round with an empty attribute object starts FanusGamePopupActivity for a
        // result, which is read from the holder's shadow.
        holder.finishRound(FanusBaseModelAttribute())
        val popup = shadowOf(holder).nextStartedActivityForResult.intent
        assertEquals(FanusGamePopupActivity::class.java.name, popup.component!!.className)
        driver.open<FanusGamePopupActivity>(popup)
    }
}

/**
 * Returns every view of type V in the tree, including the receiver itself when it matches.
 */
inline fun <reified V : View> View.findViewsOf(): List<V> = allViews(this).filterIsInstance<V>()

/**
 * Depth first: each view comes before its children, and children follow in index order. A view
 * that is not a group yields a one-element list.
 */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
