/*
 * Hosts the MyTune screens and plays a preview of the song that MyTuneViewModel marks as playing.
 * Each songData change goes to onSongChanged, which either builds a new MediaPlayer that starts
 * once prepared, or releases the current one. Pausing, changing navigation destination, reaching
 * the end of a track or a playback error all release the player and tell the view model to mark
 * the song stopped. That change comes back through songData and calls releasePlayer again, which
 * does nothing once the player is null.
 */
package mm.cws.telenor.app.mytune

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import mm.cws.telenor.app.BaseActivity
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.binding.ActivityMyTuneBinding
import mm.cws.telenor.app.mytune.data.model.MyTuneServiceStatus
import mm.cws.telenor.app.utils.AnalyticsTracker

class MyTuneActivity : BaseActivity() {
    private lateinit var binding: ActivityMyTuneBinding
    override fun getNavHostId(): Int? = R.id.nav_host_fragment

    /**
     * requestId is ignored; binding is set by createContentView, so this must not be called before
     * the content view exists.
     */
    override fun getProgressView(requestId: String?): View? = binding.progress.root

    private val serviceStatusViewModel by viewModels<ServiceStatusViewModel>()
    private val myTuneViewModel by viewModels<MyTuneViewModel>()
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceStatusViewModel.serviceStatus.observe(this, ::onServiceStatusChanged)
        observeSongs()
        AnalyticsTracker.trackEvent("MyTune_HomePage")
    }

    private fun observeSongs() {
        myTuneViewModel.songData.observe(this) { song -> onSongChanged(song) }
    }

    private fun onSongChanged(song: MyTuneSong?) {
        // A null song or one whose isPlaying is false stops playback.
        if (song != null && song.isPlaying) {
            playSong(song)
        } else {
            releasePlayer()
        }
    }

    override fun onPause() {
        resetPlayback()
        super.onPause()
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        super.onDestinationChanged(controller, destination, arguments)
        resetPlayback()
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return ActivityMyTuneBinding.inflate(inflater).also { binding = it }.root
    }

    override fun getToolbar(): Toolbar {
        return binding.appBar.toolbar
    }

    private fun onServiceStatusChanged(status: MyTuneServiceStatus?) {
        // Status changes need no handling on this screen
    }

    private fun playSong(song: MyTuneSong) {
        // Releasing first keeps at most one player alive, so choosing another song replaces the
        // current preview.
        releasePlayer()
        mediaPlayer = MediaPlayer().apply {
            // Listeners are attached before prepareAsync so the prepared callback cannot be
            // missed.
            setOnPreparedListener(::startPlayer)
            setOnCompletionListener(::onPlaybackCompleted)
            setOnErrorListener(::onPlaybackError)
            setDataSource(song.tuneUrl)
            // prepareAsync returns at once; playback starts later in startPlayer.
            prepareAsync()
        }
    }

    private fun startPlayer(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }

    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {
        resetPlayback()
    }

    private fun onPlaybackError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        resetPlayback()
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true
    }

    private fun resetPlayback() {
        releasePlayer()
        // togglePlaying(null) sets the current song's isPlaying to false and re-emits it; with no
        // song it would change nothing.
        if (myTuneViewModel.songData.value != null)
            myTuneViewModel.togglePlaying(null)
    }

    private fun releasePlayer() {
        mediaPlayer?.run {
            stop()
            release()
        }
        // Clearing the field makes later release calls no-ops.
        mediaPlayer = null
    }
}
