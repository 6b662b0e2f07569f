/*
 * Lists the star offers meant for the current user from the StarViewModel shared across the star
 * navigation graph. The adapter's offer click toggles a favourite through the view model, and
 * tapping a row opens its reward details. Each forMeOffers update feeds the adapter.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentStarMyOffersBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.view.offers.ClickableOfferAdapter
import mm.cws.telenor.app.star.viewModel.StarViewModel

class StarOnlyMeFragment : HiltStarOnlyMeFragment<FragmentStarMyOffersBinding>() {


    // Scoped to the star navigation graph's back stack entry
    private val viewModel by hiltNavGraphViewModels<StarViewModel>(R.id.star_navigation)

    private var adapter by autoClearValue<ClickableOfferAdapter>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStarMyOffersBinding {
        // No view model or lifecycle owner is bound to the layout here, unlike the favourites
        // screen.
        return FragmentStarMyOffersBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ClickableOfferAdapter(offerClickListener = viewModel::favoriteOrUnfavorite).apply {
            setOnItemClickListener { item, _ -> openOffer(item) }
        }

        binding.list.adapter = adapter

        // Kept in the property so the observer reaches the same adapter the list shows.
        this.adapter = adapter

        // Null data is ignored; otherwise the list is submitted as it arrives, with no null
        // filtering.
        viewModel.forMeOffers.observe(viewLifecycleOwner) { data ->
            data?.let { this.adapter.submitList(it) }
        }
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    private fun openOffer(item: LoyaltyOffer) {
        navigateTo(StarRewardsNavActions.toRewardDetails(item))
    }

}
