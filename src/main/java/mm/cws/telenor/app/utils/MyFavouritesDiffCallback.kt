/*
 * DiffUtil callback that compares two favourite lists. Two items are the same when their offer_id
 * values are equal, and unchanged when their names are equal.
 */
package mm.cws.telenor.app.utils

import androidx.recyclerview.widget.DiffUtil

import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem

class MyFavouritesDiffCallback(
    private val oldList: List<MyFavouriteItem>?,
    private val newList: List<MyFavouriteItem>?
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList?.get(oldItemPosition)?.offer_id == newList?.get(newItemPosition)?.offer_id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList?.get(oldItemPosition)?.name == newList?.get(newItemPosition)?.name

    /**
     * A null list counts as empty, so diffing a null old list against a new list reports every new
     * item as inserted.
     */
    override fun getNewListSize() = newList?.size ?: 0

    override fun getOldListSize() = oldList?.size ?: 0

}
