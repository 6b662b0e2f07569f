/*
 * Lists x-shop home items in view_xshop_home_item rows bound by XShopHomeViewHolder and diffed
 * with ShopItemDiffCallback. Taps are reported through the optional onItemClick, and without it
 * rows get no click listener.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.xshop.XShopHomeItem

class XShopHomeAdapter<T : XShopHomeItem> (private val onItemClick: ((T) -> Unit)?): ListAdapter<T, XShopHomeViewHolder<T>>(ShopItemDiffCallback<T>()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XShopHomeViewHolder<T> {
        return parent.layoutInflater.inflate(R.layout.view_xshop_home_item, parent, false).let { view ->
            XShopHomeViewHolder<T>(view).apply {
                onItemClick?.let { it1 ->
                    view.setOnClickListener {
                        // The position is read at tap time, so a moved row reports its current
                        // item. NO_POSITION means the row has no current position, so the tap is
                        // dropped.
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) it1.invoke(getItem(position))
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: XShopHomeViewHolder<T>, position: Int) {
        getItem(position).let { holder.bind(it) }
    }

}
