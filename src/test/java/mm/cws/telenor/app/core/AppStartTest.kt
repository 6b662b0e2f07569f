/*
 * Robolectric tests of app start: the application's injected services, and where the splash
 * activity routes given the session and the settings flags written to the fake server's store
 * before the splash is built. Each flag test builds SplashActivity directly and polls the
 * started-activity queue with routed() to learn whether it went to login or the dashboard.
 * latestDialog() finds the blocking dialog a gate shows. A null routed() while a gate dialog is up
 * shows that the gate holds the route back. Several tests then clear the gate and wait for the
 * route.
 */
package mm.cws.telenor.app.core

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding2.DataBindingComponentImpl
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import mm.cws.telenor.app.mvp.view.splash.SplashActivity
import mm.cws.telenor.app.utils.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app starts, and the splash checks the settings and routes. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A fresh driver per test, created in start and stopped in stop.
     */
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    /** The screen the splash routes to: login or the dashboard, whichever the app starts first. */
    private fun routed(): Intent? = generateSequence { shadowOf(driver.app).nextStartedActivity }
        .firstOrNull { it.component?.className in setOf(LoginActivity::class.java.name, DashboardMainActivity::class.java.name) }

    /**
     * Only a dialog still showing counts; a dismissed latest dialog yields null.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun appStartInjectsTheAppAndSetsUpItsServices() {
        val app = driver.app as MvpApp
        // The session helper must hold the very DataManager instance the app created, not an equal
        // copy.
        assertSame(app.dataManager, UserSession.dataManager)
        // Reading these properties without asserting makes the test fail if reading them throws.
        app.firebaseAnalytics
        app.appEventsLogger
        assertTrue(DataBindingUtil.getDefaultComponent() is DataBindingComponentImpl)
    }

    @Test
    fun splashOpensLoginWithoutASessionAndTheDashboardWithOne() {
        // Without a session, the launch routes to login.
        assertEquals(LoginActivity::class.java.name, driver.launch().component!!.className)
        driver.signIn()
        // A new splash, built after signIn, must now route to the dashboard.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(DashboardMainActivity::class.java.name, driver.waitFor("the splash to route") { routed() }.component!!.className)
    }

    @Test
    fun maintenanceHoldsTheSplashUntilItEnds() {
        // The flag is set before the splash is built, so its settings call sees maintenance on.
        driver.server.store().setSetting("attributes", "maintenanceMode", 1)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = driver.waitFor("the maintenance dialog") { latestDialog()?.takeIf { it.findViewById<android.view.View>(R.id.btnRefreshMaintenance) != null } }
        assertNull(routed())
        // The flag is cleared before the refresh tap, so the recheck finds maintenance over and
        // the splash routes on.
        driver.server.store().setSetting("attributes", "maintenanceMode", 0)
        driver.tap(dialog.findViewById(R.id.btnRefreshMaintenance))
        assertEquals(LoginActivity::class.java.name, driver.waitFor("the splash to route") { routed() }.component!!.className)
    }

    @Test
    fun settingsWithoutTheCommonAppSettingsStillRouteTheSplash() {
        driver.server.store().removeSetting("appSettings")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, driver.waitFor("the splash to route") { routed() }.component!!.className)
    }

    @Test
    fun aForcedUpdateStopsTheSplashWithTheUpdateDialog() {
        driver.server.store().setSetting("attributes", "forcedUpdate", 1)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits for tvTitle to have text, so the title is checked only once it has been filled.
        val dialog = driver.waitFor("the update dialog") { latestDialog()?.findViewById<TextView>(R.id.tvTitle)?.takeIf { it.text.isNotEmpty() } }
        assertEquals(driver.app.getString(R.string.new_app_is_available), dialog.text.toString())
        assertNull(routed())
    }

    @Test
    fun aRedirectWithTheNewAppInstalledOffersTheSwitchInsteadOfRouting() {
        driver.server.store().setSetting("attributes", "redirectTo4X", 1)
        // Registers the package as installed, which is the condition under which the redirect
        // offers the switch popup.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "mm.com.atom.store" })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val switch = driver.waitFor("the app switch popup") { latestDialog()?.findViewById<View>(R.id.btAtomStore) }
        assertNull(routed())
        driver.tap(switch)
        // The switch tap must start a market link for the package through the splash and then
        // finish the splash.
        assertEquals("market://details?id=mm.com.atom.store", shadowOf(splash).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anOptionalUpdateCanBeDismissedAndTheSplashGoesOn() {
        driver.server.store().setSetting("attributes", "isUpdateAvailable", 1)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The dismiss icon has to be shown, which marks the update as optional.
        val dismiss = driver.waitFor("the update dialog") { latestDialog()?.findViewById<View>(R.id.imgDismissDialog)?.takeIf { it.isShown } }
        assertNull(routed())
        driver.tap(dismiss)
        assertEquals(LoginActivity::class.java.name, driver.waitFor("the splash to route") { routed() }.component!!.className)
    }

    @Test
    fun leavingTheSplashWithinItsSecondRoutesOnlyOnceOnReturn() {
        // The splash is paused right after setup, and the main looper then runs 2 seconds while it
        // is paused.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().pause()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        driver.loaded()
        assertNull(routed())
        // Resuming must route exactly once.
        splash.resume()
        assertEquals(LoginActivity::class.java.name, driver.waitFor("the splash to route") { routed() }.component!!.className)
        // routed() consumed the first route intent, so a null here shows that no second route was
        // started.
        driver.loaded()
        assertNull(routed())
    }
}
