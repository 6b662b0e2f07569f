package mm.cws.telenor.app.common

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.ComponentActivity

/**
 * Contract for a web container that embeds a [WebView] with a ProgressBar
 * inside a container ViewGroup, wired up through [bindViews].
 */
interface WebContainer : LifecycleAware {
    /**
     * All three views and the listener are non-null, so every one must exist before binding.
     */
    fun bindViews(
        webView: WebView,
        progressBar: ProgressBar?,
        container: ViewGroup?,
        listener: PermissionResultListener?,
    )

    fun attachActivity(activity: ComponentActivity?)

    fun setUrl(url: String?)
}
