/*
 * Robolectric tests for the login screen opened from the launcher intent: choosing a language and
 * showing the login slides from server settings. The language test reopens the screen to check the
 * choice was stored, then signs in and checks the requests the server received. The slides test
 * seeds two slides with auto-scroll on and waits for the page indicator to move on its own.
 */
package mm.cws.telenor.app.login

import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.JsonParser
import com.rd.PageIndicatorView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The login screen's language choice and its onboarding slides, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /**
     * Reads the language name the login screen displays.
     */
    private fun languageShown(login: LoginActivity) = login.findViewById<TextView>(R.id.tvLanguageName).text.toString()

    @Test
    fun aChosenLanguageIsKeptForTheNextStartAndUsedInTheApiPaths() {
        val login = driver.open<LoginActivity>(driver.launch())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the screen's tap throttle
        driver.tap(login.findViewById(R.id.rlChangeSet))
        val dialog = ShadowDialog.getLatestDialog()
        // The choice is made in the latest dialog by checking the Unicode option and confirming
        // with OK.
        dialog.findViewById<RadioButton>(R.id.rdUnicode).isChecked = true
        driver.tap(dialog.findViewById(R.id.btnOkLan))
        assertEquals(login.getString(R.string.language_unicode), languageShown(login))

        // A fresh LoginActivity from the same launcher intent must show the stored choice.
        val next = driver.open<LoginActivity>(driver.launch())
        assertEquals(next.getString(R.string.language_unicode), languageShown(next))
        driver.signIn()
        // The full request list is the failure message, so a missing token request shows what was
        // sent instead.
        assertTrue(driver.server.requests().toString(), "POST v3/my/oauth/jwt-token" in driver.server.requests())
    }

    @Test
    fun theSlidesFromTheSettingsShowWithTheirIndicatorAndAdvanceOnTheirOwn() {
        // Builds one slide with order n and status 1, with 2x and 3x image URLs for en and my.
        fun slide(n: Int) = """{"order":$n,"status":1,"en":{"2x":"https://app.example/s$n-en.png","3x":"https://app.example/s$n-en3.png"},"my":{"2x":"https://app.example/s$n-my.png","3x":"https://app.example/s$n-my3.png"}}"""
        driver.server.store().setSetting("attributes", "onLoginSlides",
            JsonParser.parseString("""{"featureStatus":1,"isAutoScroll":1,"autoScrollInterval":1,"sliders":[${slide(1)},${slide(2)}]}"""))
        val login = driver.open<LoginActivity>(driver.launch())
        val slides = login.findViewById<DiscreteScrollView>(R.id.recyclerView)
        val dots = login.findViewById<PageIndicatorView>(R.id.pageIndicatorView)
        assertTrue(slides.isShown && dots.isShown)
        assertEquals(2, slides.adapter!!.itemCount)
        assertEquals(2, dots.count)
        // Selection 1 is the second slide, reached without any tap; the scroll view's current item
        // must agree with the indicator.
        driver.waitFor("the second slide") { dots.selection.takeIf { it == 1 } }
        assertEquals(1, slides.currentItem)
    }
}
