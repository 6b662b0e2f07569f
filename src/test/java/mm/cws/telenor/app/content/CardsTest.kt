/*
 * Tests three links from the home screen. One card link shows its page in the in-app web view
 * after consent. Another shows a challenge and hands it to the browser after consent. A turbo
 * speed "later" choice schedules a reminder through WorkManager. Both card links go through
 * openCardScreen, which checks that the link started CardActivity before launching it. Consent is
 * given through confirm, which taps OK in the newest showing dialog.
 */
package mm.cws.telenor.app.content

import android.view.View
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.AiaFragment
import mm.cws.telenor.app.card.CardActivity
import mm.cws.telenor.app.card.WebViewFragment
import mm.cws.telenor.app.common.LocalNotificationWorker
import mm.cws.telenor.app.mvp.view.turbospeed.TurboSpeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardsTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /** Follows https://app.example/[path] from the home and opens the CardActivity it starts. */
    private fun openCardScreen(path: String): CardActivity {
        Screens.openLink(driver, path)
        val intent = driver.nextStarted()
        // Fails at once if the link started any other activity, before the driver opens it.
        assertEquals(CardActivity::class.java.name, intent.component!!.className)
        return driver.open(intent)
    }

    private fun confirm() =
        driver.tap(driver.waitFor("the consent pop-up") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btnOK) })

    @Test
    fun cardLinkAsksForConsentThenOpensTheCardsPageInTheApp() {
        val cards = openCardScreen("card/7")
        // The consent pop-up must warn about data charges before the page is opened.
        driver.waitFor("the consent pop-up") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Screens.texts(it.window!!.decorView) }?.firstOrNull { it.contains("Data charges may apply") }
        }
        confirm()
        val page = Screens.fragment<WebViewFragment>(driver, cards)
        driver.waitFor("the card's page") {
            // The web view's last loaded URL must equal the card's page exactly; any other address
            // keeps the wait going.
            shadowOf(page.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl?.takeIf { it == "https://app.example/partner/health" }
        }
    }

    @Test
    fun aiaLinkShowsTheChallengeAndOpensItInTheBrowserAfterConsent() {
        val aia = openCardScreen("aia")
        val screen = Screens.fragment<AiaFragment>(driver, aia)
        Screens.waitText(driver, aia, "Take the AIA health challenge.")
        driver.tap(screen.requireView().findViewById(R.id.btnChallenge))
        confirm()
        driver.waitFor("the browser") {
            // Takes started activities from the application's shadow one by one until one carries
            // the challenge URL as its data. nextStartedActivity returns null when none are left,
            // which ends the sequence and lets waitFor try again.
            generateSequence { shadowOf(driver.app).nextStartedActivity }.firstOrNull { it.data?.toString() == "https://app.example/aia/challenge" }
        }
    }

    @Test
    fun turboSpeedLaterSchedulesTheReminder() {
        val dashboard = Screens.openLink(driver, "turbo-speed")
        val turbo = Screens.fragment<TurboSpeedFragment>(driver, dashboard)
        // What the work library's manifest entry (androidx.startup) does when the manifest is merged.
        runCatching { WorkManager.initialize(driver.app, Configuration.Builder().build()) }
        driver.tap(driver.waitFor("later button") { turbo.view?.findViewById<View>(R.id.btnLater)?.takeIf { it.visibility == View.VISIBLE } })
        driver.waitFor("the reminder scheduled") {
            // The reminder counts as scheduled once any work tagged with the worker's class name
            // is enqueued; get() blocks on the returned future.
            WorkManager.getInstance(driver.app).getWorkInfosByTag(LocalNotificationWorker::class.java.name).get()
                .firstOrNull { it.state == WorkInfo.State.ENQUEUED }
        }
    }
}
