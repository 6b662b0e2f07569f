package mm.cws.telenor.app.dashboard

import android.content.Context
import com.google.firebase.FirebaseApp
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import stubs.server.ApiServer

/**
 * Sends the two Google hosts a Firebase Remote Config fetch talks to (Installations and Remote
 * Config, opened with URL.openConnection) to the stand-in server (system property app.api.server),
 * whose FirebaseRoutes stand in for them; every other URL keeps the JDK's own handlers.
 */
object FirebaseHosts {
    private val hosts = setOf("firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com")
    private const val INSTALLED = "test.firebase.hosts.installed"

    /**
     * Installs the URL handler (once per JVM: the JDK takes one factory only, and this object may be
     * loaded again by another Robolectric sandbox) and gives the test its own FirebaseApp, so no
     * earlier test's fetch time (Remote Config fetches at most once an hour) carries over.
     */
    fun install(app: Context) {
        synchronized(URL::class.java) {
            if (System.getProperty(INSTALLED) == null) {
                val jdkHttps = URL("https://localhost/") // made before the factory: keeps the JDK's handler
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "https") null else object : URLStreamHandler() {
                        override fun openConnection(u: URL): URLConnection = target(u, jdkHttps).openConnection()
                        override fun openConnection(u: URL, p: Proxy): URLConnection = target(u, jdkHttps).openConnection(p)
                    }
                }
                System.setProperty(INSTALLED, "true")
            }
        }
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
    }

    private fun target(u: URL, jdkHttps: URL): URL {
        val server = System.getProperty(ApiServer.PROPERTY)
        return if (server != null && u.host in hosts) URL(server + u.file) else URL(jdkHttps, u.toExternalForm())
    }
}
