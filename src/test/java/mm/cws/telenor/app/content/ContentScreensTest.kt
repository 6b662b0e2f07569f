/*
 * Opens each content section through its deep link on a signed-in dashboard and checks what it
 * shows and where its taps lead. Taps that leave the app are checked through assertOpensPage,
 * which reads the next started intent. It expects WebViewActivity with the expected address in its
 * url extra. The turbo speed tests share subscribeAndConfirm and read the outcome from the account
 * seed. That seed is the same JSON the refusal test edits beforehand to shape the server's answer.
 */
package mm.cws.telenor.app.content

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.WebViewActivity
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragment
import mm.cws.telenor.app.mvp.view.specialstore.SpecialStoreFragment
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragment
import mm.cws.telenor.app.mvp.view.telenorzay.ZayDetailsFragment
import mm.cws.telenor.app.mvp.view.turbospeed.TurboSpeedFragment
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessFragment
import mm.cws.telenor.app.mvp.view.xshop.XShopHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragment as DynamicClassroomFragment

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    private lateinit var driver: AppDriver

    @Before fun start() { driver = AppDriver() }
    @After fun stop() { driver.stop() }

    @Test
    fun zayLinkShowsThePartnersOffers() {
        val dashboard = Screens.openLink(driver, "telenor-zay")
        val zay = Screens.fragment<TelenorZayFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "Food and drinks")
        val categories = zay.requireView().findViewById<RecyclerView>(R.id.rvPartnerList)
        // Taps the first shop of the first category in rvPartnerList; that tile leads out of the
        // app, so the next started activity must be the partner's web page.
        driver.waitFor("a partner tile") {
            categories.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvZayShops)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.rootView)
        }.let(driver::tap)
        assertOpensPage("https://app.example/zay/golden-cafe")
        // Typing one letter into the search field filters the categories.
        zay.requireView().findViewById<EditText>(R.id.etSearch).setText("f")
        // Waits until every listed category is bound, then compares their names in order.
        // return@waitFor null makes the whole read retry if any row is not bound yet, so a
        // half-drawn list is never compared.
        assertEquals(listOf("Food and drinks", "Fashion"), driver.waitFor("the search result") {
            (0 until categories.adapter!!.itemCount).map { categories.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvCategoryName)?.text?.toString() ?: return@waitFor null }
        })
    }

    @Test
    fun zayPartnerBannerOpensItsDetails() {
        val dashboard = Screens.openLink(driver, "telenor-zay")
        val zay = Screens.fragment<TelenorZayFragment>(driver, dashboard)
        // This test reads rvPartnerCategories, and its first tile must open ZayDetailsFragment
        // inside the app instead of a web page.
        val categories = zay.requireView().findViewById<RecyclerView>(R.id.rvPartnerCategories)
        driver.waitFor("a partner banner") {
            categories.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvZayShops)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.rootView)
        }.let(driver::tap)
        Screens.fragment<ZayDetailsFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "10% off every drink")
    }

    private fun assertOpensPage(url: String) {
        // Takes the next started intent, so it must run right after the tap that opens the page.
        val page = driver.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(url, page.getStringExtra("url"))
    }

    @Test
    fun wellnessLinkShowsThePartnersAndLearnMoreOpensOne() {
        val dashboard = Screens.openLink(driver, "telenor-wellness")
        val wellness = Screens.fragment<TelenorWellnessFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "City Gym")
        val categories = wellness.requireView().findViewById<RecyclerView>(R.id.rvCategory)
        // Learn more on the first partner of the first category must open that partner's web page.
        driver.tap(driver.waitFor("learn more") {
            categories.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvZayShops)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.txtWellnessLearnMore)
        })
        assertOpensPage("https://app.example/wellness/city-gym")
    }

    @Test
    fun classroomLinkShowsTheClassroomsAndLearnMoreOpensOne() {
        val dashboard = Screens.openLink(driver, "classroom")
        val classroom = Screens.fragment<TelenorClassroomFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "English for beginners")
        val rows = classroom.requireView().findViewById<RecyclerView>(R.id.recyclerViewClassroom)
        // The classroom list has one level: the first row's learn more link is tapped directly.
        driver.tap(driver.waitFor("learn more") { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.txtLearnMore) })
        assertOpensPage("https://app.example/classroom/english")
    }

    @Test
    fun dynamicClassroomLinkShowsItsPage() {
        // The link carries page=exam as its query, and the dynamic classroom screen must show that
        // page's title.
        val dashboard = Screens.openLink(driver, "classroom-dynamic?page=exam")
        Screens.fragment<DynamicClassroomFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "Matriculation maths")
    }

    @Test
    fun xshopLinkShowsGamesAndVouchers() {
        val dashboard = Screens.openLink(driver, "xshop")
        Screens.fragment<XShopHomeFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "Battle Arena diamonds")
        Screens.waitText(driver, dashboard, "Play store gift card")
    }

    @Test
    fun specialsLinkShowsTheOfferOfTheMonth() {
        // Marks the account eligible for the special offer in its seed before the link is opened.
        driver.server.store().account("9791234567").seed.addProperty("isSpecialOfferEligible", 1)
        val dashboard = Screens.openLink(driver, "specials")
        Screens.fragment<SpecialStoreFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "Offer of the month")
    }

    @Test
    fun turboSpeedSubscribeTurnsTheServiceOn() {
        val dashboard = Screens.openLink(driver, "turbo-speed")
        val turbo = Screens.fragment<TurboSpeedFragment>(driver, dashboard)
        val subscribe = driver.waitFor("subscribe button") { turbo.view?.findViewById<Button>(R.id.btnSubscribe)?.takeIf { it.visibility == View.VISIBLE } }
        subscribeAndConfirm(subscribe)
        // Success is read from the seed: some plan in accountTab.turboPlans must have plan_status
        // "active".
        driver.waitFor("turbo on") {
            driver.server.store().account("9791234567").seed.getAsJsonObject("accountTab").getAsJsonArray("turboPlans")
                .firstOrNull { it.asJsonObject.get("plan_status").asString == "active" }
        }
        // The same subscribe button must then be GONE, not merely INVISIBLE.
        driver.waitFor("subscribe hidden") { subscribe.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun turboSpeedIsRefusedForAnAccountWithoutTurboPlans() {
        // plans is the seed's own array, so removing its first element changes what the server
        // holds; the final size check of 0 shows the seed began with one plan.
        val plans = driver.server.store().account("9791234567").seed.getAsJsonObject("accountTab").getAsJsonArray("turboPlans")
        plans.remove(0)
        val dashboard = Screens.openLink(driver, "turbo-speed")
        val turbo = Screens.fragment<TurboSpeedFragment>(driver, dashboard)
        subscribeAndConfirm(driver.waitFor("subscribe button") { turbo.view?.findViewById<Button>(R.id.btnSubscribe)?.takeIf { it.visibility == View.VISIBLE } })
        driver.waitFor("the refusal") {
            // The refusal text must match exactly, not as a substring.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { Screens.texts(it.window!!.decorView) }?.firstOrNull { it == "Speed+ is not available for your number." }
        }
        // The refused request must not have added a plan back to the seed.
        assertEquals(0, plans.size())
    }

    private fun subscribeAndConfirm(subscribe: View) {
        driver.tap(subscribe)
        // The confirmation is the newest AlertDialog, and its buy-now button sends the request.
        val confirm = driver.waitFor("confirm dialog") { ShadowAlertDialog.getLatestDialog() as? AlertDialog }
        driver.tap(confirm.findViewById(R.id.btnBuyNow))
    }
}
