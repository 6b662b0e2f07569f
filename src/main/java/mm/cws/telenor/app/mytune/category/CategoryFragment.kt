/*
 * Shows a category screen: the sub-categories passed in the navigation arguments fill a list, and
 * a search submitted from the search view navigates to the search screen with its text as the
 * query.
 */
package mm.cws.telenor.app.mytune.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.binding.MyTuneCategoryBinding
import mm.cws.telenor.app.mytune.adapter.SubCategoryAdapter
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView

class CategoryFragment : HiltCategoryFragment() {

    private val viewModel by viewModels<CategoryViewModel>()

    private val args: CategoryFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment host adds the returned
        // root view itself.
        val binding = MyTuneCategoryBinding.inflate(inflater, container, false).apply {
            this.rvSubCategories.adapter = SubCategoryAdapter(args.subCategories)
            // The method reference fits OnSearchListener's shape of a query plus the view that
            // raised it.
            this.searchView.setOnSearchListener(::navigateToSearch)
        }

        return binding.root
    }

    private fun navigateToSearch(query: CharSequence, searchView: MyTuneSearchView) {
        val directions = CategoryFragmentDirections.actionToSearchFragment(
            query = query.toString()
        )
        searchView.findNavController().navigate(directions)
    }
}
