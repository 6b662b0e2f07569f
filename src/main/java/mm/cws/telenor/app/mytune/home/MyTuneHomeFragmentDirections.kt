/*
 * Builds the navigation actions that leave the MyTune home screen, each as a NavDirections pairing
 * an action id with an argument Bundle. Callers use only the companion functions, which return
 * ActionOnlyNavDirections for argument-free actions and private data classes for the rest. Those
 * classes hold the arguments and write them into a fresh Bundle whenever getArguments is called.
 * The Bundle keys are fixed strings, so a destination reading its arguments must use the same
 * names.
 */
package mm.cws.telenor.app.mytune.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.api.model.responsemodel.mytune.SubCategory

class MyTuneHomeFragmentDirections {

    companion object {

        /**
         * These actions carry no arguments, so ActionOnlyNavDirections is enough and navigation
         * receives an empty Bundle.
         */
        fun favoriteAction(): NavDirections = ActionOnlyNavDirections(R.id.action_to_FavoriteFragment)

        fun myAccountAction(): NavDirections = ActionOnlyNavDirections(R.id.action_to_my_account)

        /**
         * The arrays are stored with putParcelableArray, which is why SubCategory and MyTuneSong
         * have to be Parcelable.
         */
        fun otherCategoryAction(label: String, subCategories: Array<SubCategory>): NavDirections =
            ActionToOtherCategory(label, subCategories)

        fun searchAction(
            query: String
        ): NavDirections = ActionToSearchFragment(query)

        fun tuneListAction(label: String, category: String, query: String): NavDirections =
            ActionToTuneList(label, category, query)

        fun viewAllSongsAction(label: String, tuneList: Array<MyTuneSong>): NavDirections =
            ActionToViewAllSongs(label, tuneList)
    }

    /**
     * All fields are Strings, so the generated data-class equals treats two actions with the same
     * label, category and query as equal.
     */
    private data class ActionToTuneList(
        private val label: String,
        private val category: String,
        private val query: String
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_to_tune_list

        override fun getArguments(): Bundle {
                // A new Bundle is built on every call, and keys are always written in this order,
                // but order has no effect on lookup.
                val result = Bundle()
                result.putString("label", this.label)
                result.putString("category", this.category)
                result.putString("query", this.query)
                return result
            }
    }

    /**
     * Data-class equals compares the tuneList array by reference, so two actions holding equal but
     * separate arrays are not equal.
     */
    private data class ActionToViewAllSongs(
        private val label: String,
        private val tuneList: Array<MyTuneSong>
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_to_view_all_songs

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("label", this.label)
                result.putParcelableArray("tuneList", this.tuneList)
                return result
            }
    }

    private data class ActionToOtherCategory(
        private val label: String,
        private val subCategories: Array<SubCategory>
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_to_other_category

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("label", this.label)
                result.putParcelableArray("subCategories", this.subCategories)
                return result
            }
    }

    private data class ActionToSearchFragment(
        private val query: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_searchFragment

        /**
         * Search passes only the query text under the key "query".
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("query", this.query)
                return result
            }
    }

}
