/*
 * Checks that a card in the home screen's card rows opens the screen it links to, using a
 * signed-in dashboard.
 */
package mm.cws.telenor.app.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardRowsTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    @Test
    fun homeCardRowOpensThePageItsCardLinks() {
        val dashboard = driver.signIn()
        val home = Screens.home(driver, dashboard)
        Screens.waitText(driver, dashboard, "Partner offers")
        // The card rows are a child fragment held in llCardsView whose root view is itself the
        // RecyclerView, hence the cast.
        val rows = home.childFragmentManager.findFragmentById(R.id.llCardsView)!!.requireView() as RecyclerView
        driver.tap(driver.waitFor("the row's card") {
            // Row 1 of the outer list holds the card row under test, and the tap target is its
            // first card's image; null until both lists are bound keeps waitFor polling.
            rows.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.recyclerViewHomeCards)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cardImg)
        })
        // The card's link must end with TelenorZayFragment resumed on the dashboard.
        Screens.fragment<TelenorZayFragment>(driver, dashboard)
    }
}
