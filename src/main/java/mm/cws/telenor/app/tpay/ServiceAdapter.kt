/*
 * Lists payment services as rows where one position is marked selected, starting at 0 before any
 * click. Clicking a row moves the selection and redraws the old and new rows so their highlight
 * and check icon update, then notifies the listener. Each row shows the service name and, when one
 * loads, its image. The name is hidden once the image is ready and shown when loading fails.
 */
package mm.cws.telenor.app.tpay

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenbera.sdk.TPayService
import mm.cws.telenor.app.adapter.BaseBindingAdapter
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemServiceBinding

class ServiceAdapter : BaseBindingAdapter<TPayService, ItemServiceBinding>(ServiceDiffCallback) {

    var selectedPosition = 0
        private set
    /**
     * Follows selectedPosition, so it is the first item until the user clicks another row.
     */
    val selectedItem get() = getItem(selectedPosition)
    var listener: SelectionListener? = null

    override fun onBindViewHolder(holder: BindingViewHolder<ItemServiceBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Selection state is set on every bind because rows are recycled, and a reused view would
        // otherwise keep another row's highlight.
        holder.binding.root.isSelected = (selectedPosition == position)
        holder.binding.ivCheck.visibility =
            if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemServiceBinding.inflate(parent.layoutInflater, parent, false)

    override fun bindItem(item: TPayService?, binding: ItemServiceBinding) {
        if (item != null) with(binding) {
            tvTitle.text = item.name
            ivThumb.apply {
                // Only the Glide callbacks below change the title's visibility, so the title shows
                // or hides depending on how the image load ends.
                visibility = if (item.image == null) View.GONE else View.VISIBLE
                Glide.with(context)
                    .load(item.image)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            tvTitle.isVisible = true
                            // Returning false lets Glide continue its normal handling of the
                            // target after this callback.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            tvTitle.isGone = true
                            return false
                        }
                    }).into(this)
            }
        }
    }

    override fun bindListeners(holder: BindingViewHolder<ItemServiceBinding>, position: Int) {
        holder.binding.root.setOnClickListener { view -> onItemClick(holder, view) }
    }

    private fun onItemClick(holder: BindingViewHolder<ItemServiceBinding>, view: View) {
        // A click arriving while the row has no adapter position, for example during removal, is
        // dropped.
        val clickedPosition = holder.adapterPosition
        if (clickedPosition == RecyclerView.NO_POSITION) return
        val prevPosition = selectedPosition
        selectedPosition = clickedPosition
        // Both the old and new rows are redrawn. If the selected row is clicked again the two
        // positions are equal, and the listener still fires.
        notifyItemChanged(prevPosition)
        notifyItemChanged(selectedPosition)
        listener?.onSelected(selectedPosition)
    }
}
