package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.shop.PackWrapper

/**
 * Compares pack lists for RecyclerView diffing. A null list counts as empty, so DiffUtil never
 * asks about its items.
 */
class PackDiffCallback(
    private val oldList: List<PackWrapper>?,
    private val newList: List<PackWrapper>?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList?.size ?: 0

    override fun getNewListSize() = newList?.size ?: 0


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPackWrapper = oldList?.get(oldItemPosition)
        val newPackWrapper = newList?.get(newItemPosition)

        // Packs are matched by id alone. Two packs with null ids also match.
        return oldPackWrapper?.id == newPackWrapper?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPackWrapper = oldList?.get(oldItemPosition)
        val newPackWrapper = newList?.get(newItemPosition)

        // Contents count as unchanged when id, priority and offer count match. An offer edited
        // without a change in count is not detected.
        return (oldPackWrapper?.id == newPackWrapper?.id) &&
                (oldPackWrapper?.priority == newPackWrapper?.priority) &&
                (oldPackWrapper?.offers?.size == newPackWrapper?.offers?.size)
    }

}
