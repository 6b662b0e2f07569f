/*
 * Shows a cinema title's details and plays it in an embedded video player, covering episode lists,
 * OTP verification and switches between metered and unmetered networks. Text comes from the
 * navigation arguments, or from getVodDetails when the argument title is blank. The view model's
 * selected cinema item decides which details are shown and which video link is requested. A player
 * click or navigation target calls playCinemaItem, which calls generateVideoLink, and the helper's
 * observeAttributes hands the link to startPlayingVideo to load it. The wasPlaying flag is shared
 * between the network-switch handler and startPlayingVideo.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseActivity
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.NavigationHandler
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.CinemaDetailsBinding
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.cinema.ui.NavigationTarget
import mm.cws.telenor.app.common.DialogHelper
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.common.createVideoPlayerManager
import mm.cws.telenor.app.data.model.ImageUrl
import mm.cws.telenor.app.network.NetworkMeteredMonitor
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession

class CinemaDetailsFragment : BaseBindingFragment<CinemaDetailsBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = CinemaDetailsBinding.inflate(inflater)

    private val navArgs by navArgs<CinemaDetailsFragmentArgs>()
    private val playerViewModel by activityViewModels<CinemaViewModel>()
    /**
     * Same class as playerViewModel but a separate fragment-scoped instance, so selection state
     * here is not shared with the activity.
     */
    private val cinemaViewModel by viewModels<CinemaViewModel>()
    override fun getViewModel(): BaseViewModel?
        = cinemaViewModel

    private val tmVideoPlayer by createVideoPlayerManager()

    /**
     * A blank title argument means the details were not passed in and must be fetched by cinemaId.
     */
    private val isSourceEmpty
        get() = navArgs.cinemaTitle.isBlank()

    /**
     * Holds whether playback was running before a network-switch stop; passed to the next loadUrl
     * call and then set back to true.
     */
    private var wasPlaying = true
    private var netSwitchDetector: NetworkMeteredMonitor by autoClearValue()

    private val helper by lazy { CinemaPopupHandler(this, cinemaViewModel) }

    /**
     * Null until the view model holds a selected cinema item; several callers treat null as "no
     * episode chosen yet".
     */
    private val currentCinemaId: Int?
        get() = cinemaViewModel.getCinemaItemLiveData().value?.cinemaId

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment-scoped view model outlives the view, so its state is reset whenever the
        // view is torn down.
        cinemaViewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // A new monitor is built for each view; autoClearValue ties the reference to the view's
        // lifetime.
        netSwitchDetector = NetworkMeteredMonitor(context)

        tmVideoPlayer.attachTo(
            view = binding.videoPlayerView,
            listener = activity as? PermissionResultListener
        ) { onPlayerClick(it) }

        tmVideoPlayer.setLogo(
            logoRes = if (navArgs.isFromBig9) R.drawable.cinema_player_logo_big9
            else R.drawable.cinema_player_logo_mahar
        )

        tmVideoPlayer.setOnEnded(::onPlayNextEpisode)

        // Only fetched details go through showCinemaItem, which also sets the toolbar title.
        if (isSourceEmpty) {
            cinemaViewModel.getVodDetails(navArgs.cinemaId).observe(viewLifecycleOwner) { item ->
                showCinemaItem(item)
            }
        }

        cinemaViewModel.navigation.observe(viewLifecycleOwner) { handleNavigation(it) }
        helper.observeAttributes({ navArgs.cinemaId }, { navArgs.cinemaSource }) { link -> startPlayingVideo(link) }
        netSwitchDetector.metered.observe(viewLifecycleOwner) { onSwitchNetwork(it) }

        // A non-negative episodeId asks for a specific episode; it is looked up in the episode
        // list, and with no list the argument details are shown instead.
        if (navArgs.episodeId >= 0) {
            navArgs.episodes.let {
                if (it.isNullOrEmpty()) {
                    showDetails()
                } else {
                    cinemaViewModel.selectCinemaById(
                        cinemaId = navArgs.episodeId,
                        cinemaItemList = it
                    )
                }
            }
        } else {
            showDetails()
        }

        // Each change of the selected item refreshes the details and requests a link for that
        // item.
        cinemaViewModel.getCinemaItemLiveData().observe(viewLifecycleOwner) { onCinemaListChanged(it) }
    }

    private fun onPlayNextEpisode() {
        val requestedCinemaId = navArgs.cinemaId
        // Without a selected item there is nothing to advance from, so the call is ignored.
        val cinemaId = currentCinemaId ?: return
        cinemaViewModel.notifyEpisodeWatched(requestedCinemaId, cinemaId)
        tmVideoPlayer.pause()
        tmVideoPlayer.stop()
        // Selecting the next item fires the item observer, which starts that episode.
        cinemaViewModel.selectNextCinema(navArgs.episodes)
    }

    /**
     * Defaults take source and cinemaId from the arguments and the episode from the current
     * selection.
     */
    private fun playCinemaItem(
        cinemaSource: String? = navArgs.cinemaSource,
        cinemaId: Int = navArgs.cinemaId,
        episodeId: Int? = currentCinemaId
    ) {
        // With episodes [A, B] and nothing selected, B becomes the item rather than a link being
        // requested for no episode.
        if (!navArgs.episodes.isNullOrEmpty() && episodeId == null) {
            cinemaViewModel.setCinemaItem(navArgs.episodes?.lastOrNull())
        } else {
            cinemaViewModel.generateVideoLink(cinemaId, cinemaSource, episodeId)
        }
    }

    private fun handleNavigation(target: NavigationTarget?) {
        target ?: return
        when (target) {
            NavigationTarget.NAVIGATE_TO_OTP -> {
                // Registered before navigating so the OTP screen's result reaches it; only a
                // "success" message, in any case, replays the video.
                setFragmentResultListener("RESULT") { _, bundle ->
                    val success = bundle.getString("message")
                    if (success?.lowercase() == "success") {
                        playCinemaItem()
                    }
                }
                NavigationHandler.navigate(
                    fragment = this@CinemaDetailsFragment,
                    directions = CinemaDetailsFragmentDirections.actionToCinemaOtpFragment(
                        requestId = target.requestId ?: -1
                    )
                )
            }

            NavigationTarget.NAVIGATE_TO_DETAILS -> playCinemaItem()
            else -> {}
        }
    }

    private fun onSwitchNetwork(isMobileData: Boolean?) {
        AppLogger.logMessage("onSwitchNetwork: isMobileData -> $isMobileData")
        isMobileData ?: return
        AppLogger.logMessage("State: ${tmVideoPlayer.getPlaybackState()}; Playing: ${tmVideoPlayer.isPlaying()}; Loading: ${tmVideoPlayer.isAttached()}")
        // Player states 3 and 2: ready and buffering
        if (tmVideoPlayer.getPlaybackState() == 3 || tmVideoPlayer.getPlaybackState() == 2) {
            // Saved before stopping so the reload after confirmation resumes or stays paused as
            // before.
            wasPlaying = tmVideoPlayer.isPlaying()
            tmVideoPlayer.pause()
            tmVideoPlayer.stop()
            getString(R.string.cinema_network_switch_popup_msg_big9)
            val bodyRes = if (navArgs.isFromBig9)
                R.string.cinema_network_switch_popup_msg_big9
            else
                R.string.cinema_network_switch_popup_msg
            // The dialog can't be dismissed; only the OK button restarts playback on the new
            // network.
            DialogHelper.showConfirm(
                fragment = this,
                bodyRes = bodyRes,
                cancelable = false,
                okListener = { di, i -> onNetworkSwitchConfirmed(di, i) }
            )
        }
    }

    private fun onNetworkSwitchConfirmed(di: DialogInterface?, i: Int) {
        // With no source in the arguments, the source comes from the activity-scoped view model's
        // cached item; if that has none, nothing is played.
        if (isSourceEmpty) {
            val video = playerViewModel.getCinemaItem(navArgs.cinemaId).value
            video?.source?.let {
                playCinemaItem(cinemaSource = it)
            }
        } else {
            playCinemaItem()
        }
    }

    private fun onPlayerClick(v: View) = playCinemaItem()

    private fun showCinemaItem(item: CinemaListItem?) {
        item?.let { showDetails(item.title, item.description, item.bannerImage, true) }
    }

    private fun onCinemaListChanged(item: CinemaListItem?) {
        // No selected item: fall back to the last episode's details.
        if (item == null) {
            // No selected item: fall back to the last episode's details
            val ep = navArgs.episodes?.lastOrNull() ?: return
            showDetails(ep.title, ep.description, ep.bannerImage)
            return
        }
        showDetails(item.title, item.description, item.bannerImage)
        playCinemaItem()
        navArgs.episodes.let {
            // The last episode gets an empty url and no callback; any other episode gets a "Next
            // Episode" action at 45000 ms that calls onPlayNextEpisode.
            if (item.cinemaId == it?.lastOrNull()?.cinemaId) {
                tmVideoPlayer.playAt(url = "", positionMs = null, onStarted = null)
            } else {
                tmVideoPlayer.playAt(url = "Next Episode", positionMs = 45000L, onStarted = ::onPlayNextEpisode)
            }
        }
    }

    private fun showDetails(
        title: String? = navArgs.cinemaTitle,
        description: String? = navArgs.cinemaDescription,
        thumbImage: ImageUrl? = navArgs.thumbImage,
        setToolbarTitle: Boolean = false
    ) {
        binding.tvTitle.text = title
        binding.tvDescription.text = description
        // Only fetched details set the toolbar title.
        if (setToolbarTitle) {
            (activity as? BaseActivity)?.setToolbarTitle(title)
        }
        tmVideoPlayer.setThumbnail(thumbImage)
    }

    private fun startPlayingVideo(link: String) {
        val cinemaId = currentCinemaId ?: navArgs.cinemaId
        // The DRM value joins the parent user id and cinema id, so user 1234 watching cinema 56
        // gives "1234-56".
        val drm = UserSession.getParentUserIdCached().toString() + "-" + cinemaId
        tmVideoPlayer.setTitle(UserSession.getParentUserIdCached().toString())
        tmVideoPlayer.loadUrl(link, wasPlaying, drm)
        wasPlaying = true
        // Watching is reported only for a selected episode, with the argument cinemaId as its
        // parent title.
        val episodeId = currentCinemaId ?: return
        cinemaViewModel.notifyEpisodeWatching(navArgs.cinemaId, episodeId)
    }
}
