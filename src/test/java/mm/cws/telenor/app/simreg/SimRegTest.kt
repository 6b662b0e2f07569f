/*
 * Robolectric tests of SIM registration opened by deep link from the dashboard. The first fills
 * the nationals form by feeding it camera photos that the app reads by OCR, checks eligibility and
 * submits; the second checks the back stack and an activity save and destroy. takePhoto plays the
 * camera app: it answers the capture intent by writing a JPEG built by photo to the Uri the app
 * asked for, then returns RESULT_OK. The form flow keeps its order: photos, eligibility check,
 * terms, then submit. It also checks that editing the ID after a check turns submit off again.
 */
package mm.cws.telenor.app.simreg

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.account.openDeeplink
import mm.cws.telenor.app.account.pause
import mm.cws.telenor.app.account.screen
import mm.cws.telenor.app.account.showUncaught
import mm.cws.telenor.app.account.tab
import mm.cws.telenor.app.account.text
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.sim_registration.FragmentSimRegMyanmarNationals
import mm.cws.telenor.app.mvp.view.sim_registration.SimRegViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SimRegTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver(); showUncaught() }
    @After fun stop() = driver.stop()

    /**
     * The id is looked up in the fragment's own view, so it resolves within that form.
     */
    private fun Fragment.click(id: Int) = driver.tap(requireView().findViewById(id))

    @Test
    fun nationalRegistersTheirOwnNumberFromTheIdsPhotos() {
        val dashboard = driver.signIn()
        // Granting camera and storage and registering an activity for ACTION_IMAGE_CAPTURE lets
        // the app find a handler and start the capture.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(driver.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.example"; name = "Camera" } })
        driver.openDeeplink(dashboard, "SimRegistration")
        val form = driver.screen<FragmentSimRegMyanmarNationals>(dashboard)
        // The ID type spinner has to hold entries before the form is used.
        driver.waitFor("the NRC data") { form.requireView().findViewById<android.widget.Spinner>(R.id.spinnerIdType).adapter?.count?.takeIf { it > 0 } }
        form.click(R.id.rbSelfRegistration)

        // Photo one carries the name and the ID number either side of |, and the check below
        // expects both fields filled from it.
        takePhoto(dashboard, form, R.id.tvTakePhotoOne, "U Aung Aung|12/ABC(N)123456")
        driver.waitFor("the OCR") { form.text(R.id.etIdNumber).takeIf { it.isNotEmpty() } }
        assertEquals("U Aung Aung 12/ABC(N)123456", form.text(R.id.etFullName) + " " + form.text(R.id.etIdNumber))
        // The driving licence and back to NRIC: its state, township and digit fields, checked as typed.
        val idType = form.requireView().findViewById<Spinner>(R.id.spinnerIdType).apply { setSelection(1) }
        // Item 1 hides the NRIC digit field, and that is waited for before switching back to item
        // 0.
        val digits = driver.waitFor("the licence form") { form.requireView().findViewById<EditText>(R.id.etIdNumberNric).takeIf { !it.isShown } }
        idType.setSelection(0)
        driver.waitFor("the NRIC fields") { digits.takeIf { it.isShown } }.setText("123456")
        form.click(R.id.btnCheckReg)
        // Submit turns on only after a successful eligibility check.
        val submit = driver.waitFor("the eligibility") { form.requireView().findViewById<View>(R.id.btnSubmit).takeIf { it.isEnabled } }
        digits.append("7")
        assertFalse("an edited NRIC is submitted unchecked", submit.isEnabled)
        // After the edit, both photos are taken again (photo two with no text) and the check is
        // rerun before submit turns on.
        takePhoto(dashboard, form, R.id.tvTakePhotoOne, "U Aung Aung|12/ABC(N)123456")
        takePhoto(dashboard, form, R.id.tvTakePhotoTwo, "")
        form.click(R.id.btnCheckReg)
        driver.waitFor("the eligibility") { form.requireView().findViewById<View>(R.id.btnSubmit).takeIf { it.isEnabled } }
        form.requireView().findViewById<CheckBox>(R.id.cbTermsAndCond).isChecked = true
        pause()
        form.click(R.id.btnSubmit)

        // Success is read from the server's account tab: registrationStatus becomes 1.
        driver.waitFor("the registration") { driver.tab().getAsJsonObject("profile").get("registrationStatus").asInt.takeIf { it == 1 } }
    }

    @Test
    fun registrationOpenedFromLoyaltyGoesBackToItAndOutlivesATurn() {
        val dashboard = driver.signIn()
        driver.openDeeplink(dashboard, "loyalty")
        driver.screen<LoyaltyHomeFragment>(dashboard)
        driver.openDeeplink(dashboard, "SimRegistration")
        driver.screen<SimRegViewPager>(dashboard)
        // Back from the registration pager must land on loyalty, the screen the link was opened
        // from.
        dashboard.onBackPressedDispatcher.onBackPressed()
        driver.waitFor("loyalty again") { (dashboard.supportFragmentManager.findFragmentById(R.id.container) as? LoyaltyHomeFragment)?.view }
        driver.openDeeplink(dashboard, "SimRegistration")
        driver.screen<SimRegViewPager>(dashboard)
        // The phone turned: the system stops the dashboard, saves its state and destroys it, to build it again from that state.
        val system = InstrumentationRegistry.getInstrumentation()
        system.callActivityOnPause(dashboard)
        system.callActivityOnStop(dashboard)
        system.callActivityOnSaveInstanceState(dashboard, Bundle())
        // No assertion follows, so the test passes if this save-and-destroy sequence throws
        // nothing.
        system.callActivityOnDestroy(dashboard)
    }

    /** Taps [button], picks the camera in the app's photo dialog and answers as a camera app would: a photo of an ID showing [printed]. */
    private fun takePhoto(dashboard: DashboardMainActivity, form: Fragment, button: Int, printed: String) {
        form.click(button)
        val dialog = driver.waitFor("the photo dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The dialog's first content child is a ViewGroup, and its first Button is the one tapped
        // as the camera choice.
        val layout = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        driver.tap((0 until layout.childCount).map { layout.getChildAt(it) }.first { it is Button })
        // Takes the capture request the app started for a result; its EXTRA_OUTPUT is the Uri the
        // app reads the photo from.
        val camera = shadowOf(dashboard).nextStartedActivityForResult
        val out = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file FileProvider maps the Uri to (file_paths.xml: external_files = getExternalFilesDir(null)).
        val file = java.io.File(dashboard.getExternalFilesDir(null), out.path!!.removePrefix("/external_files/"))
        file.outputStream().use { photo(printed).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // An empty result Intent is enough because the photo is already in the file.
        shadowOf(dashboard).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The photo counts as taken once the tapped button's text reads Change Photo.
        driver.waitFor("the photo") { form.text(button).takeIf { it == "Change Photo" } }
    }

    /** The OCR stand-in's printed text (SimRegRoutes.printedText): one 16 px grey square a character, grey = 2 x its code, on white. */
    private fun photo(printed: String): Bitmap {
        // At least 4 cells wide, so an empty string still gives a 64 by 32 all-white bitmap.
        val width = maxOf(printed.length, 4) * 16
        // Pixels are row-major: the row is i / width and the column is i % width, and each 16 px
        // band of columns is one character cell.
        val pixels = IntArray(width * 32) { i ->
            val c = (i % width) / 16
            // Only the top 16 rows carry characters, so the pixel at x = 20, y = 3 lies in cell 1
            // and takes printed[1]'s grey, while every pixel at y ≥ 16 is white.
            val grey = if (i / width < 16 && c < printed.length) printed[c].code * 2 else 255
            (0xFF shl 24) or (grey shl 16) or (grey shl 8) or grey
        }
        return Bitmap.createBitmap(pixels, width, 32, Bitmap.Config.ARGB_8888)
    }
}
