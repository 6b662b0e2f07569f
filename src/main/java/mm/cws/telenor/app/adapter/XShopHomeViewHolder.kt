/*
 * Binds an x-shop home item to its row, setting the title text and a thumbnail that Glide loads
 * with rounded corners.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.xshop.XShopHomeItem
import mm.cws.telenor.app.widgets.SquareImageView

class XShopHomeViewHolder<T: XShopHomeItem>(view: View): RecyclerView.ViewHolder(view) {
    fun bind(item: T) {
        itemView.findViewById<TextView>(R.id.tvXShopItemTitle).text = item.itemTitle()
        item.itemThumbUrl(itemView.context).let {
            // An empty URL clears the image, so a recycled row does not keep the previous item's
            // thumbnail.
            if (it.isEmpty())
                itemView.findViewById<SquareImageView>(R.id.ivXShopThumb).setImageDrawable(null)
            else {
                // RoundedCorners takes its radius in pixels.
                Glide.with(itemView).load(it).transform(RoundedCorners(16)).into(itemView.findViewById<SquareImageView>(R.id.ivXShopThumb))
            }
        }
    }

}
