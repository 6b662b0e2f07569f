/*
 * Shows a reward list in which category headings and reward rows are mixed. Each item's type
 * becomes a view type, onCreateViewHolder picks the holder from it, and onBindViewHolder binds the
 * whole item to a RewardViewHolder or the item's category to a CategoryViewHolder. submitItems
 * replaces the list and redraws every row; the list can be read from outside but set only here.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.utils.CategoryViewType
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ItemDiffCallback
import mm.cws.telenor.app.utils.LoyaltyOfferWrapper
import mm.cws.telenor.app.utils.ModelListener

class RewardListAdapter(
    private val itemClickListener: ModelListener<LoyaltyOfferWrapper>?,
    private val favouriteListener: ItemChangeListener<LoyaltyOfferWrapper>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<LoyaltyOfferWrapper>? = emptyList()
        private set
    fun submitItems(newItems: List<LoyaltyOfferWrapper>?) {
        val packDiffCallback = ItemDiffCallback(newItems, items ?: emptyList())
        val diffResult = DiffUtil.calculateDiff(packDiffCallback, false)
        diffResult.dispatchUpdatesTo(this)
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)
        // For example, a CATEGORY_NAME item gives 101, a CATEGORY_ITEM item gives 202, and any
        // other type or a null item gives 0.
        return when {
            item?.type == CategoryViewType.CATEGORY_NAME -> view_all_reward
            item?.type == CategoryViewType.CATEGORY_ITEM -> reward
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RewardViewHolder -> items?.get(position)?.let {
                holder.bind(
                    it
                )
            }

            is CategoryViewHolder -> items?.get(position)?.category?.let {
                // A heading row is bound only when the item has a category.
                holder.bindCategory(
                    it
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only 101 builds a heading; both 202 and 0 get a reward row.
            view_all_reward -> CategoryViewHolder.create(parent)
            else -> RewardViewHolder.create(parent, itemClickListener, favouriteListener)
        }
    }

    companion object {
        private const val view_all_reward = 101
        private const val reward = 202
    }
}
