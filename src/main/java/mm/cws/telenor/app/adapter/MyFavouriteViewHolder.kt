/*
 * Binds one favourite reward into a row inflated from the all-rewards layout, with Glide loading
 * its image and two text views showing its name and details. The click listeners are set once in
 * init and read the item stored by the latest bind, so a recycled row always reports the item it
 * shows now. A tap on the row goes to onItemClick, and a tap on the favourite mark goes to
 * onItemAction with true.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ModelListener

class MyFavouriteViewHolder(
    val containerView: View,
    private val onItemClick: ModelListener<MyFavouriteItem>?,
    private val onItemAction: ItemChangeListener<MyFavouriteItem>?
) :
    RecyclerView.ViewHolder(containerView) {
    /**
     * Stays null until the first bind, so a tap before that reaches neither listener.
     */
    private var selectedItem: MyFavouriteItem? = null

    init {
        // rootView is read here, before the row is attached, so it resolves to the inflated row
        // itself.
        containerView.rootView.setOnClickListener { v ->
            selectedItem?.let { item -> onItemClick?.onModelUpdated(item) }

        }
        (containerView.findViewById(R.id.favouriteMark) as ImageView).setOnClickListener { v ->
            selectedItem?.let { item ->
                onItemAction?.onItemChanged(item, true)
            }
        }

    }

    fun bind(model: MyFavouriteItem) {
        selectedItem = model
        Glide.with(itemView.context).load(model.image).into((containerView.findViewById(R.id.itemImage) as ImageView))
        (containerView.findViewById(R.id.detailsText) as TextView).text = model.details2
        (containerView.findViewById(R.id.nameText) as TextView).text = model.name
        (containerView.findViewById(R.id.favouriteMark) as ImageView).setImageResource(R.drawable.icon_mark_choice_fav_selected)

    }

    companion object ViewHolderFactory {
        fun create(
            parent: ViewGroup,
            onItemClick: ModelListener<MyFavouriteItem>?,
            onItemAction: ItemChangeListener<MyFavouriteItem>?
        ): MyFavouriteViewHolder {
            val inflater = parent.layoutInflater
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val itemView = inflater.inflate(R.layout.item_all_rewards, parent, false)

            return MyFavouriteViewHolder(itemView, onItemClick, onItemAction)
        }
    }
}
