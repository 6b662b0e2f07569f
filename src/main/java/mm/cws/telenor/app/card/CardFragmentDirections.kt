/*
 * Builds the navigation action from the card screen to the web view, exposed only as NavDirections
 * through the companion factory.
 */
package mm.cws.telenor.app.card

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class CardFragmentDirections private constructor() {
    private data class ActionToWebView(val title: String, val url: String?) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_WebView

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // These keys must match the ones WebViewFragmentArgs.fromBundle reads; a null url is
            // stored and read back as null.
            result.putString("title", this.title)
            result.putString("url", this.url)
            return result
        }
    }

    companion object {
        fun actionToWebView(title: String, url: String?): NavDirections =
                ActionToWebView(title, url)
    }
}
