package mm.cws.telenor.app.content

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.WebViewActivity
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragment
import mm.cws.telenor.app.mvp.view.specialstore.SpecialStoreFragment
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragment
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
        driver.waitFor("a partner tile") {
            categories.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvZayShops)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.rootView)
        }.performClick()
        val page = driver.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://app.example/zay/golden-cafe", page.getStringExtra("url"))
    }

    @Test
    fun wellnessLinkShowsThePartners() {
        val dashboard = Screens.openLink(driver, "telenor-wellness")
        Screens.fragment<TelenorWellnessFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "City Gym")
    }

    @Test
    fun classroomLinkShowsTheClassrooms() {
        val dashboard = Screens.openLink(driver, "classroom")
        Screens.fragment<TelenorClassroomFragment>(driver, dashboard)
        Screens.waitText(driver, dashboard, "English for beginners")
    }

    @Test
    fun dynamicClassroomLinkShowsItsPage() {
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
        subscribe.performClick()
        val confirm = driver.waitFor("confirm dialog") { ShadowAlertDialog.getLatestDialog() as? AlertDialog }
        confirm.findViewById<View>(R.id.btnBuyNow).performClick()
        driver.waitFor("turbo on") {
            driver.server.store().account("9791234567").seed.getAsJsonObject("accountTab").getAsJsonArray("turboPlans")
                .firstOrNull { it.asJsonObject.get("plan_status").asString == "active" }
        }
        driver.waitFor("subscribe hidden") { subscribe.takeIf { it.visibility == View.GONE } }
    }
}
