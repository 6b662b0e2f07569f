/*
 * Feeds HotDeal rows to a RecyclerView and hands both the click and like listeners to each holder
 * made by HotDealViewHolder.create; submitDeals swaps the data.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal
import mm.cws.telenor.app.utils.HotDealDiffCallback
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ModelListener

class HotDealsAdapter(
    private var clickListener: ModelListener<HotDeal>?, private var likeListener: ItemChangeListener<HotDeal>?
) : RecyclerView.Adapter<HotDealViewHolder>() {

    private var deals: List<HotDeal>? = emptyList()

    override fun onBindViewHolder(holder: HotDealViewHolder, position: Int) {
        deals?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotDealViewHolder {
        return HotDealViewHolder.create(parent, clickListener, likeListener)
    }

    /**
     * Treats null as an empty list. The diff's row changes are dispatched before the new list is
     * stored, and the final notifyDataSetChanged redraws all rows whatever the diff found.
     */
    fun submitDeals(deals: List<HotDeal>?) {
        val callback = HotDealDiffCallback(deals, this.deals ?: emptyList())
        val diff = DiffUtil.calculateDiff(callback, false)
        diff.apply { dispatchUpdatesTo(this@HotDealsAdapter) }
        this.deals = deals
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = deals?.size ?: 0
}
