/*
 * Builds the navigation action that opens album details, packing a label, a category and a query
 * into the destination's argument Bundle under the keys "label", "category" and "query".
 */
package mm.cws.telenor.app.mytune.search

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class SearchDirections {
    companion object ActionFactory {
        fun createActionToAlbumDetails(label: String, category: String, query: String): NavDirections = ActionToAlbumDetails(label, category, query)
        private data class ActionToAlbumDetails(val label: String, val category: String, val query: String) : NavDirections {
            override fun getActionId(): Int = R.id.action_to_album_details
            // Creates a new Bundle on every call, so no two callers share or change one instance.
            override fun getArguments(): Bundle {
                    val result = Bundle()
                    result.putString("label", this.label)
                    result.putString("category", this.category)
                    result.putString("query", this.query)
                    return result
                }
        }
    }
}
