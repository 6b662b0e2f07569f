/*
 * Shows categorized offers in one list, where header entries show a category name and image and
 * the other entries show one offer with a favourite icon. HeaderItemListAdapter picks the row type
 * from each entry and calls bindHeader or bindItemContent here, so this class only fills the
 * views. Every list update also calls the optional change callback.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ItemStarAllRewardsBindingBase
import mm.cws.telenor.app.binding.ItemStarAllRewardsHeadingBinding
import mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.utils.ScreenUtils

class CategorizedOfferAdapter(
    val offerClickListener: ((LoyaltyOffer) -> Unit)? = null,
    private val listChangedListener: (() -> Unit)? = null
) : HeaderItemListAdapter<LoyaltyCategorizedOffer, ItemStarAllRewardsBindingBase, ItemStarAllRewardsHeadingBinding>() {

    override fun onCurrentListChanged(
        previousList: MutableList<LoyaltyCategorizedOffer>,
        currentList: MutableList<LoyaltyCategorizedOffer>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Fires on every submitted list, even when the size is unchanged.
        listChangedListener?.invoke()
    }

    override fun bindHeader(item: LoyaltyCategorizedOffer, binding: ItemStarAllRewardsHeadingBinding) {

        binding.tvCategoryName.text = item.getCategoryName()
        // Picks the 2x image below a screen width of 750 and the 3x image otherwise; for example,
        // 720 uses imgUrl2x and 1080 uses imgUrl3x. The result is null when there is no category
        // image.
        val imgUrl = item.getCatImage()?.let {
            val res3x = it.imgUrl3x
            val res2x = it.imgUrl2x
            if (ScreenUtils.getScreenWidth() < 750) res2x else res3x
        }
        val imageUrl = imgUrl
        // Hides the image view when no URL was found; Glide is still called with the null URL.
        binding.imgCategoryImage.isVisible = imageUrl != null
        Glide.with(binding.imgCategoryImage.context).load(imageUrl).into(binding.imgCategoryImage)
    }

    override fun createHeaderBinding(parent: ViewGroup): ItemStarAllRewardsHeadingBinding {
        return ItemStarAllRewardsHeadingBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun createItemBinding(parent: ViewGroup): ItemStarAllRewardsBindingBase {
        return ItemStarAllRewardsBindingBase.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItemContent(item: LoyaltyCategorizedOffer, binding: ItemStarAllRewardsBindingBase) {
        binding.setOffer(item.loyaltyOffer)
        // The click listener is set again on each bind and does nothing if the entry has no offer.
        binding.favoriteIcon.setOnClickListener {
            item.loyaltyOffer?.let { offer -> offerClickListener?.invoke(offer) }
        }
    }
}
