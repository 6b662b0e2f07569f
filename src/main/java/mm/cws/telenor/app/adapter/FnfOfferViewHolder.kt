/*
 * Shows one friends-and-family offer as a tappable card with a thumbnail. The init block wires the
 * card's click listener once per holder, and bind runs on every reuse to store the current offer
 * and load its image. A tap reports the offer from the most recent bind, so a tap before any bind
 * reports nothing.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ModelCallback

class FnfOfferViewHolder(val containerView: View, private val clickCallback: ModelCallback<FnfOffer>?) : RecyclerView.ViewHolder(containerView) {
    private var model: FnfOffer? = null

    companion object Factory {
        fun create(parent: ViewGroup, clickCallback: ModelCallback<FnfOffer>?): FnfOfferViewHolder {
            return FnfOfferViewHolder(parent.layoutInflater.inflate(R.layout.item_fnf_pack, parent, false), clickCallback)
        }
    }

    init {
        containerView.findViewById<CardView>(R.id.fnfOfferCard).setOnClickListener { view ->
            onOfferClicked(view)
        }
    }

    private fun onOfferClicked(view: View?) {
        model?.let {
            clickCallback?.onModelReceived(it)
        }
    }

    fun bind(model: FnfOffer) {
        this.model = model
        // wider screens get the higher resolution thumbnail
        val screenWidth = AppUtils.screenWidthPx(itemView.context)
        // On a 1080 px wide screen the image3x URL is used, and at 720 px or exactly 750 px the
        // image2x one; a missing thumbnail or size gives an empty URL.
        val url = if (screenWidth > 750) model.thumbImage?.image3x ?: "" else model.thumbImage?.image2x ?: ""
        Glide.with(itemView.context).load(url).into(containerView.findViewById<ImageView>(R.id.fnfOfferImage))
    }
}
