/*
 * Lists packs as selectable headings with one of them highlighted. setItems stores the list and
 * redraws every row, and onBindViewHolder shows each sub-category and the highlight for the
 * selected position. A click on a row moves the selection, reports the pack to the listener and
 * redraws again, while setSelectedPosition lets callers move the highlight themselves.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.shop.PackWrapper
import mm.cws.telenor.app.utils.ModelListener
import mm.cws.telenor.app.utils.PackDiffCallback

class PackAdapter(private val onPackClickListener: ModelListener<PackWrapper>?) :
    RecyclerView.Adapter<PackViewHolder>() {
    private var packs: List<PackWrapper>? = emptyList()
    /**
     * Starts at 0, so the first pack is highlighted until a click or setSelectedPosition changes
     * it.
     */
    private var selectedPosition = 0
    private fun onPackClicked(position: Int, model: PackWrapper, view: View) {
        selectedPosition = position
        onPackClickListener?.onModelUpdated(model)
        // A full redraw is needed so that the row selected before also hides its highlight.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        packs?.get(position)?.let {
            holder.containerView.findViewById<TextView>(R.id.txtSubCategory).text = it.subCategory
            // The click handler keeps the position this row had when it was bound.
            holder.containerView.findViewById<View>(R.id.vMainPackInfo).setOnClickListener { view ->
                onPackClicked(
                    position,
                    it, view
                )
            }
            // Both branches set visibility because a recycled row may still show another row's
            // highlight.
            if (selectedPosition == position) holder.containerView.findViewById<View>(R.id.vSelectedContainer).visibility =
                View.VISIBLE
            else holder.containerView.findViewById<View>(R.id.vSelectedContainer).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        return PackViewHolder.create(parent, onPackClickListener)
    }

    fun setItems(newItems: List<PackWrapper>?) {
        val packDiffCallback = PackDiffCallback(newItems, packs ?: emptyList())
        val diffResult = DiffUtil.calculateDiff(packDiffCallback, false)
        diffResult.dispatchUpdatesTo(this)
        packs = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return packs?.size ?: 0
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
