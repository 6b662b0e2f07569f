/*
 * Shows one reward with its partner's image, details and name, plus a favourite toggle. bind
 * stores the model in currentModel and fills the views, and the click handlers set in init read
 * currentModel, so they do nothing until bind has run. A tap on the row reports the model to the
 * click listener; a tap on the heart flips isFavourite, redraws the row and reports the change.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.LoyaltyOfferWrapper
import mm.cws.telenor.app.utils.ModelListener

class RewardViewHolder(
    val containerView: View, private val onClickListener: ModelListener<LoyaltyOfferWrapper>?,
    private val onFavouriteListener: ItemChangeListener<LoyaltyOfferWrapper>?
) : RecyclerView.ViewHolder(containerView) {

    private var currentModel: LoyaltyOfferWrapper? = null

    init {
        // At construction the inflated row has no parent yet, so rootView is the row itself.
        containerView.rootView.setOnClickListener(::onItemClicked)
        containerView.findViewById<ImageView>(R.id.vFavourite).setOnClickListener(::onFavouriteClicked)
    }

    private fun onItemClicked(view: View) {
        currentModel?.let {
            onClickListener?.onModelUpdated(it)
        }
    }

    private fun onFavouriteClicked(view: View) {
        currentModel?.let {
            // The model object is changed in place, so the same item in RewardListAdapter's list
            // holds the new value too.
            it.isFavourite = !it.isFavourite
            bind(it)
            // The second argument negates the new value, so it is the state before the tap:
            // unmarking a favourite passes true.
            onFavouriteListener?.onItemChanged(it, !it.isFavourite)
        }
    }

    fun bind(model: LoyaltyOfferWrapper) {
        this.currentModel = model

        if (AppUtils.screenWidth(itemView.context) > 750) {
            Glide.with(itemView.context)
                .load(model.partner?.partnerImage?.image3x ?: "")
                .into(containerView.findViewById<ImageView>(R.id.vRewardImage))
        } else {
            Glide.with(itemView.context)
                .load(model.partner?.partnerImage?.image2x ?: "")
                .into(containerView.findViewById<ImageView>(R.id.vRewardImage))
        }


        containerView.findViewById<TextView>(R.id.vRewardName).text = model.partner?.details
        containerView.findViewById<TextView>(R.id.vBrand).text = model.partner?.name

        // Both icons are set explicitly so that a recycled row never keeps the previous reward's
        // heart.
        if (model.isFavourite) {
            containerView.findViewById<ImageView>(R.id.vFavourite).setImageResource(R.drawable.icon_mark_choice_fav_selected)
        } else containerView.findViewById<ImageView>(R.id.vFavourite).setImageResource(R.drawable.icon_mark_choice_fav_not_selected)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            clickListener: ModelListener<LoyaltyOfferWrapper>?,
            favouriteListener: ItemChangeListener<LoyaltyOfferWrapper>?
        ): RewardViewHolder {
            val view = parent.layoutInflater
                .inflate(R.layout.item_all_rewards, parent, false)
            return RewardViewHolder(view, clickListener, favouriteListener)
        }
    }
}
