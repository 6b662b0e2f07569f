/*
 * Used for list diffing: two shop home items are the same entry when itemId() matches, and
 * unchanged when they are equal.
 */
package mm.cws.telenor.app.adapter

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.xshop.XShopHomeItem

class ShopItemDiffCallback<T : XShopHomeItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.itemId() == newItem.itemId()
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem

}
