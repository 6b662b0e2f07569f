/*
 * Binds one ExoPlayer to a fragment's view lifecycle and drives a styled player view, an optional
 * play button and an optional TmVideoPlayerView wrapper. setupPlayerView (or attachTo) must run
 * first: it registers the lifecycle observer, builds the player and wires fullscreen handling.
 * loadUrl and preparePlayer then feed media and read a saved resume position from
 * SharedPreferences, keyed by the media id. Player events come back through onPlaybackStateChanged
 * and onIsPlayingChanged, which seek to the resume point, schedule the next-video button, fire the
 * end callback and post run() to refresh the play button. Fullscreen state sits in one
 * AtomicBoolean that back handling and layout code share.
 */
package mm.cws.telenor.app.common

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import mm.cws.telenor.app.R
import mm.cws.telenor.app.data.model.ImageUrl
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.hideView
import mm.cws.telenor.app.utils.showView

/**
 * Serves as a back-press callback enabled only in fullscreen, a Runnable for play-button refresh,
 * a lifecycle observer, a player listener, and a property delegate that returns itself.
 */
@Suppress("DEPRECATION")
class TmVideoPlayerManager(private val fragment: Fragment) : OnBackPressedCallback(true), VideoPlayer,
    Runnable, LifecycleObserver, ReadOnlyProperty<Any, VideoPlayer>, Player.EventListener {
    private var playerView: StyledPlayerView? = null
    private var playButton: View? = null
    private var videoPlayerView: TmVideoPlayerView? = null
    // -5 means there is no saved position to restore.
    private var resumePosition: Long = -5L
    /**
     * Media id passed to loadUrl, used as the preferences key; when null, positions are neither
     * saved nor restored.
     */
    private var resumeKey: String? = null

    /**
     * Opens the "TmVideoPlayer" preferences once and caches them; yields null while the fragment
     * has no activity, so save and restore are skipped then.
     */
    private val _preferences: SharedPreferences?
        get() = preferences ?: fragment.activity?.getSharedPreferences("TmVideoPlayer", Context.MODE_PRIVATE)?.also {
            preferences = it
        }

    private var preferences: SharedPreferences? = null

    private var player: Player? = null

    /**
     * Throws if used before setupPlayerView created a player, or after onDestroyView cleared it.
     */
    private val _player: Player
        get() = player!!

    private val _playerView: StyledPlayerView
        get() = playerView!!

    /**
     * Told the new fullscreen flag on every layout pass; when null, no fullscreen-mode listener is
     * installed, so the flag stays false.
     */
    private var fullscreenController: PermissionResultListener? = null
    private val handler = Handler()
    /**
     * Written only by the controller's fullscreen listener; read by onStart, back handling and
     * applyFullscreenLayout.
     */
    private val fullscreen = AtomicBoolean(false)
    private var nextButtonJob: Job? = null
    /**
     * Milliseconds before the end at which the next-video button appears; null turns the
     * scheduling off.
     */
    private var visibleBeforeMs: Long? = null
    private var endCallback: (() -> Unit)? = null

    /**
     * Exits or enters fullscreen by clicking whichever fullscreen button the controller layout
     * has, so the player view's own mode listener updates the flag and layout.
     */
    private fun performFullscreenClick() {
        AppLogger.logTagged("TmVideoPlayer", "onFullscreenButtonClicked: ")
        val controllerView: StyledPlayerControlView = _playerView.findViewById(R.id.exo_controller)
        controllerView.findViewById<View?>(R.id.exo_minimal_fullscreen)?.performClick()
        controllerView.findViewById<View?>(R.id.exo_fullscreen)?.performClick()
    }

    /**
     * Only positive positions are written, so a player sitting at 0 leaves an earlier saved value
     * in place.
     */
    private fun savePosition() {
        resumeKey?.also { resumeKey ->
            _player.currentPosition.takeIf { it > 0L }?.also { position ->
                _preferences?.edit()
                    ?.putLong(resumeKey, position)
                    ?.apply()
            }
        }
    }

    /**
     * Fires with the view lifecycle observed in setupPlayerView; after it, any call that goes
     * through _player or _playerView throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroyView() {
        AppLogger.logTagged("TmVideoPlayer", "onDestroyView: ")
        _player.release()
        preferences = null
        player = null
        playerView = null
        videoPlayerView = null
        playButton = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        AppLogger.logTagged("TmVideoPlayer", "onPause: ")
        pause()
    }

    /**
     * Back handling is enabled only if already fullscreen, and the listener added here is removed
     * in onStop, so player events arrive only while started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        AppLogger.logTagged("TmVideoPlayer", "onStart: ")
        setKeepScreenOn(true)
        isEnabled = fullscreen.get()
        fragment.activity?.onBackPressedDispatcher?.addCallback(this)
        _player.addListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        AppLogger.logTagged("TmVideoPlayer", "onStop: ")
        isEnabled = false
        // Drops any pending run() so the play button is not touched while stopped.
        handler.removeCallbacks(this)
        _player.removeListener(this)

        setKeepScreenOn(false)
    }

    private fun setKeepScreenOn(isEnable: Boolean) {
        fragment.activity?.window ?: return
        // FLAG_SECURE keeps the video out of screenshots and screen recordings.
        if (isEnable) {
            fragment.activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun applyFullscreenLayout() {
        val fullscreen = fullscreen.get()
        AppLogger.logTagged("TmVideoPlayer", "toggleFullscreen: fullscreen = $fullscreen")
        videoPlayerView?.setIsCrossButtonVisible(fullscreen)
        fullscreenController?.onPermissionResult(fullscreen)

        val activity = fragment.activity ?: return
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        @Suppress("DEPRECATION")
        if (fullscreen) {
            activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            @Suppress("DEPRECATION")
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        (_playerView.layoutParams as RelativeLayout.LayoutParams).apply {

            width = RelativeLayout.LayoutParams.MATCH_PARENT
            height = if (fullscreen) RelativeLayout.LayoutParams.MATCH_PARENT else ScreenUtils.let {
                minOf(it.getScreenHeight(), it.getScreenWidth()) * 3 / 4
            }

        }
    }


    /**
     * Runs only while enabled, that is in fullscreen, and also from the wrapper's cross button;
     * both leave fullscreen through the controller button.
     */
    override fun handleOnBackPressed() {
        AppLogger.logTagged("TmVideoPlayer", "handleOnBackPressed: fullscreen = ${fullscreen.get()}")
        performFullscreenClick()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        AppLogger.logTagged("TmVideoPlayer", "onIsPlayingChanged: playing = $isPlaying")
        if (isPlaying) {
            fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Without a play button there is nothing to refresh; otherwise earlier posts are removed
        // so only one run() fires, one second after the latest change.
        playButton ?: return

        handler.removeCallbacks(this)
        handler.postDelayed(this, 1000L)
    }

    override fun run() {
        AppLogger.logTagged("TmVideoPlayer", "run: player = ${player == null}")
        val playButton = this.playButton ?: return
        // Shown only when not playing, not loading and in neither READY nor ENDED state, which
        // leaves IDLE or BUFFERING.
        playButton.visibility =
            if (!isPlaying() && !isAttached() && getPlaybackState() != Player.STATE_READY && getPlaybackState() != Player.STATE_ENDED) View.VISIBLE else View.GONE

        if (playButton.visibility == View.VISIBLE) {
            _playerView.hideController()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        AppLogger.logTagged("TmVideoPlayer", "onPlaybackStateChanged(): $playbackState")
        // Every state change, seeks included, reschedules the next-video button from the new
        // position.
        toggleNextButtonVisibility()

        if (playbackState == Player.STATE_ENDED) {
            AppLogger.logTagged("TmVideoPlayer", "Video ended")
            endCallback?.invoke()
        }

        // Restores once: the first READY after preparePlayer seeks to the saved position if it is
        // before the duration, then the sentinel is reset. A saved 90000 with a 60000 duration
        // skips the seek but still clears it.
        if (resumePosition != -5L) {
            if (playbackState == Player.STATE_READY) {
                AppLogger.logTagged(
                    "TmVideoPlayer",
                    "onPlaybackStateChanged: duration: ${_player.duration}; position: $resumePosition"
                )
                if (resumePosition < _player.duration) {
                    _player.seekTo(resumePosition)
                }
                resumePosition = -5L
            }
        }
    }

    private fun toggleNextButtonVisibility() {
        nextButtonJob?.cancel()
        val beforeMs = visibleBeforeMs ?: return
        // Duration 120000, beforeMs 10000 and position 30000 give 80000: the button stays hidden
        // and is checked again 80 s later; zero or less shows it.
        val delay = _player.duration - beforeMs - _player.currentPosition
        AppLogger.logTagged("TmVideoPlayer", "toggleNextButtonVisibility: delay = $delay ")
        videoPlayerView?.setNextVideoVisible(isVisible = delay <= 0L)
        if (delay > 0L) {
            // launchWhenStarted holds the wait while the fragment is stopped, and the cancel above
            // keeps at most one such job pending.
            nextButtonJob = fragment.lifecycleScope.launchWhenStarted {
                delay(delay)
                toggleNextButtonVisibility()
            }
        }
    }

    override fun setOnEnded(callback: () -> Unit) {
        this.endCallback = callback
    }

    override fun playAt(title: String, timestamp: Long?, action: (() -> Unit)?) {
        // The threshold is stored even when action is null, but then the button text and action
        // are left unset; it takes effect at the next state change.
        this.visibleBeforeMs = timestamp
        videoPlayerView?.setNextVideoButton(title, action ?: return)
    }

    override fun attachTo(player: TmVideoPlayerView, fullscreenController: PermissionResultListener?, clickListener: View.OnClickListener?) {
        setupPlayerView(player.getPlayerView(), fullscreenController, player.getPlayButton(), clickListener)
        videoPlayerView = player
        // The cross button goes through back handling, which leaves fullscreen.
        videoPlayerView?.setOnCrossClickListener { handleOnBackPressed() }
    }

    fun setupPlayerView(view: StyledPlayerView, fullscreenController: PermissionResultListener?, button: View?, clickListener: View.OnClickListener?) {
        // viewLifecycleOwner is only available once the fragment's view exists, so this must run
        // after view creation.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        playerView = view
        playButton = button
        player = fragment.context?.let { SimpleExoPlayer.Builder(it).build() }
        view.player = _player
        // Posts run() once so the play button starts in the right state before any player event.
        handler.post(this)
        playButton?.setOnClickListener {
            // A supplied clickListener replaces the default, which hides the button, prepares and
            // plays.
            if (clickListener != null) {
                clickListener.onClick(it)
            } else {
                it.hideView()
                preparePlayer()
                startPlayback()
            }
        }
        applyFullscreenLayout()
        this.fullscreenController = fullscreenController
        if (fullscreenController != null) {
            // Each mode change updates the back callback and the flag, then applies the layout
            // after 20 ms when entering or 200 ms when leaving.
            view.setControllerOnFullScreenModeChangedListener { state ->
                isEnabled = state
                fullscreen.set(state)
                view.postDelayed({
                    applyFullscreenLayout()
                }, if (state) 20L else 200L)
            }
        }
    }

    override fun pause() {
        // Saving before pausing lets the next preparePlayer resume here; the lifecycle ON_PAUSE
        // handler also calls this.
        savePosition()
        _player.pause()
    }

    override fun setTitle(string: String) {
        videoPlayerView?.userId = string
    }

    override fun isAttached(): Boolean {
        // Reports whether the player is loading; run() uses it to hide the play button.
        return _player.isLoading
    }

    override fun setThumbnail(user: ImageUrl?) {
        videoPlayerView?.setThumbnail(user)
    }

    /**
     * Lets a class declare a VideoPlayer property with by manager and get this instance.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): VideoPlayer {
        return this
    }

    override fun getPlaybackState(): Int {
        return _player.playbackState
    }

    override fun isPlaying(): Boolean {
        return _player.isPlaying
    }

    override fun setLogo(logo: Int?, logoDrawable: Drawable?, logoBitmap: Bitmap?, snGLogoUrl: String?) {
        videoPlayerView?.loadLogo(logo, logoDrawable, logoBitmap, snGLogoUrl)
    }

    fun startPlayback() {
        _player.play()
    }

    override fun loadUrl(url: String, startPlayback: Boolean, id: String?) {
        // Sets the resume key before preparePlayer so the lookup there uses this media's id.
        resumeKey = id
        (url?.let { MediaItem.fromUri(it) } ?: return).also { mediaItem ->
            _player.setMediaItem(mediaItem)
        }
        preparePlayer()
        playButton?.hideView()
        if (startPlayback) {
            startPlayback()
        }
    }

    fun preparePlayer() {
        _player.prepare()
        // Reads the saved position for the current key, or the sentinel when there is no key, no
        // preferences or no stored value.
        resumePosition = resumeKey?.let { _preferences?.getLong(it, -5L) } ?: -5L
        videoPlayerView?.hideThumbnail()
        videoPlayerView?.showLogoAndBlink()
    }

    /**
     * Shows the play button again; its click handler prepares and plays again.
     */
    override fun stop() {
        _player.stop()
        playButton?.showView()
        videoPlayerView?.hideOverlays()
    }
}
