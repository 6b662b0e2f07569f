package mm.cws.telenor.app.simreg

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.account.click
import mm.cws.telenor.app.account.openDeeplink
import mm.cws.telenor.app.account.screen
import mm.cws.telenor.app.account.showUncaught
import mm.cws.telenor.app.mvp.view.sim_registration.FragmentSimRegMyanmarNationals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimRegTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver(); showUncaught() }
    @After fun stop() = driver.stop()

    @Test
    fun deepLinkOpensTheFormAndChecksTheIdsEligibility() {
        val dashboard = driver.signIn()
        driver.openDeeplink(dashboard, "SimRegistration")
        val form = driver.screen<FragmentSimRegMyanmarNationals>(dashboard)
        val states = form.requireView().findViewById<Spinner>(R.id.spinnerStateCode)
        driver.waitFor("the NRC data") { states.adapter?.count?.takeIf { it > 0 } }
        assertEquals("12/", states.selectedItem.toString())
        form.requireView().findViewById<EditText>(R.id.etIdNumberNric).setText("123456")
        form.click(R.id.rbSelfRegistration)
        form.click(R.id.btnCheckReg)
        driver.waitFor("the eligibility") { form.requireView().findViewById<View>(R.id.imgEligibility).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, form.requireView().findViewById<View>(R.id.btnCheckReg).visibility)
    }
}
