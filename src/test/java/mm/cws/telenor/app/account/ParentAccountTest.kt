/*
 * Signs in as the linked number and removes its parent link from the parent-accounts screen,
 * reached through parentAccountCard on the linked-accounts screen. The result is checked on both
 * sides of the link in the server's JSON: the linked number's parents array and the parent's
 * linked array must both be empty.
 */
package mm.cws.telenor.app.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.linkaccounts.MultiAcLinkMgtFragment
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel
import mm.cws.telenor.app.mvp.view.multiacparent.MultiAcParentMgtFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed in as the linked account (9797654321), whose parent is 9791234567. */
@RunWith(RobolectricTestRunner::class)
class ParentAccountTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver("9797654321"); showUncaught() }
    /**
     * LinkMgtViewModel's list is held at class level, so it is cleared after every test rather
     * than carried into the next.
     */
    @After fun stop() { driver.stop(); LinkMgtViewModel.updateLinkAccounts(null) }

    private fun links(msisdn: String = "9791234567") = driver.tab(msisdn).getAsJsonObject("links")

    @Test
    fun linkedAccountUnlinksItselfFromItsParent() {
        val dashboard = driver.signIn()
        driver.closeReferral()
        dashboard.openAccountManagement(0)
        val screen = driver.screen<MultiAcLinkMgtFragment>(dashboard)
        driver.tap(screen, R.id.parentAccountCard)
        val parents = driver.screen<MultiAcParentMgtFragment>(dashboard)
        val list = parents.requireView().findViewById<RecyclerView>(R.id.rvParentAccounts)
        driver.tap(driver.row(list, 0).findViewById<View>(R.id.tvRemove))
        driver.tap(driver.dialogView(R.id.btnOK))
        // The wait is on the linked number's side. The parent's side is read once, right after,
        // and must already be empty.
        driver.waitFor("the parent link removed") { links("9797654321").getAsJsonArray("parents").takeIf { it.size() == 0 } }
        assertEquals(0, links().getAsJsonArray("linked").size())
    }
}
