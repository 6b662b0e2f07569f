/*
 * Shows the star rewards screen: a horizontal category strip that snaps in groups of four with a
 * page indicator, a vertical categorized offer list, and a search box. Both lists are fed by
 * LiveData from a StarViewModel shared across the star navigation graph. Category data fills the
 * category adapter and sizes the indicator, while the favorite-categorized offers fill the offer
 * adapter. Tapping a category computes a pixel offset for that category's header and writes it to
 * pointBadgeCount. Search text is pushed to the view model on every keystroke.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import kotlin.math.ceil
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentStarAllRewardsBinding
import mm.cws.telenor.app.common.ErrorAwareScreen
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer
import mm.cws.telenor.app.star.data.model.LoyaltyOfferCategory
import mm.cws.telenor.app.star.data.model.LoyaltyOfferModel
import mm.cws.telenor.app.star.view.offers.CategorizedOfferAdapter
import mm.cws.telenor.app.star.view.offers.CategoryListAdapter
import mm.cws.telenor.app.star.viewModel.StarViewModel
import mm.cws.telenor.app.utils.dpToPx
import mm.cws.telenor.app.utils.snap.GravitySnapHelper
import mm.cws.telenor.app.utils.snap.OnSnapListener

class StarAllRewardsFragment : HiltStarAllRewardsFragment<FragmentStarAllRewardsBinding>(), ErrorAwareScreen {
    /**
     * Scoped to the star_navigation graph, so other destinations in that graph get the same
     * instance.
     */
    private val viewModel by hiltNavGraphViewModels<StarViewModel>(R.id.star_navigation)

    /**
     * Both adapters are assigned in onViewCreated and must not be read before it.
     */
    private var allOffersAdapter by autoClearValue<CategorizedOfferAdapter>()

    private var categoryAdapter by autoClearValue<CategoryListAdapter>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStarAllRewardsBinding {
        val binding = FragmentStarAllRewardsBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The interval of 4 must match the 4 passed to onAllOffersLoaded and the divisor below,
        // e.g. snap position 9 selects indicator page 2.
        val snapHelper = GravitySnapHelper(snapInterval = 4)
        snapHelper.attachToRecyclerView(binding.rvCategories)
        snapHelper.setOnSnapListener(object : OnSnapListener {
            override fun onSnapPositionChanged(position: Int) {
                binding.indicator.setSelected(position / 4)
            }
        })

        allOffersAdapter = CategorizedOfferAdapter(viewModel::favoriteOrUnfavorite, ::onListChange)
        // Items whose loyaltyOffer is null are ignored on click.
        allOffersAdapter.setOnItemClickListener { item, _ ->
            item.loyaltyOffer?.let {
                navigateTo(StarRewardsNavActions.toRewardDetails(it))
            }
        }
        binding.rvOffers.adapter = allOffersAdapter

        categoryAdapter = CategoryListAdapter()
        categoryAdapter.setOnItemClickListener { item, _ -> scrollToCategory(item) }
        binding.rvCategories.adapter = categoryAdapter

        viewModel.loyaltyOfferModel.observe(viewLifecycleOwner) { onAllOffersLoaded(4, it) }
        viewModel.getFavoriteCategorizedOffers().observe(viewLifecycleOwner) { onOffersChanged(it) }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every change, including a cleared box giving an empty or null text, is
                // forwarded; submit returns false so the view keeps its default handling.
                viewModel.searchStarOffersQuery().value = newText
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
    }

    private fun scrollToCategory(model: LoyaltyOfferCategory) {
        // Returns -1 when no header row with this categoryId is currently in the list, and then
        // nothing happens.
        val pos = allOffersAdapter.currentList.indexOfFirst {
            it.getIsHeader() && it.loyaltyOfferCategory.categoryId == model.categoryId
        }

        if (pos == -1)
            return

        var preHeaders = 0
        var preChildren = 0

        // Count the headers above the target header
        if (pos > 0) {
            // The lambda always adds 0, so preChildren stays 0 here and the loop only counts
            // headers into preHeaders.
            preChildren = (0..(pos - 1)).sumOf {
                val item = allOffersAdapter.currentList[it]
                if (item?.getIsHeader() == true) preHeaders++
                0
            }
        }

        // Add the heights of the rows above the target header that are laid out
        if (pos > 0) {
            // Rows not currently laid out have no view holder and add 0 to the total.
            val heights = (0..(pos - 1)).sumOf {
                val holder = binding.rvOffers.findViewHolderForAdapterPosition(it)
                holder?.itemView?.height ?: 0
            }
            preChildren += heights
        }

        // Example at 16dp = 40px, header 100, search 50, pos 5 with 2 earlier headers and heights
        // 600: 100 + 50 + 40 + 600 + 40 × 3 = 910.
        viewModel.pointBadgeCount.setValue(binding.llHeader.height + binding.searchView.height + requireContext().dpToPx(16f) + preChildren + (requireContext().dpToPx(16f) * (pos - preHeaders)))
    }

    private fun onListChange() {
        // The refresh is deferred until the fragment is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.refresh.setValue(Unit)
        }
    }

    private fun onAllOffersLoaded(spanCount: Int, model: LoyaltyOfferModel?) {
        val allOffers = model?.allOffers ?: return
        categoryAdapter.submitList(allOffers)

        // Pages of spanCount categories, e.g. 9 categories / 4 = 2.25, rounded up to 3; the
        // indicator shows only for more than one page.
        val count = ceil((allOffers.size.toDouble() / spanCount.toDouble())).toInt()
        if (count > 1) {
            binding.indicator.setCount(count)
            binding.indicator.visibility = View.VISIBLE
        }
        else {
            binding.indicator.visibility = View.GONE
        }
    }

    private fun onOffersChanged(list: List<LoyaltyCategorizedOffer>?) {
        allOffersAdapter.submitList(list)
    }
}
