/*
 * Builds the NavDirections for the four actions that leave the star list screen. Status and point
 * activity use ActionOnlyNavDirections with no arguments, while reward details carries the offer
 * in a Bundle under "offer". The companion functions are the only way to get them;
 * toRewardDetailsDirectly just calls toRewardDetails.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import java.io.Serializable

class StarRewardsNavActions {
    /**
     * Equality and hashCode depend only on offer, so directions for equal offers compare equal.
     */
    private class RewardDetailsDirections(private val offer: LoyaltyOffer) : NavDirections {
        override fun getActionId(): Int {
            return R.id.action_starListFragment_to_starRewardDetailsFragment
        }

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The check runs on the class at runtime. Parcelable wins if LoyaltyOffer implements
            // both interfaces. If it implements neither, the exception comes when the arguments
            // are read, not when the directions are built.
            if (Parcelable::class.java.isAssignableFrom(LoyaltyOffer::class.java)) {
                bundle.putParcelable("offer", offer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LoyaltyOffer::class.java)) {
                bundle.putSerializable("offer", offer as Serializable)
            } else {
                throw UnsupportedOperationException("${LoyaltyOffer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardDetailsDirections) return false
            if (offer != other.offer) return false
            return true
        }

        override fun hashCode(): Int {
            return offer.hashCode()
        }

        override fun toString(): String {
            return "ActionStarListFragmentToStarRewardDetailsFragment(offer=$offer)"
        }
    }

    companion object {
        fun toRewardDetailsDirectly(offer: LoyaltyOffer): NavDirections {
            return toRewardDetails(offer)
        }

        fun toPointActivity(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_starListFragment_to_starPointActivityFragment)
        }

        fun toRewardDetails(offer: LoyaltyOffer): NavDirections {
            return RewardDetailsDirections(offer)
        }

        fun toStatus(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_starListFragment_to_starStatusFragment)
        }
    }
}
