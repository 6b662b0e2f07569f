/*
 * Runs the MyTune home screen: it observes the view model's dashboard and top-list responses and
 * fills the card strip, the category and artist lists, and two child song-list fragments that each
 * show a short preview. Each section is hidden when its data is null or empty. Clicks navigate to
 * search, account, favorites or a full song list built from the latest response. In onViewCreated,
 * listeners are set first, then the adapters, then the observers, because the observers submit
 * lists to those adapters. Errors open a dialog that closes the activity when dismissed, and the
 * loading flag drives the progress indicator.
 */
package mm.cws.telenor.app.mytune.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.common.DialogHelper
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.binding.MyTuneHomeBinding
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mytune.adapter.CategoryAdapter
import mm.cws.telenor.app.mytune.adapter.ArtistAdapter
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment
import mm.cws.telenor.app.utils.observeOnce

class MyTuneHomeFragment:
    HiltMyTuneHomeFragment<MyTuneHomeBinding>(){

    /**
     * Scoped to this fragment, so the same instance survives view recreation while the fragment
     * lives.
     */
    private val viewModel: MyTuneHomeViewModel by viewModels()

    @Inject
    lateinit var modelHolder: AppDataManager

    /**
     * Assigned in onViewCreated before observeViewModel runs; the observers call submitList on
     * these adapters.
     */
    private var topArtistsAdapter by autoClearValue<ArtistAdapter>()
    private var categoryAdapter by autoClearValue<CategoryAdapter>()



    private fun setupListeners() {
        binding.searchView.setOnSearchListener { query, searchView ->
            searchView.findNavController().navigate(
                MyTuneHomeFragmentDirections.searchAction(query.toString())
            )
        }

        binding.cvMyAccount.setOnClickListener { view ->
            view.findNavController()
                .navigate(MyTuneHomeFragmentDirections.myAccountAction())
            trackFragmentEvent("MyTune_MyAccount")
        }

        binding.cvMyFavorite.setOnClickListener {
            it.findNavController()
                .navigate(MyTuneHomeFragmentDirections.favoriteAction())
        }

        // "View all" reads the current response once and opens the full song list
        binding.tvTopSongsViewMore.setOnClickListener {
            // If the response, its attribute or topSongs is null, the click does nothing and no
            // navigation happens.
            viewModel.topListResponse.observeOnce(viewLifecycleOwner) { resource ->
                resource?.data?.data?.attribute?.topSongs?.let { folders ->
                    findNavController().navigate(
                        MyTuneHomeFragmentDirections.viewAllSongsAction(
                            getString(R.string.top_songs),
                            folders.toTypedArray()
                        )
                    )
                }
            }
        }

        binding.tvRecommendedSongsViewMore.setOnClickListener {
            // Same as the top-songs click, but reads recommendedSongs from the dashboard response
            // instead of the top-list response.
            viewModel.dashboardResponse.observeOnce(viewLifecycleOwner) { resource ->
                resource?.data?.data?.attribute?.recommendedSongs?.let { folders ->
                    findNavController().navigate(
                        MyTuneHomeFragmentDirections.viewAllSongsAction(
                            getString(R.string.recommended_songs),
                            folders.toTypedArray()
                        )
                    )
                }
            }
        }

    }

    private fun updateCards(data: List<GetCardsReDesignGetCardsReDesign>?) {

        // The safe cast skips the data silently when the container holds no CardRedesignFragment,
        // but the visibility below is still updated.
        val cardFragment = childFragmentManager.findFragmentById(binding.llCards.id)
        (cardFragment as? CardRedesignFragment)?.setDataList(data.orEmpty())

        // Null and empty lists both hide the card strip; the fragment still receives an empty list
        // via orEmpty.
        binding.llCards.visibility =
            if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        viewModel.dashboardResponse.observe(viewLifecycleOwner) { response ->
            response?.data?.data?.attribute?.let { attribute ->

                updateCards(attribute.cards)


                binding.groupCategories.visibility =
                    if (attribute.categories.isNullOrEmpty()) View.GONE else View.VISIBLE

                // Receives the same nullable list that decided the group's visibility, so a hidden
                // group is also given null.
                categoryAdapter.submitList(attribute.categories)

                binding.groupRecommendedSongs.visibility =
                    if (attribute.recommendedSongs.isNullOrEmpty())
                        View.GONE else View.VISIBLE

                // The preview gets at most three songs: ten recommended songs become the first
                // three, and two stay two. A null list passes null through.
                val fragment = childFragmentManager
                    .findFragmentById(binding.containerRecommendedSongs.id)

                (fragment as? MyTuneSongListFragment)
                    ?.submitList(attribute.recommendedSongs?.take(3))
            }
        }



        viewModel.topListResponse.observe(viewLifecycleOwner) { response ->
            response?.data?.data?.attribute?.let { attribute ->

                binding.groupTopArtists.visibility =
                    if (attribute.topArtists.isNullOrEmpty()) View.GONE else View.VISIBLE

                topArtistsAdapter.submitList(attribute.topArtists)

                binding.groupTopSongs.visibility =
                    if (attribute.topSongs.isNullOrEmpty()) View.GONE else View.VISIBLE

                val fragment = childFragmentManager
                    .findFragmentById(binding.containerTopSongs.id)

                (fragment as? MyTuneSongListFragment)
                    ?.submitList(attribute.topSongs?.take(3))
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { apiError ->
                DialogHelper.showErrorDialog(this, apiError)?.setOnDismissListener {
                    // Dismissing any error dialog ends the whole host activity, not just this
                    // screen. If showErrorDialog returns null, no dismiss listener is attached.
                    activity?.finish()
                }
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            showProgress(Progress(isLoading == true))
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MyTuneHomeBinding {
        // attachToRoot is false because the fragment host adds the returned view itself.
        return MyTuneHomeBinding.inflate(inflater, container, false).apply {
            setViewModel(this@MyTuneHomeFragment.viewModel)
            // Lets layout expressions observe the view model's LiveData for as long as the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
        }
    }



    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()



        // The adapter is attached to the RecyclerView and kept in the field in one step, so both
        // refer to the same instance.
        binding.rvTopArtists.adapter = ArtistAdapter().also {
            topArtistsAdapter = it
        }

        binding.rvCategories.adapter = CategoryAdapter().also {
            categoryAdapter = it
        }

        observeViewModel()
    }

    companion object
}
