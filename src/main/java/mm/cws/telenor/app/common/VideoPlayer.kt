package mm.cws.telenor.app.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import mm.cws.telenor.app.data.model.ImageUrl

/**
 * Abstraction for video playback.
 */
interface VideoPlayer {

    /**
     * With the defaults, a caller can load a url without requesting autoplay or setting a title.
     */
    fun loadUrl(
        url: String,
        autoPlay: Boolean = false,
        title: String? = null,
    )

    fun isPlaying(): Boolean

    fun pause()

    fun stop()

    fun getPlaybackState(): Int

    fun setTitle(title: String)

    fun setThumbnail(thumbnail: ImageUrl?)

    /**
     * Every logo source defaults to null, so a caller passes only the form it holds.
     */
    fun setLogo(
        logoRes: Int? = null,
        logoDrawable: Drawable? = null,
        logoBitmap: Bitmap? = null,
        logoUrl: String? = null,
    )

    fun setOnEnded(callback: () -> Unit)

    /**
     * positionMs is nullable, so giving a start position is optional.
     */
    fun playAt(url: String, positionMs: Long?, onStarted: (() -> Unit)?)

    /**
     * Attach the player to [view].
     *
     * @param view             the [TmVideoPlayerView] to attach
     * @param listener         host listener
     * @param clickListener    click listener for the player surface
     */
    fun attachTo(
        view: TmVideoPlayerView,
        listener: PermissionResultListener?,
        clickListener: View.OnClickListener?,
    )

    fun isAttached(): Boolean
}
