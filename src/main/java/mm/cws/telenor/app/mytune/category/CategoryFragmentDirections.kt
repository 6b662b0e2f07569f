/*
 * Builds the navigation actions that leave the category screen, each returned by a companion
 * factory as a NavDirections holding the action id and a newly built argument Bundle.
 */
package mm.cws.telenor.app.mytune.category

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class CategoryFragmentDirections private constructor() {
    /**
     * As data classes, two directions with the same values compare equal.
     */
    private data class ActionToTuneList(
        val label: String,
        val category: String,
        val query: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_tune_list

        override fun getArguments(): Bundle {
            // Each call makes a new Bundle, so a caller may change it without affecting this
            // object.
            val result = Bundle()
            result.putString("label", this.label)
            result.putString("category", this.category)
            result.putString("query", this.query)
            return result
        }
    }

    private data class ActionToSearchFragment(
        val query: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_searchFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("query", this.query)
            return result
        }
    }

    companion object {
        fun actionToTuneList(
            label: String,
            category: String,
            query: String
        ): NavDirections = ActionToTuneList(label, category, query)

        fun actionToSearchFragment(query: String): NavDirections = ActionToSearchFragment(query)
    }
}
