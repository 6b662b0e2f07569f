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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.telenor.connect.ConnectSdk
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import mm.cws.telenor.app.mvp.view.splash.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
     * [view]'s laid-out bounds, sent through its window as the screen would. A view that is hidden, 0 px,
     * outside the window or covered by another gets no click.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
        assertTrue("$name is not shown", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = view.rootView
        assertTrue("$name lies outside its window", x < root.width && y < root.height)
        val time = SystemClock.uptimeMillis()
        for ((action, moment) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            val event = MotionEvent.obtain(time, moment, action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /** The newest resumed [F] with its view among [activity]'s screens, once there is one. */
    inline fun <reified F : Fragment> shown(activity: FragmentActivity): F = waitFor(F::class.java.simpleName) {
        activity.supportFragmentManager.fragments.lastOrNull { it is F && it.isResumed && it.view != null } as F?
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
