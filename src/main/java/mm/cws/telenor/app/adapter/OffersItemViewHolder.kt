/*
 * Shows a shop offer as a card with header and details text taken from the item's cardInfo, plus
 * an action text that reports a tap to an OfferClickListener. The listener and the hidden
 * view-more link are set once in init. bind only updates the stored offer and the two texts.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.utils.OfferClickListener

class OffersItemViewHolder(val containerView: View, private val clickCallback: OfferClickListener<OffersItem>?) : RecyclerView.ViewHolder(containerView) {
    private var model: OffersItem? = null

    companion object Factory {
        fun create(parent: ViewGroup, clickCallback: OfferClickListener<OffersItem>?): OffersItemViewHolder {
            return OffersItemViewHolder(parent.layoutInflater.inflate(R.layout.row_packs_other, parent, false), clickCallback)
        }
    }

    init {
        containerView.findViewById<TextView>(R.id.offerActionText).setOnClickListener { view ->
            onCardClicked(view)
        }
        // The row's layout also holds the shop list's card views; their link stays hidden here.
        containerView.findViewById<View>(R.id.tvOtherViewMore).visibility = View.GONE
    }

    /**
     * Uses the offer from the latest bind, so a tap before any bind or with no listener does
     * nothing.
     */
    private fun onCardClicked(view: View?) {
        model?.let {
            clickCallback?.onCardClicked(it)
        }
    }

    fun bind(model: OffersItem) {
        this.model = model

        val header = containerView.findViewById<TextView>(R.id.offerHeaderText)
        // A null cardInfo sets both texts to null instead of leaving the previous offer's values.
        header.text = model.cardInfo?.headerText

        val details = containerView.findViewById<TextView>(R.id.offerDetailsText)
        details.text = model.cardInfo?.detailsText
    }
}
