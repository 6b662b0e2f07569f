package mm.cws.telenor.app.history

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.usage_history.UsageHistoryAdapter
import org.greenrobot.eventbus.EventBus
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
        // A new process gets a new default bus; the next test's app installs its own.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theUsageHistoryTabListsTheAccountsUsageOfTheChosenDateRange() {
        val dashboard = driver.signIn()
        dashboard.findViewById<View>(R.id.navNews).performClick()
        val list = driver.waitFor("the usage history") {
            dashboard.findViewById<RecyclerView>(R.id.rvUsageHistory)?.takeIf { it.adapter is UsageHistoryAdapter }
        }
        val adapter = list.adapter as UsageHistoryAdapter
        dashboard.findViewById<Spinner>(R.id.spinnerDate).setSelection(1) // Last 7 days
        driver.waitFor("the view button") { dashboard.findViewById<View>(R.id.btViewTrans).takeIf { it.isEnabled } }.performClick()
        // Each service's answer collapses the list again; "show more" expands it once all are in.
        val titles = driver.waitFor("the records") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tvShowMoreLess)
                ?.takeIf { it.isShown && adapter.currentList.size == 1 }?.performClick()
            adapter.currentList.drop(1).map { it.title }.takeIf { it.size >= 3 }
        }
        assertEquals(setOf("Mobile data", "Call to 9797654321", "SMS to 9797654321"), titles.toSet())
    }
}
