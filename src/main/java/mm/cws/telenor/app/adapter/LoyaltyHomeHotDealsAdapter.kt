/*
 * Shows hot deals in a RecyclerView. Each row is created through
 * LoyaltyHomeHotDealViewHolder.create with the shared deal listener, then bound to the deal at its
 * position. setDeals replaces the list, which may be null, and a null list counts as zero rows.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal
import mm.cws.telenor.app.utils.HotDealDiffCallback
import mm.cws.telenor.app.utils.ModelListener

class LoyaltyHomeHotDealsAdapter(private var dealListener: ModelListener<HotDeal>?): RecyclerView.Adapter<LoyaltyHomeHotDealViewHolder>() {

    private var deals: List<HotDeal>? = emptyList<HotDeal>()
    override fun onBindViewHolder(holder: LoyaltyHomeHotDealViewHolder, position: Int) {
        // With a null list the get call is skipped, so the row is not bound.
        deals?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyHomeHotDealViewHolder {
        return LoyaltyHomeHotDealViewHolder.create(parent, dealListener)
    }


    override fun getItemCount(): Int = deals?.size ?: 0

    fun setDeals(deals: List<HotDeal>?) {
        val diffCallback = HotDealDiffCallback(deals, this.deals ?: emptyList())
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        diffResult.dispatchUpdatesTo(this)
        this.deals = deals
        notifyDataSetChanged()
    }
}
