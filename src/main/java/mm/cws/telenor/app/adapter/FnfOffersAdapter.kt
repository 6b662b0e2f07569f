/*
 * Holds FnfOffer rows for a list and creates each holder through FnfOfferViewHolder.create with
 * the shared listener; submitOffers replaces the data.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer
import mm.cws.telenor.app.utils.FnfOfferDiffCallback
import mm.cws.telenor.app.utils.ModelCallback

class FnfOffersAdapter(private var offerListener: ModelCallback<FnfOffer>?) :
    RecyclerView.Adapter<FnfOfferViewHolder>() {

    private var offers: List<FnfOffer>? = emptyList()

    override fun onBindViewHolder(holder: FnfOfferViewHolder, position: Int) {
        offers?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FnfOfferViewHolder {
        return FnfOfferViewHolder.create(parent, offerListener)
    }

    /**
     * Diffs the old list against the new one without move detection and dispatches those row
     * changes. It then stores the new list, and notifyDataSetChanged rebinds every row anyway. A
     * null list shows nothing.
     */
    fun submitOffers(offers: List<FnfOffer>?) {
        val callback = FnfOfferDiffCallback(offers, this.offers ?: emptyList())
        val diff = DiffUtil.calculateDiff(callback, false)
        diff.apply { dispatchUpdatesTo(this@FnfOffersAdapter) }
        this.offers = offers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = offers?.size ?: 0
}
