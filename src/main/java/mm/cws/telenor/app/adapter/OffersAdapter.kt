/*
 * Lists shop offers with two row layouts chosen per item. Offers without cardInfo use
 * OfferViewHolder and all others use OffersItemViewHolder, both given the same click listener.
 * Diffing follows OffersDiffCallback, and only OfferViewHolder rows receive the current tab name.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.utils.OfferClickListener

class OffersAdapter(private val clickListener: OfferClickListener<OffersItem>?) : ListAdapter<OffersItem, RecyclerView.ViewHolder>(OffersDiffCallback) {
    /**
     * Read at bind time. setTabName does not rebind, so rows already on screen keep their old
     * label until they bind again.
     */
    private var tabName = ""
    /**
     * Arbitrary view type ids that only need to differ from each other.
     */
    private val packViewType = 333
    private val cardViewType = 444
    fun setTabName(tabName: String) {
        this.tabName = tabName
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OfferViewHolder) {
            getItem(position)?.let {
                holder.bind(it, tabName)
            }
        } else {
            if (holder is OffersItemViewHolder) {
                getItem(position)?.let {
                    holder.bind(it)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            packViewType -> OfferViewHolder.create(parent, clickListener)
            else -> OffersItemViewHolder.create(parent, clickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).cardInfo == null) packViewType else cardViewType
    }

}
