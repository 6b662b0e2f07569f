/*
 * Lists favourite offers with a partner logo and forwards taps on the favourite icon to a required
 * listener. An optional callback runs after every list update.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemStarAllRewardsBindingBase
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.utils.ScreenUtils

class FavouritesOfferAdapter(
    val favoritesListener: (LoyaltyOffer) -> Unit,
    private val evenListChangedCallback: (() -> Unit)? = null
) : DefaultBindingAdapter<LoyaltyOffer, ItemStarAllRewardsBindingBase>() {

    override fun onCurrentListChanged(
        previousList: MutableList<LoyaltyOffer>,
        currentList: MutableList<LoyaltyOffer>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs on every list change, so the pager can measure this page again.
        evenListChangedCallback?.invoke()
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemStarAllRewardsBindingBase> {
        val holder = super.createItemViewHolder(parent, viewType)
        // Attached once when the holder is created, so the clicked offer is looked up from the
        // holder's position at tap time.
        holder.binding.favoriteIcon.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // Clicks during a removal or layout change report NO_POSITION and are ignored.
            if (position != RecyclerView.NO_POSITION) favoritesListener(getItem(position))
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemStarAllRewardsBindingBase {
        return ItemStarAllRewardsBindingBase.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItem(item: LoyaltyOffer?, binding: ItemStarAllRewardsBindingBase) {
        // A null entry leaves the row as it was last bound.
        item ?: return
        binding.setOffer(item)
        // Screen width under 750 takes imgUrl2x, otherwise imgUrl3x; a missing partner image gives
        // null and hides the view.
        val imgUrl = item.partnerImage?.let {
            val res3x = it.imgUrl3x
            val res2x = it.imgUrl2x
            if (ScreenUtils.getScreenWidth() < 750) res2x else res3x
        }
        binding.partnerImage.isVisible = imgUrl != null
        // Shows the progress animation while loading and the fallback symbol if loading fails.
        Glide.with(binding.partnerImage.context)
            .load(imgUrl)
            .placeholder(R.drawable.progress_animation)
            .error(R.drawable.telenor_symbol_white)
            .into(binding.partnerImage)
    }
}
