package mm.cws.telenor.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.telenor.connect.ConnectSdk
import mm.cws.telenor.app.account.dialogView
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import mm.cws.telenor.app.mvp.view.splash.SplashActivity
import mm.cws.telenor.app.utils.LoadingDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.host.Device
import stubs.server.ApiServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Drives the app as a user would, from the manifest's launcher, against the stand-in server:
 * the tests' shared helper. Start it in @Before and stop it in @After.
 */
class AppDriver(val msisdn: String = "9791234567") {
    val server: ApiServer = ApiServer.start()
    val app: Application = ApplicationProvider.getApplicationContext<Application>().also { Device.connectMobileData(it) }

    fun stop() {
        server.stop()
        mm.cws.telenor.app.core.forgetProcessState()
    }

    /** Runs the main looper (and its clock) with the network until [done] holds or 30 s pass. */
    fun <T> waitFor(what: String, done: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * A user's tap, after the app's 400 ms tap throttle: scrolled into view, then a touch in the middle of
     * [view]'s laid-out bounds, sent through its window as the screen would, once the app's loading dialog
     * (which the app ignores taps under) has closed. A view that is hidden, 0 px, outside the window or
     * covered by another view or a window shown over it gets no click.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        loaded()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
        assertTrue("$name is not shown", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = view.rootView
        assertTrue("$name lies outside its window", x >= 0 && y >= 0 && x < root.width && y < root.height)
        val over = coveringWindow(root, x, y)
        assertTrue("$name is covered by the window of $over", over == null)
        val time = SystemClock.uptimeMillis()
        for ((action, moment) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            val event = MotionEvent.obtain(time, moment, action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * The window shown over [root] that takes a touch at ([x], [y]) in [root]'s coordinates: a dialog or
     * popup added after it for the same activity that is touchable and modal or lies under the point.
     */
    private fun coveringWindow(root: View, x: Float, y: Float): View? {
        val windows = WindowManagerGlobal.getInstance().windowViews
        val own = root.layoutParams as? WindowManager.LayoutParams ?: return null
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        return windows.drop(windows.indexOf(root) + 1).lastOrNull { window ->
            val params = window.layoutParams as? WindowManager.LayoutParams
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            val inside = Rect(at[0], at[1], at[0] + window.width, at[1] + window.height)
                .contains((origin[0] + x).toInt(), (origin[1] + y).toInt())
            params != null && window.isShown && (params.token == own.token || params.token == root.windowToken) &&
                params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 &&
                (params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0 || inside)
        }
    }

    /** Closes the referral pop-up that a postpaid sign-in shows, as a user does: its close icon, then OK. */
    fun closeReferral() {
        tap(dialogView(R.id.btnRefferNow).rootView.findViewById(R.id.imgDismissDialog))
        tap(dialogView(R.id.btnOK))
    }

    /** Waits until the app's loading dialog is not shown. */
    fun loaded() = waitFor("the loading dialog to close") { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing }.takeIf { it } }

    /** The newest resumed [F] with its view among [activity]'s screens, once there is one. */
    inline fun <reified F : Fragment> shown(activity: FragmentActivity): F = waitFor(F::class.java.simpleName) {
        activity.supportFragmentManager.fragments.lastOrNull { it is F && it.isResumed && it.view != null } as F?
    }

    /** The [A] that replaced [old] when the phone turned ([Activity.recreate]), once it is resumed. */
    inline fun <reified A : Activity> turned(old: A): A = waitFor("the turned screen") {
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<A>().firstOrNull { it !== old }
    }

    /** What a web view asks its client when the page goes to [url]. */
    fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The device's location: the location permissions granted and a GPS fix at [latitude], [longitude]. */
    fun locateAt(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").also { it.latitude = latitude; it.longitude = longitude })
    }

    /** The next activity the app starts, as its intent. */
    fun nextStarted(): Intent = waitFor("an activity to start") {
        shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
    }

    fun <A : Activity> open(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The launcher, and the screen the splash routes to. */
    fun launch(): Intent {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextStarted()
    }

    /** Signs in through the sign-in SDK's page and returns the dashboard the login opens. */
    fun signIn(): DashboardMainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch()).setup()
        tap(login.get().findViewById(R.id.btnConnectLogin))
        val page = shadowOf(app).nextStartedActivity.data!!
        val redirect = browse(page.buildUpon().appendQueryParameter("msisdn", msisdn).build())
        login.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        val dashboard = waitFor("the dashboard") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DashboardMainActivity::class.java.name }
        }
        return open(dashboard)
    }

    /** What a browser would do with the sign-in page: the redirect it is sent to. */
    private fun browse(page: Uri): Uri {
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        assertNotNull("sign-in page answered ${connection.responseCode}", location)
        check(ConnectSdk.getRedirectUri() != null)
        return Uri.parse(location)
    }
}
