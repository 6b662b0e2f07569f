/*
 * Rebuilds the web view screen's arguments from a navigation Bundle, requiring a non-null "title"
 * and treating "url" as optional.
 */
package mm.cws.telenor.app.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val title: String,
    val url: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                 __url = bundle.getString("url")
            } else {
                __url = null
            }
            return WebViewFragmentArgs(__title, __url)
        }
    }
}
