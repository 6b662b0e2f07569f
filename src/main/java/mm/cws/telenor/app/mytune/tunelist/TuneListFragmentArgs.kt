package mm.cws.telenor.app.mytune.tunelist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the tune list: the screen title, the search category and the query, under the keys
 * that the directions write ("label", "category", "query").
 */
data class TuneListFragmentArgs(
    val label: String,
    val category: String,
    val query: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TuneListFragmentArgs {
            bundle.classLoader = TuneListFragmentArgs::class.java.classLoader
            return TuneListFragmentArgs(
                requireString(bundle, "label"),
                requireString(bundle, "category"),
                requireString(bundle, "query")
            )
        }

        private fun requireString(bundle: Bundle, key: String): String {
            require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            return requireNotNull(bundle.getString(key)) { "Argument \"$key\" is marked as non-null but was passed a null value." }
        }
    }
}
