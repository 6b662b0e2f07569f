package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ModelListener
import mm.cws.telenor.app.utils.MyFavouritesDiffCallback

class MyFavouriteAdapter(
    private val onItemClickListener: ModelListener<MyFavouriteItem>?,
    private val onFavouriteListener: ItemChangeListener<MyFavouriteItem>?
) : RecyclerView.Adapter<MyFavouriteViewHolder>() {

    // Data list to hold the items
    private val items: MutableList<MyFavouriteItem> = mutableListOf()

    override fun onBindViewHolder(holder: MyFavouriteViewHolder, position: Int) {
        items[position]?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFavouriteViewHolder {
        return MyFavouriteViewHolder.create(parent, onItemClickListener, onFavouriteListener)
    }

    // Function to submit new items to the list and notify the adapter of changes
    fun submitItems(newItems: MutableList<MyFavouriteItem>?) {
        // The diff must be worked out before the list is cleared, since it reads the old items.
        val diffResult = DiffUtil.calculateDiff(
            MyFavouritesDiffCallback(items, newItems)
        )

        // Clear the current list and add new items
        items.clear()
        // A null list leaves the adapter empty.
        newItems?.let { items.addAll(it) }

        // Dispatch the updates to the RecyclerView
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size
}
