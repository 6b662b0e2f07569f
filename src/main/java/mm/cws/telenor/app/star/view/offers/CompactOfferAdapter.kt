/*
 * Binds each offer to a hot-deals row layout and has no click handling or change callbacks.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemHotDealsBinding
import mm.cws.telenor.app.star.data.model.LoyaltyOffer

class CompactOfferAdapter : DefaultBindingAdapter<LoyaltyOffer, ItemHotDealsBinding>() {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemHotDealsBinding {
        return ItemHotDealsBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItem(item: LoyaltyOffer?, binding: ItemHotDealsBinding) {
        binding.setOffer(item)
    }
}
