/*
 * Diffs history rows for ListAdapter: English title plus epoch identify an entry, and full
 * equality decides whether its row is rebound, so two wins with equal title and epoch share one
 * identity.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards.adapters

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory

class InstantWinHistoryDiffCallback : DiffUtil.ItemCallback<InstantWinHistory>() {
    override fun areItemsTheSame(oldItem: InstantWinHistory, newItem: InstantWinHistory): Boolean {
        return oldItem.titleEn == newItem.titleEn && oldItem.epoch == newItem.epoch
    }

    override fun areContentsTheSame(
        oldItem: InstantWinHistory,
        newItem: InstantWinHistory
    ): Boolean {
        return oldItem == newItem
    }
}
