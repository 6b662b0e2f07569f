/*
 * Renders a list of AllRewardsAttribute rows: submitList diffs the new list against the old one
 * with AllRewardsDiffCallback, onCreateViewHolder inflates one row binding per holder, and bind
 * hands the item to that binding.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute
import mm.cws.telenor.app.binding.ItemGoldenFarmAllRewardsBinding

class AllRewardsAdapter : ListAdapter<AllRewardsAttribute, AllRewardsAdapter.ViewHolder>(
    AllRewardsDiffCallback()
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemGoldenFarmAllRewardsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: ItemGoldenFarmAllRewardsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AllRewardsAttribute) {
            binding.setRewardsAttribute(item)
            // Forces the binding to evaluate now, so a recycled row never shows the previous
            // item's values for a frame.
            binding.executePendingBindings()
        }
    }
}
