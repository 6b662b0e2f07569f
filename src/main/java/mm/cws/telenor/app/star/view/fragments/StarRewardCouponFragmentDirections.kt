/*
 * Supplies the one navigation action from the coupon screen back to the star list; it carries no
 * arguments.
 */
package mm.cws.telenor.app.star.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class StarRewardCouponFragmentDirections {
    companion object StarRewardCouponDirectionsFactory {
        fun actionToStarList(): NavDirections =
                ActionOnlyNavDirections(R.id.action_starRewardCouponFragment_to_starListFragment)
    }
}
