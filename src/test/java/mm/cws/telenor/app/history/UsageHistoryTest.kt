/*
 * Tests the history screen reached from the navNews item. One test checks that the usage list for
 * the last 7 days holds the account's three records. It repeatedly expands the list, because each
 * service's answer collapses it again. The other test seeds a held voice pack and opens the
 * pack_history tab. It buys that pack again and checks in the server's store that a second entry
 * appeared and the main balance fell by the price. Both tests find screens through waits rather
 * than fixed delays.
 */
package mm.cws.telenor.app.history

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import mm.cws.telenor.app.mvp.view.shop.packs.getPackTab
import mm.cws.telenor.app.pack_purchase.PackPurchaseDialogFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.usage_history.UsageHistoryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsageHistoryTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() {
        driver.stop()
    }

    @Test
    fun theUsageHistoryTabListsTheAccountsUsageOfTheChosenDateRange() {
        val dashboard = driver.signIn()
        driver.tap(dashboard.findViewById(R.id.navNews))
        val list = driver.waitFor("the usage history") {
            dashboard.findViewById<RecyclerView>(R.id.rvUsageHistory)?.takeIf { it.adapter is UsageHistoryAdapter }
        }
        val adapter = list.adapter as UsageHistoryAdapter
        // Position 1 of the date spinner is the last 7 days range.
        dashboard.findViewById<Spinner>(R.id.spinnerDate).setSelection(1) // Last 7 days
        driver.tap(driver.waitFor("the view button") { dashboard.findViewById<View>(R.id.btViewTrans).takeIf { it.isEnabled } })
        // Each service's answer collapses the list again, also while a tap waits; "show more" expands it
        // once all are in, so a tap on a row that an answer rebinds meanwhile is tried again.
        val titles = driver.waitFor("the records") {
            // On each poll, the first row's show more control is tapped only when it is visible
            // and laid out and the list holds just that row. runCatching drops a tap that fails
            // because an answer rebinds the row. The wait ends once at least three records follow
            // the first row, for example a list of four entries.
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tvShowMoreLess)
                ?.takeIf { it.isShown && it.width > 0 && adapter.currentList.size == 1 }?.let { runCatching { driver.tap(it) } }
            adapter.currentList.drop(1).map { it.title }.takeIf { it.size >= 3 }
        }
        // Compared as sets, so the order of records is not checked.
        assertEquals(setOf("Mobile data", "Call to 9797654321", "SMS to 9797654321"), titles.toSet())
        // Leaving the tab destroys its view without a crash.
        driver.tap(dashboard.findViewById(R.id.navHome))
        driver.shown<HomeFragment>(dashboard)
    }

    /**
     * Flattens a manager's fragments together with all nested child fragments, parents before
     * children, so nested screens are found too.
     */
    private fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theYourPacksTabListsTheHeldPacksAndBuysOneAgain() {
        // The held pack is added to the seed before signing in, with offerId VOICE-100 at price
        // 1500.
        val account = driver.server.store().account(driver.msisdn).seed
        account.add("packs", JsonParser.parseString("""[{"id": 201, "offerId": "VOICE-100", "offerName": "100 Minutes", "offerType": "voice",
            "offerPrice": 1500.0, "offerVolume": 100.0, "offerVolumeUnit": "Min", "offerValidity": 7, "offerValidityUnit": "Days"}]"""))
        val dashboard = driver.signIn()
        driver.tap(dashboard.findViewById(R.id.navNews))
        // Waits for the history fragment's view to have more than one tab before searching its
        // tabs.
        val history = driver.waitFor("the history tabs") {
            all(dashboard.supportFragmentManager).filterIsInstance<TransactionHistoryFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<TabLayout>(R.id.tabLayout).tabCount > 1 }
        }
        val tabs = history.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.getPackTab()?.id == "pack_history" }.let { driver.tap(it.view) }
        val row = driver.waitFor("the held pack") {
            history.findViewById<RecyclerView>(R.id.rvYourPackHistory)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals("100 Minutes", row.findViewById<TextView>(R.id.tvPackTitle).text.toString())
        driver.tap(row.findViewById(R.id.btBuyAgain))
        driver.waitFor("the purchase sheet") {
            all(dashboard.supportFragmentManager).filterIsInstance<PackPurchaseFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<TextView>(R.id.tvPackDescription).text.isNotEmpty() }
        }.let { driver.tap(it.findViewById(R.id.btnBuyNow)) } // AppDriver.tap waits past the app's 400 ms double-tap guard
        // Only the top-level fragments are searched for the result dialog.
        driver.waitFor("the purchase result") { dashboard.supportFragmentManager.fragments.filterIsInstance<PackPurchaseDialogFragment>().firstOrNull() }
        // Buying again appends a second pack with the same offerId rather than changing the first.
        assertEquals(listOf("VOICE-100", "VOICE-100"), account.getAsJsonArray("packs").map { it.asJsonObject["offerId"].asString })
        // The seeded main balance of 5000 drops by the 1500 price to 3500, checked with no
        // tolerance.
        assertEquals(5000.0 - 1500.0, account.getAsJsonObject("balance")["main"].asDouble, 0.0)
    }
}
