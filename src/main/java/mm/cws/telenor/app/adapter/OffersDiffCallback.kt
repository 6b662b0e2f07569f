/*
 * Matches old and new offers by id so moves are detected. A matched row is rebound when OffersItem
 * equals reports that its contents changed.
 */
package mm.cws.telenor.app.adapter

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.shop.OffersItem

object OffersDiffCallback: DiffUtil.ItemCallback<OffersItem>() {
    override fun areItemsTheSame(oldItem: OffersItem, newItem: OffersItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: OffersItem, newItem: OffersItem): Boolean {
        return oldItem == newItem
    }

}
