/*
 * Robolectric tests of the dashboard's gates and shell. Server-driven maintenance and its recheck
 * button come first. Next come the Firebase Remote Config gates that the splash runs when the
 * settings call fails, then the toolbar's number and star points, the offline toast, and the
 * associate onboarding slides. The dialog helpers return the latest dialog only while it is
 * showing and holds a given view, so waits poll until the right dialog is up. settle() runs the
 * looper for a fixed wall-clock time when a test needs to show that something stays absent.
 */
package mm.cws.telenor.app.dashboard

import android.app.Dialog
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.AssociateActivity
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.home.pay_bill.PayBillFragment
import mm.cws.telenor.app.mvp.view.splash.SplashActivity
import mm.cws.telenor.app.mvp.view.TelenorAssociateOnboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The dashboard's settings gates, the associate onboarding slides, the toolbar and the network. */
@RunWith(RobolectricTestRunner::class)
class DashboardGatesTest {
    /**
     * A fresh driver per test, created in start and stopped in stop.
     */
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    private fun maintenanceDialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing && it.findViewById<View>(R.id.btnRefreshMaintenance) != null }

    /**
     * The general form of maintenanceDialog for any marker view id.
     */
    private fun shownDialogWith(id: Int): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * The launcher, when the app settings can't be read (a flag that is no number fails the
     * settings call): BasePresenter falls back to the Firebase Remote Config gates, which the
     * splash (a BaseDashboardActivity) runs.
     */
    private fun launchWithRemoteConfigGates(): SplashActivity {
        FirebaseHosts.install(driver.app)
        // A non-numeric value for a numeric flag makes the settings call fail, which is what sends
        // the splash to the Remote Config gates.
        driver.server.store().setSetting("attributes", "maintenanceMode", "unknown")
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** Runs the main looper and the network for [millis] with nothing to wait for. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Each pass gives the main looper 50 ms and sleeps 20 ms of real time, so answers from
        // network threads can post their callbacks between idles.
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    @Test
    fun maintenanceBlocksTheDashboardUntilTheRecheckFindsItOver() {
        // The appSettings flag makes the dashboard show maintenance after sign-in; the attributes
        // flag below drives what the recheck finds.
        driver.server.store().setSetting("appSettings", "isMaintenance", 1)
        val dashboard = driver.signIn()
        val dialog = driver.waitFor("the maintenance dialog") { maintenanceDialog() }
        driver.server.store().setSetting("attributes", "maintenanceMode", 1)
        var dismissed = false // the recheck's answer may show the dialog again before the tap returns
        dialog.setOnDismissListener { dismissed = true }
        driver.tap(dialog.findViewById(R.id.btnRefreshMaintenance))
        // The tap must dismiss the dialog even if the recheck's answer shows maintenance again
        // before the tap returns.
        assertTrue(dismissed)
        driver.waitFor("the recheck to find maintenance still on") { maintenanceDialog() }
        driver.server.store().setSetting("attributes", "maintenanceMode", 0)
        driver.tap(dialog.findViewById(R.id.btnRefreshMaintenance))
        // Gives the second recheck 3 seconds to answer, so a dialog shown late would be caught by
        // the assertion below.
        settle(3000)
        assertNull(maintenanceDialog())
        assertFalse(dashboard.isFinishing)
    }

    @Test
    fun remoteConfigForcedUpdateShowsTheUpdateDialog() {
        driver.server.store().setRemoteConfig("force_update_popup",
            "{\"versionList\":[\"3.28.0\"],\"package\":\"mm.com.atom.store\"}")
        launchWithRemoteConfigGates()
        val dialog = driver.waitFor("the forced update dialog") { shownDialogWith(R.id.btnGoToPlayStore) }
        // A forced update hides the dismiss icon, unlike the optional update on the splash.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.imgDismissDialog).visibility)
    }

    @Test
    fun remoteConfigAppSwitchPopupSendsTheUserToTheStoreApp() {
        // The popup is offered only when this package is installed, so it is registered before the
        // launch.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "mm.com.atom.store" })
        driver.server.store().setRemoteConfig("app_switch_popup", "true")
        val splash = launchWithRemoteConfigGates()
        val popup = driver.waitFor("the app-switch popup") { shownDialogWith(R.id.btAtomStore) }
        driver.tap(popup.findViewById(R.id.btAtomStore))
        assertFalse(popup.isShowing)
        // Drains the app's started intents for the market link to the store package.
        assertTrue(generateSequence { shadowOf(driver.app).nextStartedActivity }
            .any { it.dataString == "market://details?id=mm.com.atom.store" })
        assertTrue(splash.isFinishing)
    }

    @Test
    fun remoteConfigMaintenanceShowsTheMaintenanceDialog() {
        driver.server.store().setRemoteConfig("MAINTENANCE_MODE", "1")
        launchWithRemoteConfigGates()
        driver.waitFor("the maintenance dialog") { maintenanceDialog() }
    }

    @Test
    fun theToolbarShowsTheNumberAndTheStarPointsWhichOpenTheStarScreen() {
        val dashboard = driver.signIn()
        val number = dashboard.findViewById<MaterialButton>(R.id.btnPersonalMsisdn)
        val star = dashboard.findViewById<MaterialButton>(R.id.toolbarRightItem)
        // Waits until both buttons are shown, meaning the profile answer has filled the toolbar.
        driver.waitFor("the toolbar's number and star points") { star.takeIf { it.isShown && number.isShown } }
        assertEquals("0" + driver.msisdn, number.text.toString()) // the profile's 95… shown as 09…
        assertEquals("1200", star.text.toString())
        assertEquals(R.mipmap.telenor_star_silver, shadowOf(star.icon).createdFromResId)
        // Pay bill hides the star and the bell; a profile answer that comes then shows the star at the bar's end.
        driver.tap(driver.shown<HomeFragment>(dashboard).binding.balance.appHomeButtons.btnBills.root)
        driver.shown<PayBillFragment>(dashboard)
        // Sets the star while pay bill has hidden it, as a late profile answer would.
        dashboard.setToolbarRightItem("1200", 2)
        ShadowLooper.idleMainLooper()
        // The star's right edge equal to its parent's width puts it at the bar's end.
        assertEquals((star.parent as View).width, star.right)
        assertTrue(dashboard.findViewById<View>(R.id.toolbar).width > 0)
        driver.tap(star)
        driver.shown<LoyaltyHomeFragment>(dashboard)
    }

    @Test
    fun theDashboardOnMobileDataShowsNoOfflineToast() {
        driver.shown<HomeFragment>(driver.signIn())
        assertFalse(ShadowToast.showedToast("No Internet Connection"))
    }

    @Test
    fun associateOnboardingSlidesLeadToTheAssociateScreens() {
        driver.signIn()
        // Nothing in the app starts this activity (the associate dashboard shows its own OnBoardFragment).
        val onboard = Robolectric.buildActivity(TelenorAssociateOnboardActivity::class.java).setup().get()
        val image = onboard.findViewById<ImageView>(R.id.onboardImage)
        // Five taps step through the slides to the last image, and no activity has started yet.
        repeat(5) { driver.tap(image) }
        assertEquals(R.drawable.telenor_associate_onboard_img6, shadowOf(image.drawable).createdFromResId)
        assertNull(shadowOf(onboard).nextStartedActivity)
        // The tap after the last slide starts the associate screen at page 0 and finishes the
        // onboarding.
        driver.tap(image)
        val next = shadowOf(onboard).nextStartedActivity
        assertEquals(AssociateActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("start_page", -1))
        assertTrue(onboard.isFinishing)
    }
}
