/*
 * Shows a live channel list beside a video player and plays the chosen channel. The
 * activity-scoped view model supplies the list, which fills the adapter and preselects a channel.
 * Selecting a channel only stops playback and shows its banner. A player tap or a
 * NAVIGATE_TO_DETAILS event asks the fragment-scoped view model for a link, and startPlayingVideo
 * is handed to the presenter as the callback that loads a link. A NAVIGATE_TO_OTP event detours
 * through CinemaOtpFragment first.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.binding.CinemaLiveStreamBinding
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.cinema.ui.NavigationTarget
import mm.cws.telenor.app.cinema.view.list.CinemaChannelAdapter
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.common.VideoPlayer
import mm.cws.telenor.app.common.createVideoPlayerManager
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession

class CinemaLiveStreamFragment : BaseBindingFragment<CinemaLiveStreamBinding>() {

    private val videoPlayerManager = createVideoPlayerManager()
    private val tmVideoPlayer: VideoPlayer by videoPlayerManager
    private val args: CinemaLiveStreamFragmentArgs by navArgs()
    private val sharedViewModel: CinemaViewModel by activityViewModels()
    /**
     * Separate from sharedViewModel: this instance generates links and emits navigation events,
     * and it is the one reset in onDestroyView and returned by getViewModel.
     */
    private val cinemaViewModel: CinemaViewModel by viewModels()

    private val adapter: CinemaChannelAdapter = CinemaChannelAdapter()
    override fun getViewModel(): BaseViewModel?
        = cinemaViewModel

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = CinemaLiveStreamBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        cinemaViewModel.reset()
        // Undoes the setLoading(true) made by the attribute observer under the same onboarding
        // check, so the shared loading state is not left on.
        if (!UserSession.dataManager.isLiveTvOnboardingShown()) {
            sharedViewModel.setLoading(false)
        }
    }

    /**
     * Read at call time by the player click, the OTP result and the presenter lambdas, so each
     * acts on the latest selection. It is null until a channel is picked.
     */
    private var selectedItem: CinemaListItem? = null

    private fun openDetails(model: CinemaListItem) {
        cinemaViewModel.generateVideoLink(model.cinemaId, model.source)
    }

    private fun handleNavigation(nav: NavigationTarget?) {
        when (nav) {
            NavigationTarget.NAVIGATE_TO_DETAILS -> {
                val item = selectedItem ?: return
                openDetails(item)
            }

            NavigationTarget.NAVIGATE_TO_OTP -> {
                val requestId = nav.requestId ?: -1
                // Registered before navigating so the result posted by CinemaOtpFragment is
                // caught. That fragment sends the response title as message, so only a title equal
                // to success, ignoring case, regenerates the link for the current selection.
                setFragmentResultListener("RESULT") { key, bundle ->
                    when (bundle.getString("message")?.lowercase()) {
                        "success" -> cinemaViewModel.generateVideoLink(selectedItem?.cinemaId, selectedItem?.source)
                    }
                }
                navigateTo(
                    directions = CinemaFragmentDirections.actionCinemaLiveStreamFragmentToCinemaOtpFragment(
                        requestId,
                    ),
                )
            }

            else -> {}
        }
    }

    private fun onClickLiveChannel(
        model: CinemaListItem,
        viewType: Int = 0,
    ) {
        AppLogger.logMessage("onClickLiveChannel() called with: model = $model, viewType = $viewType")
        // Stops the previous stream; the new channel shows only its banner until a link arrives
        // through startPlayingVideo.
        tmVideoPlayer.stop()
        selectedItem = model
        tmVideoPlayer.setThumbnail(model.bannerImage)
    }

    private fun startPlayingVideo(link: String) {
        tmVideoPlayer.setTitle(UserSession.getParentUserIdCached().toString())
        tmVideoPlayer.loadUrl(link, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var autoPlayItem: CinemaListItem? = null
        // Tapping the player requests a link for the selected channel and does nothing when none
        // is selected.
        tmVideoPlayer.attachTo(
            view = binding.videoPlayerView,
            listener = getActivity() as? PermissionResultListener,
            clickListener = {
                selectedItem?.let { openDetails(it) }
            },
        )
        binding.rvChannelList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvChannelList.adapter = adapter
        adapter.setOnItemClickListener { model, viewType ->
            onClickLiveChannel(model, viewType)
        }
        sharedViewModel.attribute.observe(viewLifecycleOwner) { attribute ->
            AppLogger.logMessage("onViewCreated: $attribute")
            // Only the last mytm entry is used. An empty items list becomes null, so the adapter
            // is cleared and no channel is selected.
            val items = attribute?.liveTv
                ?.mytm
                ?.lastOrNull()
                ?.items
                ?.takeIf { it.isNotEmpty() }
            adapter.submitList(items)
            // Falls back to the first channel when the requested one is not in the list.
            val item =
                items?.indexOfFirst { it.cinemaId.toString() == args.cinemaId }
                    ?.coerceAtLeast(0)
                    ?.let { index->
                        items[index]
                    }
            autoPlayItem = item
            // For example, with channels 7 and 9 and args.cinemaId "9", indexOfFirst gives 1 and
            // channel 9 is selected. With "5" it gives -1, which is coerced to 0, so channel 7 is
            // selected.
            item?.let { onClickLiveChannel(it) }

            if (!UserSession.dataManager.isLiveTvOnboardingShown()) {
                sharedViewModel.setLoading(true)
            }
        }
        cinemaViewModel.navigation.observe(viewLifecycleOwner, ::handleNavigation)
        // The lambdas read selectedItem when invoked, so the presenter sees later selection
        // changes.
        presenter.observeAttributes({ selectedItem?.cinemaId }, { selectedItem?.source }, ::startPlayingVideo)
    }

    private val presenter : CinemaPopupHandler by lazy { CinemaPopupHandler(this, cinemaViewModel) }
}
