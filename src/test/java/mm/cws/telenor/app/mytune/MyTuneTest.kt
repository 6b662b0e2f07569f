/*
 * Robolectric test that signs in through AppDriver, follows the mytunes deep link from the home
 * screen and checks that the MyTune home fragment shows category, recommended and top-song entries
 * by their text.
 */
package mm.cws.telenor.app.mytune

import android.net.Uri
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.content.Screens
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTuneTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    /**
     * JUnit runs this after every test, even a failed one, so each test starts on the fresh driver
     * built in start.
     */
    @After fun stop() { driver.stop() }

    /** Signs in, follows the mytunes link from the home and opens the MyTune screen the app starts. */
    private fun openMyTune(): MyTuneActivity {
        val dashboard = driver.signIn()
        Screens.home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/mytunes"), R.id.container) { dashboard.handleDeeplink(it) }
        // The link starts a separate activity, so the driver's next started intent is taken and
        // driven up to a live MyTuneActivity.
        return driver.open(driver.nextStarted())
    }

    @Test
    fun homeShowsCategoriesRecommendedAndTopSongs() {
        val myTune = openMyTune()
        // The home fragment must be up before its texts are waited for, so a wrong screen fails
        // here rather than on a missing text.
        Screens.fragment<MyTuneHomeFragment>(driver, myTune)
        Screens.waitText(driver, myTune, "Golden Land")
        Screens.waitText(driver, myTune, "Rainy Night")
        Screens.waitText(driver, myTune, "Pop")
    }
}
