/*
 * Shows packs as radio-style rows and tracks at most one selected row by its index. bindItem fills
 * each row's name and price/validity line, and onBindViewHolder then sets the radio check from
 * selectedIndex. A click toggles the selection, rebinds the old and new rows, and reports the
 * chosen pack, or null, through onItemSelected.
 */
package mm.cws.telenor.app.pack_purchase

import android.view.ViewGroup

import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.AddOnPackItemBinding
import mm.cws.telenor.app.mvp.model.shop.Pack
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.isNotNull

class PackAdapter : DefaultBindingAdapter<Pack, AddOnPackItemBinding>() {
    /**
     * -1 means nothing is selected; only setSelectedPosition changes it.
     */
    var selectedIndex = -1
        private set

    var onItemSelected: ((Pack?) -> Unit)? = null
    /**
     * The old index is notified before it is overwritten so that row is rebound unchecked, and
     * then the new row is notified so it is rebound checked.
     */
    private fun setSelectedPosition(position: Int) {
        notifyItemChanged(selectedIndex)
        selectedIndex = position
        notifyItemChanged(selectedIndex)
    }

    fun getSelectedPack(): Pack? {
        return if (selectedIndex < 0) null else getItem(selectedIndex)
    }

    override fun bindItem(item: Pack?, binding: AddOnPackItemBinding) {
        item ?: return
        with(binding) {
            rbOption.text = item.offerName
            // The info line is shown only when there is a price and a non-blank currency; for
            // example price 500, currency "Ks", validity 7 and unit "Days" give "<formatted 500>
            // Ks | 7 Days". A missing validity or unit becomes an empty string.
            if (item.offerPrice.isNotNull() && !item.offerCurrency.isNullOrBlank()) {
                val price = "${AppUtils.formatPrice(item.offerPrice)} ${item.offerCurrency ?: ""}"
                val validity = "${item.offerValidity ?: ""} ${item.offerValidityUnit ?: ""}"
                tvOptionInfo.text = "$price | $validity"
            } else {
                tvOptionInfo.text = ""
            }
        }
    }

    override fun bindListeners(holder: BindingViewHolder<AddOnPackItemBinding>, position: Int) {
        holder.binding.root.setOnClickListener { view ->
            val index = holder.adapterPosition
            if (index == selectedIndex) {
                setSelectedPosition(-1)
                onItemSelected?.invoke(null)
            } else {
                setSelectedPosition(index)
                onItemSelected?.invoke(getSelectedPack())
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): AddOnPackItemBinding {
        return AddOnPackItemBinding.inflate(parent.layoutInflater, parent, false)
    }

    /**
     * This runs on every rebind, so a recycled row has its check state reset here and keeps no
     * stale check.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<AddOnPackItemBinding>, i: Int) {
        super.onBindViewHolder(holder, i)
        // initialize selected
        holder.binding.rbOption.isChecked = i == selectedIndex
    }
}
