/*
 * Gives DiffUtil the sizes and per-position checks for two optional GameItem lists, with a null
 * list counting as zero items. Identity rests on sku, and the content check adds description.
 */
package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameItem

class GameItemDiffCallback(
    private val oldList: List<GameItem>?,
    private val newList: List<GameItem>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldList?.get(oldItemPosition)?.sku == newList?.get(newItemPosition)?.sku

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList?.get(oldItemPosition)
        val newItem = newList?.get(newItemPosition)
        // A new description under an unchanged sku is reported as a content change, so only that
        // row is rebound.
        return oldItem?.sku == newItem?.sku && oldItem?.description == newItem?.description
    }
}
