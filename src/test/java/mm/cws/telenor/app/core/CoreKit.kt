package mm.cws.telenor.app.core

import mm.cws.telenor.app.apiServiceInterfaces.TokenManager
import mm.cws.telenor.app.network2.RetrofitClient
import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicLong

/**
 * Each test starts the app anew in one JVM, where a real device starts a new process: once the
 * calls still running have ended, what the app keeps in statics is let go (MvpApp.onCreate
 * installs EventBus's default), TokenManager's 30 s refresh window starts empty, and FileProvider
 * forgets the roots it resolved under the last test's data folder.
 */
fun forgetProcessState() {
    val client = RetrofitClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient?
    val end = System.currentTimeMillis() + 5_000
    while (client != null && client.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
    org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    (TokenManager::class.java.getDeclaredField("lastRefreshTime").apply { isAccessible = true }.get(null) as AtomicLong).set(0)
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}
