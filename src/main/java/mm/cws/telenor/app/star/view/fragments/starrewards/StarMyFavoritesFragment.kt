/*
 * Lists the user's favourite star offers from a StarViewModel shared across the star navigation
 * graph. Favourite toggles go to the view model, and list changes make it refresh. Observed
 * favourites feed the adapter, and tapping an offer opens its reward details.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentStarMyFavoritesBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.view.offers.FavouritesOfferAdapter
import mm.cws.telenor.app.star.viewModel.StarViewModel

class StarMyFavoritesFragment : BaseBindingFragment<FragmentStarMyFavoritesBinding>() {

    // Scoped to the star navigation graph's back stack entry
    private val viewModel by hiltNavGraphViewModels<StarViewModel>(R.id.star_navigation)

    private var favAdapter by autoClearValue<FavouritesOfferAdapter>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStarMyFavoritesBinding {
        return  FragmentStarMyFavoritesBinding.inflate(inflater, container, false).apply {
            // Lets LiveData read in the layout follow the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@StarMyFavoritesFragment.viewModel)
            // Applies the bound view model at once instead of on the next frame.
            executePendingBindings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val favAdapter = FavouritesOfferAdapter(
            favoritesListener = viewModel::favoriteOrUnfavorite,
            evenListChangedCallback = ::onListChange
        ).apply {
            setOnItemClickListener { item, _ -> openOffer(item) }
        }
        binding.recyclerView.adapter = favAdapter
        // Stored in the property so the observer below can reach it; the local val shadows that
        // property until this line.
        this.favAdapter = favAdapter

        // Null data is skipped, which leaves the current list in place; null items are dropped, so
        // [a, null, b] submits [a, b].
        viewModel.allFavoriteOffer.observe(viewLifecycleOwner) { data ->
            this.favAdapter.submitList(data?.filterNotNull() ?: return@observe)
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    private fun openOffer(item: LoyaltyOffer) {
        navigateTo(StarRewardsNavActions.toRewardDetails(item))
    }

    private fun onListChange() {
        // Posts the refresh only once the fragment is started, so a change made while it is
        // stopped waits until it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.refresh.postValue(Unit)
        }
    }
}
