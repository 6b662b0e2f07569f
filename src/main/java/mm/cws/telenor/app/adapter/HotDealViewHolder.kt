/*
 * Binds one HotDeal into a reward row and handles two taps. Tapping the row reports the deal to
 * the click listener. Tapping the favourite icon flips the deal's liked flag, redraws the row and
 * tells the like listener. The listeners are set once in init and act on whichever deal was bound
 * last.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ModelListener

class HotDealViewHolder(
    val containerView: View,
    private val clickListener: ModelListener<HotDeal>?,
    private val likeListener: ItemChangeListener<HotDeal>?
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Stays null until the first bind, so taps before then do nothing.
     */
    private var deal: HotDeal? = null

    init {
        containerView.rootView.setOnClickListener {
            deal?.let { clickListener?.onModelUpdated(it) }
        }
        containerView.findViewById<ImageView>(R.id.imgFavorite).setOnClickListener {
            deal?.let { deal ->
                deal.isLiked = !deal.isLiked
                // Rebinding redraws the heart icon from the new flag.
                bind(deal)
                // the listener receives the state from before the toggle
                likeListener?.onItemChanged(deal, !deal.isLiked)
            }
        }
    }

    fun bind(model: HotDeal) {
        deal = model
        val screenWidth = AppUtils.screenWidth(itemView.context)
        containerView.findViewById<TextView>(R.id.txtDetails).text = model.details
        containerView.findViewById<TextView>(R.id.txtName).text = model.name
        val partnerImage =
            if (screenWidth > 750) model.partnerImage?.image3x else model.partnerImage?.image2x

        Glide.with(itemView.context)
            .load(partnerImage ?: "").into(containerView.findViewById<ImageView>(R.id.imgPartner))

        containerView.findViewById<ImageView>(R.id.imgFavorite).setImageResource(
            if (model.isLiked
            ) R.drawable.icon_mark_choice_fav_selected else R.drawable.icon_mark_choice_fav_not_selected
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            clickListener: ModelListener<HotDeal>?,
            likeListener: ItemChangeListener<HotDeal>?
        ): HotDealViewHolder {
            return HotDealViewHolder(
                parent.layoutInflater.inflate(R.layout.item_all_rewards, parent, false), clickListener, likeListener
            )
        }
    }
}
