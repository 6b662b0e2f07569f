/*
 * Builds the navigation arguments from a bundle. It requires a non-null "query" string and throws
 * IllegalArgumentException if the key is missing or holds null.
 */
package mm.cws.telenor.app.mytune.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val query: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Setting the class loader lets the bundle unparcel values using this app's classes.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __query: String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__query)
        }
    }
}
