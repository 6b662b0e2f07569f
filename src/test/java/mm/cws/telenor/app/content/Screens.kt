package mm.cws.telenor.app.content

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.AppDriver
import mm.cws.telenor.app.R
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.mvp.view.DashboardMainActivity

/** The content tests' steps: a deep link opened as the home screen opens its links, and what a screen shows. */
object Screens {

    fun home(driver: AppDriver, dashboard: DashboardMainActivity): HomeFragment =
        driver.waitFor("home") { dashboard.supportFragmentManager.findFragmentById(R.id.container) as? HomeFragment }

    /** Signs in and opens https://app.example/[path] through the home's deep-link navigator. */
    fun openLink(driver: AppDriver, path: String): DashboardMainActivity {
        val dashboard = driver.signIn()
        home(driver, dashboard).deeplinkNavigator!!.openDeeplink(Uri.parse("https://app.example/$path"), R.id.container) { dashboard.handleDeeplink(it) }
        return dashboard
    }

    inline fun <reified F : Fragment> fragment(driver: AppDriver, activity: androidx.fragment.app.FragmentActivity): F =
        driver.waitFor(F::class.java.simpleName) { find(F::class.java, activity.supportFragmentManager.fragments) }

    fun <F : Fragment> find(type: Class<F>, fragments: List<Fragment>): F? =
        fragments.firstNotNullOfOrNull { f -> f.takeIf { type.isInstance(it) && it.isResumed }?.let(type::cast) ?: find(type, f.childFragmentManager.fragments) }

    /** The texts of the shown views under [view], as a user reads them. */
    fun texts(view: View?): List<String> = when {
        view?.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun waitText(driver: AppDriver, activity: Activity, text: String): String =
        driver.waitFor("\"$text\" on screen") { texts(activity.window.decorView).firstOrNull { it.contains(text) } }
}
