/*
 * Shows a series as a banner header, season tabs and the episodes of the selected season. The
 * header is first bound from the navigation arguments. When the passed title is blank, the series
 * is fetched by id, its seasons are stored with setSeasons and the header is bound again. Binding
 * a header that has seasons starts observing season watch info, whose result builds the tabs and
 * then requests last-watched info to preselect a tab. Tapping an episode flattens all seasons'
 * episodes and navigates to cinema details.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import mm.cws.telenor.app.BaseActivity
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.SeriesDetailsBinding
import mm.cws.telenor.app.cinema.data.db.CinemaRepository
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.SeasonItem
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.cinema.view.list.CinemaEpisodeAdapter
import mm.cws.telenor.app.data.model.ImageUrl
import mm.cws.telenor.app.mvp.view.shop.packs.PackTab
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabController
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.UserSession

class SeriesDetailsFragment : BaseBindingFragment<SeriesDetailsBinding>() {
    private val args: SeriesDetailsFragmentArgs by navArgs()

    private val viewModel: CinemaViewModel by viewModels()

    /**
     * The adapter is created once per fragment instance, so the same adapter is reattached when
     * the view is recreated.
     */
    private val episodeAdapter by lazy { CinemaEpisodeAdapter() }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SeriesDetailsBinding {
        return SeriesDetailsBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment and outlives its views, so its state is reset
        // on each view teardown.
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //bind view
        episodeAdapter.setOnItemClickListener { item, position ->
            onEpisodeClicked(item, position)
        }

        binding.rvEpisodes.adapter = episodeAdapter

        // Seasons from args may be null here, in which case tabs wait until fetched details supply
        // them.
        bindHeader(args.cinemaTitle, args.cinemaDescription, args.thumbImage, args.seasons, false)
        if (isSourceBlank()) {
            viewModel.getVodDetails(args.cinemaId).observe(viewLifecycleOwner) { onCinemaLoaded(it) }
        }
    }

    private fun bindHeader(
        title: String?,
        description: String?,
        thumbImage: ImageUrl?,
        seasons: Array<SeasonItem>?,
        showToolbarTitle: Boolean
    ) {
        binding.tvTitle.text = title
        binding.tvDescription.text = description

        // For example, a reported width of 720 picks the 2x URL and 1080 picks the 3x URL. With no
        // thumbImage both are null and the banner is hidden.
        val thumbUrl = if (ScreenUtils.getScreenWidth() < 750) thumbImage?.imgUrl2x else thumbImage?.imgUrl3x
        binding.ivBanner.visibility = if (thumbUrl == null) View.GONE else View.VISIBLE
        Glide.with(binding.ivBanner.context).load(thumbUrl).into(binding.ivBanner)

        if (showToolbarTitle) {
            (activity as? BaseActivity)?.setToolbarTitle(title)
        }

        //bind seasons
        if (seasons == null) return
        // If observeSeasonWatchInfo returns null, nothing is observed and no tabs are built.
        viewModel.observeSeasonWatchInfo(args.cinemaId, seasons)?.observe(viewLifecycleOwner) {
            onSeasonsLoaded(it)
        }
    }

    private fun bindSeasonTabs(seasons: Array<SeasonItem>?) {
        // An empty array hides the tab row but still runs on, so setTabs receives an empty list.
        binding.tabLayoutSeasons.visibility = if (seasons.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (seasons == null) return

        val tabController = PackTabController(binding.tabLayoutSeasons, itemLayout = R.layout.layout_tab_cinema_vod)
        tabController.addTabSelectedListener { tab, packTab ->
            // clear the list first, then show the selected season's episodes once that is committed
            episodeAdapter.submitList(listOf()) {
                // The tab position indexes seasons directly, and getOrNull turns an out-of-range
                // position into an empty list.
                episodeAdapter.submitList(seasons.getOrNull(tab.position)?.episodes)
            }
        }
        // Existing tabs are cleared first, so a second load does not append duplicates.
        binding.tabLayoutSeasons.removeAllTabs()
        tabController.setTabs(seasons.mapNotNull { packTab -> packTab.seasonName?.let { PackTab(it, it) } })
    }

    private fun onEpisodeClicked(item: CinemaListItem, position: Int) {
        // Episodes lacking an id, description or source ignore the tap.
        val cinemaId = item.cinemaId ?: return
        val description = item.description ?: return
        val source = item.source ?: return
        // Seasons come from args, then from those cached in onCinemaLoaded. If neither exists, the
        // click is dropped.
        val passedSeasons = args.seasons ?: viewModel.getSeasonItems(args.cinemaId) ?: return
        val episodes = ArrayList<CinemaListItem>()
        passedSeasons.forEach { it.episodes?.let { episodes += it } }
        // The series' id and title are passed, while the tapped episode's own cinemaId goes as
        // episodeId next to the flattened episode list.
        val direction = SeriesDetailsFragmentDirections.actionToCinemaDetailsFragment(
            args.cinemaId, args.cinemaTitle, description, source,
            item.bannerImage, isFromBig9 = args.isFromBig9, episodeId = cinemaId, episodes = episodes.toTypedArray()
        )

        navigateTo(direction)
    }

    private fun isSourceBlank(): Boolean {
        return args.cinemaTitle.isBlank()
    }

    private fun onCinemaLoaded(item: CinemaListItem?) {
        item ?: return
        // Converted to an array to match the args type used by bindHeader and setSeasons.
        val seasons = item.seasons?.toTypedArray()
        viewModel.setSeasons(args.cinemaId, seasons)

        bindHeader(item.title, item.description, item.bannerImage, seasons, true)
    }

    private fun onSeasonsLoaded(items: Array<SeasonItem>?) {
        bindSeasonTabs(items)
        // Last-watched info is requested only after the tabs exist, because applyLastWatched
        // selects a tab by index.
        viewModel.getLastWatchedInfo()?.observe(viewLifecycleOwner) { applyLastWatched(it) }
    }

    private fun applyLastWatched(lastWatchedInfo: CinemaRepository.LastWatchedInfo?) {
        lastWatchedInfo ?: return

        val (parentToken, tmdbId, seasonIndex, episodeId) = lastWatchedInfo

        // The record applies only to the current session's parent token and to this series. tmdbId
        // is compared as text, so cinemaId 42 matches "42".
        if (parentToken != UserSession.parentToken || tmdbId != args.cinemaId.toString()) {
            return
        }

        // An out-of-range index gives null and selects nothing. Selecting a tab fires the listener
        // that swaps in that season's episodes.
        val seasonTabItem = binding.tabLayoutSeasons.getTabAt(seasonIndex)
        seasonTabItem?.select()
    }
}
