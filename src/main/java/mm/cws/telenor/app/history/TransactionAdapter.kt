/*
 * Binds transaction history items to row views and forwards buy-again taps to an optional
 * listener. createBinding, bindItem and bindListeners override hooks of the base adapter. Rows
 * whose binding is not the transaction-history binding are left untouched. Each text field is
 * hidden when its value is null. The row background comes from the item's color and the icon from
 * its icon type.
 */
package mm.cws.telenor.app.history

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemTransactionHistoryBinding
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem
import mm.cws.telenor.app.utils.doubleToString

open class TransactionAdapter : DefaultBindingAdapter<HistoryItem, ViewBinding>() {
    /**
     * Read only when listeners are bound, so it must be set before rows are bound; a row bound
     * while it is null gets no click handler.
     */
    var listener: BuyAgainListener? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemTransactionHistoryBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
    }

    private fun handleBuyAgainClick(
        listener: BuyAgainListener,
        adapter: TransactionAdapter,
        holder: BindingViewHolder<ViewBinding>,
        view: View,
    ) {
        // The position is read at click time, not captured at bind time, so the item still matches
        // after inserts or removals. It is NO_POSITION while the row is being removed or the data
        // is changing, and the tap is then ignored.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(position)
        listener.onBuyAgain(item)
    }

    override fun bindListeners(holder: BindingViewHolder<ViewBinding>, position: Int) {
        val binding = holder.binding as? ItemTransactionHistoryBinding
        binding?.btBuyAgain?.let { button ->

            listener?.let { listener ->
                button.setOnClickListener { view ->
                    handleBuyAgainClick(listener, this@TransactionAdapter, holder, view)
                }
            }
        }
    }

    override fun bindItem(item: HistoryItem?, binding: ViewBinding) {
        if (item != null && binding is ItemTransactionHistoryBinding) {
            bindHistoryItem(item, binding)
        }
    }

    private fun bindHistoryItem(item: HistoryItem, binding: ItemTransactionHistoryBinding) {
        // Only buyAgain == 1 shows the button; null or any other value hides it.
        binding.btBuyAgain.visibility = if (item.buyAgain == 1) View.VISIBLE else View.GONE

        applyRowBackground(item, binding)
        binding.tvPackTitle.setTextOrHide(item.title)
        binding.tvPackVolume.setTextOrHide(item.desc)
        // The text is the formatted volume, a space and the unit, e.g. volume 1.5 with unit "GB";
        // if either the volume or the unit is null, the view is hidden.
        binding.tvPackPrice.setTextOrHide(item.volume?.let(::doubleToString)?.let { volume ->
            item.volumeUnit?.let { volumeUnit ->
                "$volume $volumeUnit"
            }
        })
        binding.tvPackValidity.setTextOrHide(item.validity)
        binding.tvPackDate.setTextOrHide(item.requestedDate)

        val icon = item.getItemIconResource()
        // set icon
        binding.ivIcon.apply {
            visibility = View.VISIBLE
            // Glide loads the drawable resource id into this image view.
            Glide.with(context).load(icon).into(this)
        }
    }

    private fun applyRowBackground(item: HistoryItem, binding: ItemTransactionHistoryBinding) {
        // null and 0 both select the first background; any other color value, e.g. 2, selects the
        // second.
        val backgroundRes = when (item.color) {
            null, 0 -> R.drawable.bg_item_transaction_history_0
            else -> R.drawable.bg_item_transaction_history_1
        }
        binding.root.setBackgroundResource(backgroundRes)
    }

    private fun TextView.setTextOrHide(text: String?) {
        // An empty string still counts as present, so the view stays visible with no text.
        visibility = if (text == null) View.GONE else View.VISIBLE
        this.text = text
    }
}
