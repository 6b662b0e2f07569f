/*
 * Shows offer categories as rows with a title and an image, and loads each image with Glide at a
 * resolution chosen from the screen width.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import com.bumptech.glide.Glide
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.LoyaltyCategoryItemBinding
import mm.cws.telenor.app.star.data.model.LoyaltyOfferCategory
import mm.cws.telenor.app.utils.ScreenUtils

class CategoryListAdapter : DefaultBindingAdapter<LoyaltyOfferCategory, LoyaltyCategoryItemBinding>() {
    override fun createBinding(parent: ViewGroup, viewType: Int): LoyaltyCategoryItemBinding {
        return LoyaltyCategoryItemBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun bindItem(item: LoyaltyOfferCategory?, binding: LoyaltyCategoryItemBinding) {
        // Null entries are left unbound, so a recycled row keeps its old title and image.
        item ?: return
        binding.categoryTitle1.text = item.catName
        // A screen width under 750 picks the 2x URL and any other width picks the 3x URL; with no
        // category image the URL is null.
        val imgUrl = item.catImage?.let {
            val res3x = it.imgUrl3x
            val res2x = it.imgUrl2x
            if (ScreenUtils.getScreenWidth() < 750) res2x else res3x
        }
        val imageView = binding.imgCategory1
        Glide.with(imageView.context).load(imgUrl).into(imageView)
    }
}
