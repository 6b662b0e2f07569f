/*
 * Lets DiffUtil compare two optional lists of FnfOffer, with a null list counted as empty. Items
 * match, and also count as unchanged, whenever their fnfType values are equal, so edits to any
 * other field raise no change.
 */
package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer

class FnfOfferDiffCallback(
    private val oldList: List<FnfOffer>?,
    private val newList: List<FnfOffer>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList?.get(oldItemPosition)
        val new = newList?.get(newItemPosition)
        // Two offers whose fnfType is null on both sides also count as the same item.
        return old?.fnfType == new?.fnfType
    }

    override fun areContentsTheSame(
        oldItemPosition: Int, newItemPosition: Int
    ): Boolean {
        return oldList?.get(oldItemPosition)?.fnfType == newList?.get(newItemPosition)?.fnfType
    }
}
