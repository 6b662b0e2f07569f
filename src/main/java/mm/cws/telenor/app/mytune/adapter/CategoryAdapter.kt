/*
 * Shows MyTune categories in cells sized so that at most three fit across the parent. Tapping a
 * category logs an analytics event named after it, then navigates to one of two screens, each
 * titled with the category label followed by the localized "tunes" word. A category with
 * subcategories opens a screen listing them; any other category opens a tune list directly.
 */
package mm.cws.telenor.app.mytune.adapter

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import kotlin.math.min
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.api.model.responsemodel.mytune.Category
import mm.cws.telenor.app.binding.CategoryItemBinding
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragmentDirections
import mm.cws.telenor.app.utils.AnalyticsTracker

class CategoryAdapter : DefaultBindingAdapter<Category, CategoryItemBinding>() {

    companion object {}

    override fun createBinding(parent: ViewGroup, viewType: Int): CategoryItemBinding {
        val binding = CategoryItemBinding.inflate(parent.layoutInflater, parent, false)
        // The parent width is split among at most three items. For example, a 900 px parent with 5
        // items gives 300 px cells, and with 2 items gives 450 px cells. itemCount is read only
        // when a holder is created, so existing cells keep their width if the list changes size
        // later.
        binding.root.layoutParams.width = parent.measuredWidth / min(itemCount, 3)

        binding.setOnClickListener { onCategoryClick(binding, this, it) }
        return binding
    }

    override fun bindItem(item: Category?, binding: CategoryItemBinding) {
        binding.category = item
        binding.executePendingBindings()
    }

    private fun navigateToCategory(category: Category, view: View) {

        val title = "${category.label} ${view.context.getString(R.string.tunes)}"

        // Null or empty subcategories lead straight to the tune list with kind "categories" and
        // the name as query. Otherwise the subcategories are handed on as an array.
        val action = if (category.subCategories.isNullOrEmpty()) {
            MyTuneHomeFragmentDirections.tuneListAction(
                title,
                "categories",
                category.name.toString()
            )
        } else {
            MyTuneHomeFragmentDirections.otherCategoryAction(
                title,
                category.subCategories.toTypedArray()
            )
        }

        view.findNavController().navigate(action)
    }

    private fun onCategoryClick(binding: CategoryItemBinding, adapter: CategoryAdapter, view: View) {
        val category = binding.category

        // A category without a name skips tracking but still navigates.
        if (category != null) {
            if (category.name != null) {
                AnalyticsTracker.trackEvent("MyTune_Category_${category.name}")
            }

            adapter.navigateToCategory(category, view)
        }
    }

}
