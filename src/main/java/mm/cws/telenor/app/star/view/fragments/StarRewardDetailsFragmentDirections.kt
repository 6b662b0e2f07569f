/*
 * Provides the two navigation actions out of the reward details screen: back to the star list
 * without arguments, or on to the coupon screen with an offer and a coupon code. The coupon action
 * packs both values into a Bundle under the same keys that StarRewardCouponFragmentArgs.fromBundle
 * reads.
 */
package mm.cws.telenor.app.star.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import mm.cws.telenor.app.R
import mm.cws.telenor.app.star.data.model.LoyaltyOffer

class StarRewardDetailsFragmentDirections {
    companion object StarRewardDetailsDirectionsFactory {
        fun actionToStarList(): NavDirections =
                ActionOnlyNavDirections(R.id.action_starRewardDetailsFragment_to_starListFragment)


        /**
         * Callers only receive NavDirections, because the concrete action class is private.
         */
        fun actionToStarRewardCoupon(offer: LoyaltyOffer, couponCode: String) :
                NavDirections = ActionStarRewardDetailsFragmentToStarRewardCouponFragment(offer, couponCode)
    }


    private data class ActionStarRewardDetailsFragmentToStarRewardCouponFragment(
        val offer: LoyaltyOffer,

        val couponCode: String
    ) : NavDirections {

        override fun getActionId(): Int =
            R.id.action_starRewardDetailsFragment_to_starRewardCouponFragment

        override fun getArguments(): Bundle
            {
                val bundle = Bundle()
            // Parcelable is tried first, so a LoyaltyOffer that implements both interfaces is
            // stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(LoyaltyOffer::class.java)) {
                bundle.putParcelable("offer", offer) } else
            if (Serializable::class.java.isAssignableFrom(LoyaltyOffer::class.java)) {
                bundle.putSerializable("offer", offer as Serializable) } else {
                throw
                    UnsupportedOperationException(LoyaltyOffer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
              // Stored as "couponCode", the key that the coupon screen's fromBundle requires to be
              // present and non-null.
              bundle.putString("couponCode", this.couponCode)
                return bundle
            }
    }
}
