/*
 * Shows offers as a horizontal carousel whose cards take 80% of the parent's width. Taps on the
 * main image go to an optional listener, and an optional callback receives the new list when its
 * size changes.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.NearMeMapItemBinding
import mm.cws.telenor.app.star.data.model.LoyaltyOffer

class OfferCarouselAdapter(
    private val offerClickListener: ((LoyaltyOffer) -> Unit)? = null,
    private val listChangedListener: ((MutableList<LoyaltyOffer>) -> Unit)? = null
) : DefaultBindingAdapter<LoyaltyOffer, NearMeMapItemBinding>() {
    override fun onCurrentListChanged(
        previousList: MutableList<LoyaltyOffer>,
        currentList: MutableList<LoyaltyOffer>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Passes the current list only when the count changes, so swapping offers in place does
        // not notify.
        if (previousList.size != currentList.size) listChangedListener?.invoke(currentList)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): NearMeMapItemBinding {
        val binding = NearMeMapItemBinding.inflate(parent.layoutInflater, parent, false)
        val layoutParams = binding.root.layoutParams
        // Uses the parent's last measured width; for example, 1000 px gives 800 px cards, and a
        // parent that is not yet measured gives 0.
        layoutParams.width = (parent.measuredWidth * 0.8).toInt()
        return binding
    }

    override fun bindItem(item: LoyaltyOffer?, binding: NearMeMapItemBinding) {
        item ?: return
        binding.setLoyaltyOffer(item)
        // Set on each bind and captures that bind's item, so a recycled card always reports the
        // offer it currently shows.
        binding.imgPrimary.setOnClickListener {
            offerClickListener?.invoke(item)
        }
    }

    companion object
}
