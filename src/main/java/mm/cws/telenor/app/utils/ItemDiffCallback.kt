/*
 * Feeds DiffUtil two optional LoyaltyOfferWrapper lists, with null counted as empty, and pairs
 * items by the key each returns from itemKey().
 */
package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
        private val oldList: List<LoyaltyOfferWrapper>?,
        private val newList: List<LoyaltyOfferWrapper>?,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldKey = oldList?.get(oldItemPosition)?.itemKey()
        val newKey = newList?.get(newItemPosition)?.itemKey()
        return oldKey == newKey
    }

    override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
    ): Boolean {
        // Returns false for every pair, so each matched item is reported as changed and rebound,
        // even when nothing differs.
        return false
    }
}
