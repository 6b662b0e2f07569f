/*
 * Drives the cinema feature end to end under Robolectric, each test reaching the cinema screen
 * through a deep link on a signed-in dashboard. The helpers build on one another: openCinema
 * returns the activity with its tips cleared, vod switches it to video on demand, and tapTitle
 * opens a title from that list. The player and playing helpers read what the video view was given.
 * Account state lives in the server store's seed JSON, so tests arrange it before opening screens
 * (subscribe) and assert on it afterwards (charges, recorded subscriptions).
 */
package mm.cws.telenor.app.cinema

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.account.dialogView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.cinema.view.CinemaActivity
import mm.cws.telenor.app.cinema.view.fragments.CinemaDetailsFragment
import mm.cws.telenor.app.cinema.view.fragments.CinemaLiveStreamFragment
import mm.cws.telenor.app.cinema.view.fragments.CinemaOtpFragment
import mm.cws.telenor.app.cinema.view.fragments.CinemaSubscriptionFragment
import mm.cws.telenor.app.cinema.view.fragments.CinemaVodFragment
import mm.cws.telenor.app.cinema.view.fragments.SeriesDetailsFragment
import mm.cws.telenor.app.common.TmVideoPlayerView
import mm.cws.telenor.app.content.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import me.toptas.fancyshowcase.FancyShowCaseView
import mm.cws.telenor.app.game.allViews
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CinemaTest {
    /**
     * Recreated by start before each test and stopped after it, so every test begins with a new
     * driver.
     */
    private lateinit var driver: AppDriver
    /**
     * A custom getter, so every read looks the account up in the current driver's store again
     * instead of keeping one reference.
     */
    private val account get() = driver.server.store().account("9791234567")

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /** Signs in, follows the cinema link from the home and opens the cinema screen the app starts. */
    private fun openCinema(path: String = "cinema"): CinemaActivity {
        val dashboard = driver.signIn()
        // The link goes through the home's deep-link navigator as a tapped home link would, with
        // the dashboard's handleDeeplink passed as its handler.
        Screens.home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/$path"), R.id.container) { dashboard.handleDeeplink(it) }
        // The cinema screen runs in its own activity, so the link only records a start intent; the
        // driver launches that intent, and the tour is cleared before the caller touches the
        // screen.
        return driver.open<CinemaActivity>(driver.nextStarted()).also { skipTour(it) }
    }

    /** Taps through the onboarding tips that a first visit lays over the screen (a second after it opens). */
    private fun skipTour(cinema: CinemaActivity) {
        while (true) {
            // Each pass advances the main looper by 1.5 s, past the one-second delay before a tip
            // appears, then taps the first FancyShowCaseView in the window. The elvis return ends
            // the loop once none is left, so a screen without a tour costs one idle pass.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            driver.tap(allViews(cinema.window.decorView).firstOrNull { it is FancyShowCaseView } ?: return)
        }
    }

    /** Gives the account a running subscription to [source] (a day). */
    private fun subscribe(source: String) {
        // Creates the cinemaSubscriptions object on first use and reuses it afterwards, so several
        // sources share one object; addProperty on a source that is already there replaces its
        // value.
        val subscriptions = account.seed.getAsJsonObject("cinemaSubscriptions") ?: JsonObject().also { account.seed.add("cinemaSubscriptions", it) }
        // The stored value is an expiry time: the store's now() plus 86400.
        subscriptions.addProperty(source, driver.server.store().now() + 86400)
    }

    /**
     * The live TV and details fragments both host their player under videoPlayerView, so one
     * lookup serves both.
     */
    private fun player(fragment: Fragment): TmVideoPlayerView = fragment.requireView().findViewById(R.id.videoPlayerView)

    /** The URL the fragment's player was given. */
    private fun playing(fragment: Fragment): String = driver.waitFor("a stream playing") {
        // Polls until the player holds a media item with a URI; until a stream is set, some link
        // in this chain is null and waitFor keeps trying.
        player(fragment).getPlayerView().player?.currentMediaItem?.playbackProperties?.uri?.toString()
    }

    /** The Mahar tab of VOD, opened with the bottom navigation. */
    private fun vod(cinema: CinemaActivity): CinemaVodFragment {
        Screens.fragment<CinemaLiveStreamFragment>(driver, cinema)
        // The VOD button is tapped only once the live screen's VOD tab layout has at least one
        // tab, so the switch happens after that data has loaded.
        driver.waitFor("the VOD tabs") { cinema.findViewById<TabLayout>(R.id.tabLayoutCinemaVod).takeIf { it.tabCount > 0 } }
        driver.tap(cinema.findViewById(R.id.rlBottomNavVod))
        // The new screen is checked for a tour again before the fragment is returned.
        return Screens.fragment<CinemaVodFragment>(driver, cinema).also { skipTour(cinema) }
    }

    /** Taps the title at [index] of the first category of the VOD list. */
    private fun tapTitle(vod: CinemaVodFragment, index: Int) {
        val list = vod.requireView().findViewById<RecyclerView>(R.id.rvVodParent)
        // Position 0 is the banner, so the list must hold more than one item before it scrolls to
        // position 1, which binds the first category's row.
        driver.waitFor("the VOD list") { list.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }.scrollToPosition(1) // below the banner
        val titles = driver.waitFor("the first category") {
            // The child list must hold more than index items, so index 1 needs at least two
            // titles; null until the row is bound keeps waitFor retrying.
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.rvVodChild)?.takeIf { (it.adapter?.itemCount ?: 0) > index }
        }
        titles.scrollToPosition(index)
        // Scrolling first makes the title's view holder exist, and tapping its item view opens the
        // title.
        driver.tap(driver.waitFor("title $index") { titles.findViewHolderForAdapterPosition(index)?.itemView })
    }

    /**
     * Taps the view with the given id in the driver's current dialog; callers pass that dialog's
     * own button id (btnOk or btnOK).
     */
    private fun confirmDialog(button: Int) = driver.tap(driver.dialogView(button))

    /** Waits for a pop-up that shows [text]. */
    private fun dialogText(text: String) = driver.waitFor("a pop-up saying \"$text\"") {
        // Only the newest dialog counts, and only while it is showing; a substring match is
        // enough, and the first matching text is returned.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Screens.texts(it.window!!.decorView) }?.firstOrNull { it.contains(text) }
    }

    @Test
    fun cinemaLinkOpensLiveTvWithItsChannelsAndTheVodTabs() {
        // openCinema's default path lands on live TV; the test passes once a channel name appears
        // on screen.
        val cinema = openCinema()
        Screens.fragment<CinemaLiveStreamFragment>(driver, cinema)
        Screens.waitText(driver, cinema, "MRTV")
    }

    @Test
    fun liveTvOffersTheSubscriptionAndAsksForItsOtp() {
        val cinema = openCinema()
        val live = Screens.fragment<CinemaLiveStreamFragment>(driver, cinema)
        // Waits for at least one listed channel, so the play tap happens on a loaded screen.
        driver.waitFor("channels") { live.view?.findViewById<RecyclerView>(R.id.rvChannelList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Without a subscription, a play tap brings up the offer pop-up instead of a stream.
        driver.tap(player(live).getPlayButton()!!)
        dialogText("Watch live TV for 50 Ks a day.")
        confirmDialog(R.id.btnOk)
        Screens.fragment<CinemaOtpFragment>(driver, cinema)
        // Reaching the OTP screen must not yet record a subscription under the mytm source.
        assertNull(account.seed.getAsJsonObject("cinemaSubscriptions")?.get("mytm"))
    }

    @Test
    fun theOtpStartsTheSubscriptionChargesItAndPlays() {
        val cinema = openCinema()
        val live = Screens.fragment<CinemaLiveStreamFragment>(driver, cinema)
        driver.waitFor("channels") { live.view?.findViewById<RecyclerView>(R.id.rvChannelList)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        driver.tap(player(live).getPlayButton()!!)
        confirmDialog(R.id.btnOk)
        val otp = Screens.fragment<CinemaOtpFragment>(driver, cinema)
        // The code the server store last issued for this number goes straight into the pin field;
        // no submit tap follows, so filling the pin is what sends it.
        otp.requireView().findViewById<EditText>(R.id.pinView).setText(driver.server.store().lastOtp("9791234567"))
        dialogText("You have subscribed to Live TV")
        // The charge is checked on the seed's main balance with zero tolerance, so a rounded or
        // partial charge fails.
        assertEquals(4950.0, account.seed.getAsJsonObject("balance").get("main").asDouble, 0.0)
        confirmDialog(R.id.btnOK)
        // After the success pop-up closes, the live screen's player must be given a stream URL
        // that carries a token.
        assertTrue(playing(Screens.fragment<CinemaLiveStreamFragment>(driver, cinema)).contains("/media/cinema/101.wav?token="))
    }

    @Test
    fun vodListsTheMaharTitlesAndATapOpensTheTitle() {
        val cinema = openCinema()
        // Index 0 of the first category opens the single-title details screen; the series test
        // uses index 1.
        tapTitle(vod(cinema), 0)
        Screens.fragment<CinemaDetailsFragment>(driver, cinema)
        Screens.waitText(driver, cinema, "A journey along the Ayeyarwady.")
    }

    @Test
    fun theDetailsPlayerPlaysTheLinkIssuedToASubscriber() {
        subscribe("mahar")
        val cinema = openCinema()
        tapTitle(vod(cinema), 0)
        val details = Screens.fragment<CinemaDetailsFragment>(driver, cinema)
        // Waits until the play button is shown and laid out with a non-zero width, so the tap
        // lands on a drawn view.
        driver.tap(driver.waitFor("the play button") { player(details).getPlayButton()?.takeIf { it.isShown && it.width > 0 } })
        assertTrue(playing(details).contains("/media/cinema/201.wav?token="))
        // The logo must be between 1 px and 48 dp wide once converted with the screen density: at
        // density 1.0 that is up to 48 px, at 2.0 up to 96 px.
        val logo = driver.waitFor("the player's logo") { details.requireView().findViewById<ImageView>(R.id.ivLogo).takeIf { it.isShown && it.drawable != null } }
        // A corner mark, not a cover over the picture.
        assertTrue(logo.width in 1..(48 * logo.resources.displayMetrics.density).toInt())
    }

    @Test
    fun theDetailsPlayerStillPlaysAfterItsViewIsDetachedAndAttachedAgain() {
        subscribe("mahar")
        val cinema = openCinema()
        tapTitle(vod(cinema), 0)
        val details = Screens.fragment<CinemaDetailsFragment>(driver, cinema)
        // The player is removed and added back at its own index in the same parent, so its view is
        // detached and attached again before any play.
        val player = player(details)
        (player.parent as ViewGroup).apply { val at = indexOfChild(player); removeView(player); addView(player, at) }
        driver.tap(driver.waitFor("the play button") { player.getPlayButton()?.takeIf { it.isShown && it.width > 0 } })
        assertTrue(playing(details).contains("/media/cinema/201.wav?token="))
    }

    @Test
    fun aSeriesShowsItsSeasonsAndEpisodes() {
        val cinema = openCinema()
        tapTitle(vod(cinema), 1)
        val series = Screens.fragment<SeriesDetailsFragment>(driver, cinema)
        // Exactly two season tabs must appear; the first season's episode text is checked before
        // the second tab is tapped.
        val seasons = driver.waitFor("season tabs") { series.requireView().findViewById<TabLayout>(R.id.tabLayoutSeasons).takeIf { it.tabCount == 2 } }
        Screens.waitText(driver, cinema, "The arrival.")
        driver.tap(seasons.getTabAt(1)!!.view)
        Screens.waitText(driver, cinema, "The return.")
        // Back must return from series details to the VOD screen while the activity keeps running.
        cinema.onBackPressedDispatcher.onBackPressed() // the system Back key
        Screens.fragment<CinemaVodFragment>(driver, cinema)
        assertFalse(cinema.isFinishing)
    }

    @Test
    fun theSubscriptionScreenShowsThePlanAndSubscribingAsksForTheOtp() {
        val cinema = openCinema()
        val vod = vod(cinema)
        // The registration area on the VOD screen opens the subscription screen.
        driver.tap(vod.requireView().findViewById(R.id.containerViewReg))
        val screen = Screens.fragment<CinemaSubscriptionFragment>(driver, cinema)
        Screens.waitText(driver, cinema, "Watch Mahar movies and series for 99 Ks a day.")
        // The subscribe button is tapped only once it is visible.
        driver.tap(driver.waitFor("subscribe button") { screen.view?.findViewById<View>(R.id.btnSubscribe)?.takeIf { it.visibility == View.VISIBLE } })
        // Confirming the pop-up leads to the same OTP screen that live TV uses.
        confirmDialog(R.id.btnOK)
        Screens.fragment<CinemaOtpFragment>(driver, cinema)
    }
}
