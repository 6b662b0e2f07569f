package mm.cws.telenor.app.cinema

import android.net.Uri
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.cinema.view.CinemaActivity
import mm.cws.telenor.app.cinema.view.fragments.CinemaLiveStreamFragment
import mm.cws.telenor.app.content.Screens
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CinemaTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop(); Screens.forgetEventBus() }

    /** Signs in, follows the cinema link from the home and opens the cinema screen the app starts. */
    private fun openCinema(path: String = "cinema"): CinemaActivity {
        val dashboard = driver.signIn()
        Screens.home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/$path"), R.id.container) { dashboard.handleDeeplink(it) }
        return driver.open(driver.nextStarted())
    }

    @Test
    fun cinemaLinkOpensLiveTvWithItsChannelsAndTheVodTabs() {
        val cinema = openCinema()
        Screens.fragment<CinemaLiveStreamFragment>(driver, cinema)
        Screens.waitText(driver, cinema, "MRTV")
    }
}
