/*
 * Gives DefaultBindingAdapter an ItemStarBinding per row and fills it with an OtherStarInfoItem's
 * label, description and status icon.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemStarBinding
import mm.cws.telenor.app.star.data.model.OtherStarInfoItem

class OtherStarInfoAdapter : DefaultBindingAdapter<OtherStarInfoItem, ItemStarBinding>() {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemStarBinding {
        return ItemStarBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItem(item: OtherStarInfoItem?, binding: ItemStarBinding) {
        // For a null item the method returns before setting anything, so the row keeps whatever a
        // previous item set on it.
        item ?: return
        binding.tvStarName.setText(item.label)
        binding.tvStarDetails.setText(item.desc)
        binding.imgStarLogo.setImageResource(item.starStatusIcon)

    }
}
