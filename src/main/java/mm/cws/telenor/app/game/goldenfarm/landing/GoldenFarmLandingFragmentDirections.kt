/*
 * Builds the two navigation actions that leave the landing screen: one to the terms screen, which
 * passes a terms string as an argument, and one to the rewards screen, which passes none.
 */
package mm.cws.telenor.app.game.goldenfarm.landing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class GoldenFarmLandingFragmentDirections {

    companion object {
        fun actionToTerms(terms: String): NavDirections = ActionToGoldenFarmTermsFragment(terms)

        fun actionToRewards(): NavDirections =
            ActionOnlyNavDirections(R.id.action_goldenFarmLandingFragment_to_goldenFarmRewardsFragment)
    }

    /**
     * Equality and hash depend only on terms, so two actions built from the same string are
     * interchangeable.
     */
    private class ActionToGoldenFarmTermsFragment(private val terms: String) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_goldenFarmLandingFragment_to_goldenFarmTermsFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToGoldenFarmTermsFragment) return false
            if (terms != other.terms) return false
            return true
        }

        override fun hashCode(): Int = terms.hashCode()

        override fun getArguments(): Bundle {
            val args = Bundle()
            // The string is stored under the key "terms", the same key the receiving side must use
            // to read it.
            args.putString("terms", terms)
            return args
        }

        override fun toString(): String =
            "ActionGoldenFarmLandingFragmentToGoldenFarmTermsFragment(" +
                    "terms=$terms)"
    }
}
