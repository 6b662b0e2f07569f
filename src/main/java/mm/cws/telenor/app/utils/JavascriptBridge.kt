package mm.cws.telenor.app.utils

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

/**
 * The object that the app's web views expose to their pages as `pwJs`: a page can hand a link to
 * the system (payment apps, the store, the browser) or close the screen that shows it.
 */
class JavascriptBridge(private val context: Context?) {

    @JavascriptInterface
    fun openUrl(url: String?) {
        val activity = context as? Activity
        if (activity != null) activity.runOnUiThread { AppUtils.openUrl(activity, url) }
        else AppUtils.openUrl(context, url)
    }

    @JavascriptInterface
    fun close() {
        (context as? Activity)?.let { it.runOnUiThread { it.finish() } }
    }
}
