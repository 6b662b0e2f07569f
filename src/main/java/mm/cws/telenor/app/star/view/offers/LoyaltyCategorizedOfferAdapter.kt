/*
 * Supplies HeaderItemListAdapter with header and item bindings for LoyaltyCategorizedOffer
 * entries. A header shows the category's name and image. An item binds the entry's loyaltyOffer
 * through data binding and sends taps on its favorite icon to onItemClick. Whenever a new list has
 * a different size from the previous one, onListChanged is invoked.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemStarAllRewardsBindingBase
import mm.cws.telenor.app.binding.ItemStarAllRewardsHeadingBinding
import mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.utils.ScreenUtils

/**
 * Both callbacks are optional. When one is null, the matching clicks or list changes are simply
 * not reported.
 */
class LoyaltyCategorizedOfferAdapter(
    val onItemClick: ((LoyaltyOffer) -> Unit)? = null,
    private val onListChanged: (() -> Unit)? = null
) : HeaderItemListAdapter<LoyaltyCategorizedOffer, ItemStarAllRewardsBindingBase, ItemStarAllRewardsHeadingBinding>() {

    override fun onCurrentListChanged(
        previousList: MutableList<LoyaltyCategorizedOffer>,
        currentList: MutableList<LoyaltyCategorizedOffer>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Only a change in size triggers the callback, so replacing a list of 5 entries with
        // another 5 different entries does not call onListChanged.
        if (previousList.size != currentList.size) {
            onListChanged?.invoke()
        }
    }

    override fun createHeaderBinding(parent: ViewGroup): ItemStarAllRewardsHeadingBinding {
        return ItemStarAllRewardsHeadingBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun createItemBinding(parent: ViewGroup): ItemStarAllRewardsBindingBase {
        return ItemStarAllRewardsBindingBase.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindHeader(
        item: LoyaltyCategorizedOffer,
        binding: ItemStarAllRewardsHeadingBinding
    ) {
        binding.tvCategoryName.text = item.getCategoryName()
        val imgCategoryImage = binding.imgCategoryImage
        var url = item.getCatImage()?.imgUrl3x
        val url2x = item.getCatImage()?.imgUrl2x
        // Applies the same rule of using the 2x image below a width of 750. A missing URL for the
        // chosen density hides the category image.
        if (ScreenUtils.getScreenWidth() < 750) {
            url = url2x
        }
        imgCategoryImage.visibility = if (url == null) View.GONE else View.VISIBLE
        Glide.with(imgCategoryImage.context)
            .load(url)
            .into(imgCategoryImage)
    }

    override fun bindItemContent(
        item: LoyaltyCategorizedOffer,
        binding: ItemStarAllRewardsBindingBase
    ) {
        binding.setOffer(item.loyaltyOffer)
        // Applies the pending offer binding immediately, so a recycled row shows the new offer
        // before it is drawn.
        binding.executePendingBindings()

        // This runs after the binding is applied, so every row shows this fixed drawable whatever
        // the layout binds to partnerImage.
        binding.partnerImage.setImageResource(R.drawable.ic_telco_offer)
        binding.favoriteIcon.setOnClickListener {
            // Entries without a loyaltyOffer ignore taps on the favorite icon.
            item.loyaltyOffer?.let {
                onItemClick?.invoke(it)
            }
        }
    }
}
