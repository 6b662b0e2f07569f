/*
 * Shows a hot deal's name and partner image, and reports taps on the row to a ModelListener with
 * the last bound deal.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ModelListener

class LoyaltyHomeHotDealViewHolder(val containerView: View, clickListener: ModelListener<HotDeal>?) :
    RecyclerView.ViewHolder(containerView) {

    /**
     * Null until the first bind, so taps before that are ignored.
     */
    private var currentItem: HotDeal? = null
    private val clickListener: ModelListener<HotDeal>? = clickListener

    init {
        // Set once in init. When the holder is built by create, the view has no parent yet, so
        // rootView is the inflated row itself.
        containerView.rootView.setOnClickListener { view ->
            currentItem?.let { clickListener?.onModelUpdated(it) }
        }

    }

    fun bind(model: HotDeal) {
        currentItem = model
        // Widths above 750 dp load image3x and the rest load image2x; a missing partner image
        // loads an empty string.
        val sizeLg = AppUtils.screenWidthDp(itemView.context) > 750
        containerView.findViewById<TextView>(R.id.tvHotDealName).text = model.name
        Glide.with(containerView.context)
            .load(if (sizeLg) model.partnerImage?.image3x ?: "" else model.partnerImage?.image2x ?: "").into(containerView.findViewById<ImageView>(R.id.imgHotDeal))
    }

    companion object HotDealViewHolderFactory {
        fun create(parent: ViewGroup, clickListener: ModelListener<HotDeal>?) = LoyaltyHomeHotDealViewHolder(
            parent.layoutInflater.inflate(R.layout.item_hot_deals, parent, false),
            clickListener
        )
    }
}
