/*
 * Lists offers and reports taps on each row's favourite icon to an optional listener. It can also
 * report list changes, but only when the number of offers changes.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemStarAllRewardsBindingBase
import mm.cws.telenor.app.star.data.model.LoyaltyOffer

class ClickableOfferAdapter(
    val offerClickListener: ((LoyaltyOffer) -> Unit)? = null,
    private val listChangedListener: (() -> Unit)? = null
) : DefaultBindingAdapter<LoyaltyOffer, ItemStarAllRewardsBindingBase>() {
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemStarAllRewardsBindingBase> {
        // The listener is attached once per holder, not on every bind, so it reads the holder's
        // current position at click time.
        val holder = super.createItemViewHolder(parent, viewType)
        holder.binding.favoriteIcon.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the row is being removed or the list is changing, so the click is
            // dropped rather than reading a wrong entry.
            if (position != RecyclerView.NO_POSITION) offerClickListener?.invoke(getItem(position))
        }
        return holder
    }

    override fun onCurrentListChanged(
        previousList: MutableList<LoyaltyOffer>,
        currentList: MutableList<LoyaltyOffer>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // A list with the same size but different or reordered offers does not fire the callback.
        if (previousList.size != currentList.size) listChangedListener?.invoke()
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemStarAllRewardsBindingBase {
        return ItemStarAllRewardsBindingBase.inflate(parent.layoutInflater, parent, false)

    }

    override fun bindItem(item: LoyaltyOffer?, binding: ItemStarAllRewardsBindingBase) {
        binding.setOffer(item)
    }
}
