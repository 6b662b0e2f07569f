/*
 * Feeds GameItemViewHolder rows from a nullable item list and one shared flag that turns every
 * row's button on or off at once. The list and the flag change independently, and each change
 * rebinds all rows.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameItem
import mm.cws.telenor.app.utils.GameItemDiffCallback
import mm.cws.telenor.app.utils.ModelCallback

class GameVoucherAdapter(private var clickCallback: ModelCallback<GameItem>?) : RecyclerView.Adapter<GameItemViewHolder>() {
    private var selectionEnabled = false

    private var items: List<GameItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        return GameItemViewHolder.create(parent, clickCallback)
    }

    override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this lookup only runs while a list is
        // present.
        val item = items?.get(position)
        item?.let {
            holder.bind(it, selectionEnabled)
        }
    }

    override fun getItemCount(): Int {
        return items?.count() ?: 0
    }

    /**
     * All rows are rebound because the flag is read in onBindViewHolder, not stored per item.
     */
    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        notifyDataSetChanged()
    }

    fun setItems(newItems: List<GameItem>?) {
        val cbk = GameItemDiffCallback(newItems, items ?: listOf())
        val result = DiffUtil.calculateDiff(cbk, false)
        result.dispatchUpdatesTo(this)
        items = newItems
        notifyDataSetChanged()
    }
}
