/*
 * Compares two optional HotDeal lists for DiffUtil, sizing null lists as zero. partnerId decides
 * which items are the same, and name and shortCode decide whether a matched item changed.
 */
package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal

class HotDealDiffCallback(
    private val oldList: List<HotDeal>?,
    private val newList: List<HotDeal>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(
        oldItemPosition: Int, newItemPosition: Int
    ) = oldList?.get(oldItemPosition)?.partnerId == newList?.get(newItemPosition)?.partnerId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList?.get(oldItemPosition)
        val new = newList?.get(newItemPosition)
        // Example: same partnerId but a new shortCode gives true for identity and false here, so
        // the row is rebound in place.
        return old?.partnerId == new?.partnerId && old?.name == new?.name && old?.shortCode == new?.shortCode
    }
}
