/*
 * Shows cinema channels as rows, each with a name taken from the item's description and a logo
 * loaded with Glide, choosing the 3x image on screens wider than 750 pixels and the 2x image
 * otherwise.
 */
package mm.cws.telenor.app.cinema.view.list

import android.view.ViewGroup
import com.bumptech.glide.Glide
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.LiveChannelItemBinding
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.utils.AppUtils

class CinemaChannelAdapter : DefaultBindingAdapter<CinemaListItem, LiveChannelItemBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): LiveChannelItemBinding {
        return LiveChannelItemBinding.inflate(parent.layoutInflater, parent, false)
    }
    
    override fun bindItem(item: CinemaListItem?, binding: LiveChannelItemBinding) {
        // A null item leaves the recycled row showing whatever it held before.
        item ?: return
        binding.channelName.text = item.description
        val deviceWidth = AppUtils.getScreenWidth(binding.root.context)
        // Only widths strictly above 750 take the 3x logo; a width of exactly 750 loads the 2x
        // one.
        if (deviceWidth > 750) {
            Glide.with(binding.root).load(item.thumbImage?.imgUrl3x).into(binding.channelLogo)
        } else {
            Glide.with(binding.root).load(item.thumbImage?.imgUrl2x).into(binding.channelLogo)
        }
    }

}
