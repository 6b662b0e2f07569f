package mm.cws.telenor.app.dashboard

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.AssociateActivity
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
import java.util.concurrent.TimeUnit

/** Issue 5, jobs 10 and 12: the dashboard's settings gates, and the associate onboarding slides. */
@RunWith(RobolectricTestRunner::class)
class DashboardGatesTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    private fun maintenanceDialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing && it.findViewById<View>(R.id.btnRefreshMaintenance) != null }

    /** Runs the main looper and the network for [millis] with nothing to wait for. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    @Test
    fun maintenanceBlocksTheDashboardUntilTheRecheckFindsItOver() {
        driver.server.store().setSetting("appSettings", "isMaintenance", 1)
        val dashboard = driver.signIn()
        val dialog = driver.waitFor("the maintenance dialog") { maintenanceDialog() }
        driver.server.store().setSetting("attributes", "maintenanceMode", 1)
        dialog.findViewById<View>(R.id.btnRefreshMaintenance).performClick()
        assertFalse(dialog.isShowing)
        driver.waitFor("the recheck to find maintenance still on") { maintenanceDialog() }
        driver.server.store().setSetting("attributes", "maintenanceMode", 0)
        dialog.findViewById<View>(R.id.btnRefreshMaintenance).performClick()
        settle(3000)
        assertNull(maintenanceDialog())
        assertFalse(dashboard.isFinishing)
    }

    @Test
    fun associateOnboardingSlidesLeadToTheAssociateScreens() {
        driver.signIn()
        // Nothing in the app starts this activity (the associate dashboard shows its own OnBoardFragment).
        val onboard = Robolectric.buildActivity(TelenorAssociateOnboardActivity::class.java).setup().get()
        val image = onboard.findViewById<ImageView>(R.id.onboardImage)
        repeat(5) { image.performClick() }
        assertEquals(R.drawable.telenor_associate_onboard_img6, shadowOf(image.drawable).createdFromResId)
        assertNull(shadowOf(onboard).nextStartedActivity)
        image.performClick()
        val next = shadowOf(onboard).nextStartedActivity
        assertEquals(AssociateActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("start_page", -1))
        assertTrue(onboard.isFinishing)
    }
}
