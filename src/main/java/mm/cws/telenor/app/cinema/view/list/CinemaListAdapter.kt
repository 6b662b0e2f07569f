/*
 * Shows cinema categories as rows of horizontal lists, with an optional banner on top. submitList
 * takes the first item of the first category as the banner. When there is one, it puts a second
 * copy of the first category in front, so position 0 becomes the banner view type and the real
 * categories follow from position 1. createBinding attaches the click handlers when a row is
 * inflated. bindItem draws the banner from firstItem, or fills a category title and its child
 * adapter.
 */
package mm.cws.telenor.app.cinema.view.list

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.CinemaVodParentBinding
import mm.cws.telenor.app.binding.ItemViewBannerCinemaVodBinding
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.CinemaParentListItem
import mm.cws.telenor.app.utils.ScreenUtils

class CinemaListAdapter: DefaultBindingAdapter<CinemaParentListItem, ViewBinding>() {

    /**
     * Checked only when a banner row is inflated; if it is null at that point, that banner gets no
     * click handler.
     */
    var onBannerClickListener: ((CinemaListItem) -> Unit)? = null

    var onItemClickListener: ((CinemaListItem) -> Unit)? = null

    /**
     * Set by submitList; it is null when the list is null or empty or when the first category has
     * no items.
     */
    var firstItem: CinemaListItem? = null
        private set

    override fun submitList(list: List<CinemaParentListItem>?) {
        // For [A(items x, y), B], the banner is x and the submitted list is [A, A, B], where the
        // first A only backs the banner row.
        val banner = if (list.isNullOrEmpty()) null else list.first().items?.firstOrNull()
        firstItem = banner
        if (firstItem != null) {
            // The first category is repeated at position 0 to back the banner row
            val newItems = arrayListOf<CinemaParentListItem>().also {
                it.add(list!!.first())
                it.addAll(list)
            }
            super.submitList(newItems)
        } else {
            super.submitList(list)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // View type 123 is the banner and every other type is a category row; each category row
        // gets its own child adapter.
        return if (viewType == 123) {
            val binding = ItemViewBannerCinemaVodBinding.inflate(parent.layoutInflater, parent, false)
            onBannerClickListener?.let { clickListener ->
                binding.btPlay.setOnClickListener {
                    // firstItem is read at click time, so the button plays the banner from the
                    // latest submitted list.
                    val banner = firstItem ?: return@setOnClickListener
                    clickListener.invoke(banner)
                }
            }
            binding
        } else {
            val binding = CinemaVodParentBinding.inflate(parent.layoutInflater, parent, false)
            val adapter = CinemaVodChildAdapter()
            binding.rvVodChild.adapter = adapter
            // Child clicks look up onItemClickListener at click time, so it can be assigned after
            // the rows exist.
            adapter.setOnItemClickListener { it, _ ->
                onItemClickListener?.invoke(it)
            }
            binding
        }
    }

    override fun bindItem(item: CinemaParentListItem?, binding: ViewBinding) {
        if (binding is ItemViewBannerCinemaVodBinding) {
            val imageView = binding.ivBanner
            // The banner image comes from firstItem, not from the item passed in for position 0.
            val image2x = firstItem?.bannerImage?.imgUrl2x
            val image3x = firstItem?.bannerImage?.imgUrl3x
            val screenUtils = ScreenUtils
            val url =  if (screenUtils.getScreenWidth() < 750) image2x else image3x
            imageView.visibility = if (url == null) View.GONE else View.VISIBLE
            Glide.with(imageView.context).load(url).run {
                placeholder(R.drawable.progress_animation)
                error(R.drawable.cinema_banner_placeholder)
                // The banner is requested at full screen width and 1.04 times that height, so 1080
                // gives 1080 by 1123; dontTransform skips any transformation.
                override(screenUtils.getScreenWidth(), (screenUtils.getScreenWidth() * 1.04).toInt())
                dontTransform()
                into(imageView)
            }
        } else if (binding is CinemaVodParentBinding) {
            // Each bind replaces the child list, and a null item submits null to the child
            // adapter.
            binding.tvTitle.text = item?.categoryName
            ((binding.rvVodChild.adapter) as? CinemaVodChildAdapter)?.submitList(item?.items)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Without a banner, every position, including 0, is a category row.
        return if (firstItem != null && position == 0) 123 else 124
    }

}
