/*
 * Tells ListAdapter how to diff reward rows: name plus details identify a row, and equality of the
 * whole AllRewardsAttribute decides whether it is rebound, so two entries sharing name and details
 * count as one row.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards.adapters

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute

class AllRewardsDiffCallback : DiffUtil.ItemCallback<AllRewardsAttribute>() {
    override fun areItemsTheSame(
        oldItem: AllRewardsAttribute,
        newItem: AllRewardsAttribute
    ): Boolean {
        return oldItem.name == newItem.name && oldItem.details == newItem.details
    }

    override fun areContentsTheSame(
        oldItem: AllRewardsAttribute,
        newItem: AllRewardsAttribute
    ): Boolean {
        return oldItem == newItem
    }
}
