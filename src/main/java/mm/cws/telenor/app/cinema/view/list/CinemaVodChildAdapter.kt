/*
 * Renders the thumbnails inside each category row, choosing the 2x image below a screen width of
 * 750 and the 3x image otherwise. The image is requested at a third of the screen width with a 3:4
 * shape, center-cropped and given 4 dp rounded corners. Placeholder and error drawables cover
 * loading and failure.
 */
package mm.cws.telenor.app.cinema.view.list

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemViewCinemaVodChildBinding
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.utils.ScreenUtils

class CinemaVodChildAdapter : DefaultBindingAdapter<CinemaListItem, ItemViewCinemaVodChildBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemViewCinemaVodChildBinding {
        return ItemViewCinemaVodChildBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItem(item: CinemaListItem?, binding: ItemViewCinemaVodChildBinding) {
        // A null item leaves the recycled thumbnail unchanged.
        item ?: return
        val imageView = binding.ivThumb
        val image2x = item.thumbImage?.imgUrl2x
        val image3x = item.thumbImage?.imgUrl3x
        val screenUtils = ScreenUtils
        val url =  if (screenUtils.getScreenWidth() < 750) image2x else image3x
        // The image view is hidden when the chosen URL is null.
        imageView.visibility = if (url == null) View.GONE else View.VISIBLE
        Glide.with(imageView.context).load(url).run {
            placeholder(R.drawable.progress_animation)
            error(R.drawable.cinema_item_placeholder)
            // Width is the screen width divided by 3 and height is four ninths of it, so 1080
            // gives 360 by 480.
            override(screenUtils.getScreenWidth() / 3, screenUtils.getScreenWidth() * 4 / 9)
            transform(CenterCrop(), RoundedCorners(screenUtils.dpToPxRounded(4)))
            into(imageView)
        }
    }

}
