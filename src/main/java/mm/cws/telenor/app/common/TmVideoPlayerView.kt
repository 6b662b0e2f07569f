/*
 * Overlays a logo, a blinking user-id label, a play icon, a thumbnail, a next-video button and a
 * cross button on a StyledPlayerView. The constructor inflates the layout, then reads styled
 * attributes that place the overlays and set the controller flag, user id, delays and images.
 * loadLogo records whether a logo source exists, and showLogoAndBlink later reveals the logo and
 * starts the user-id loop. The loop's job lives in userIdBlinkingJob, and detaching cancels it and
 * drops the binding until the next attach.
 */
package mm.cws.telenor.app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.VideoPlayerBinding
import mm.cws.telenor.app.data.model.ImageUrl
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.hideView
import mm.cws.telenor.app.utils.showView

class TmVideoPlayerView : FrameLayout {
    private var _binding: VideoPlayerBinding? = null
    /**
     * Throws while the view is detached, because _binding is cleared then and bound again on
     * attach. The cross-button methods use _binding? so they stay callable meanwhile.
     */
    private val binding: VideoPlayerBinding
        get() = _binding!!

    /**
     * loadLogo hides the logo at once, so this flag keeps whether a source was given.
     * showLogoAndBlink reads it, and hideOverlays leaves it unchanged.
     */
    private var logoVisible: Boolean = false

    /**
     * Read again before each delay, so a new value takes effect at the next show or hide phase of
     * a running loop.
     */
    var userIdHideDelay = AtomicInteger(15) //seconds
    var userIdShowDelay = AtomicInteger(5) //seconds

    // Replacing the job cancels the previous one
    private var userIdBlinkingJob: Job? = null
        set(value) {
            // Assigning null, as hideOverlays and onDetachedFromWindow do, just stops the loop.
            field?.cancel()
            field = value
        }

    private var controllerEnabled = true

    /**
     * Inflation must come first, because applyStyleAttributes goes through binding, which throws
     * while _binding is null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
        applyStyleAttributes(attrs)
    }

    /**
     * Indexes are positions in R.styleable.tmVideoPlayerView. An exception prints, skips the
     * remaining steps and still recycles the array.
     */
    private fun applyStyleAttributes(attrs: AttributeSet?) {
        // Obtain the attributes set for the styleable attribute
        val a = context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.tmVideoPlayerView,
            0, 0) ?: return

        try { // Use the attributes
            val logoPosition = a.readPlacement(1)
            binding.ivLogo.setPlacement(logoPosition)

            val userIdPosition = a.readPlacement(6)
            val userIdBelowLogo = a.readPlacement(8)

            binding.tvUserId.setPlacement(userIdPosition)

            // A BELOW_LOGO value at index 8 aligns the label below the logo on top of its index 6
            // placement; any other value is applied as a second placement.
            if (userIdBelowLogo == LogoPosition.BELOW_LOGO) {
                binding.tvUserId.apply {
                    alignBelow(binding.ivLogo)
                }
            }
            else {
                binding.tvUserId.setPlacement(userIdBelowLogo)
            }

            // Without attributes the controller is off and the delays stay 5 s shown and 15 s
            // hidden.
            setControllerEnabled(a.getBoolean(0, false))
            userId = a.getString(4)
            userIdHideDelay.set(a.getInt(5, userIdHideDelay.get()))
            userIdShowDelay.set(a.getInt(7, userIdShowDelay.get()))

            loadLogo(
                drawable = a.getDrawable(2)
            )

            loadPlayIcon(
                drawable = a.getDrawable(3)
            )

            // The user id, logo and next button start hidden, and the play icon keeps whatever
            // visibility loadPlayIcon gave it.
            hideOverlays()
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
        finally {
            a.recycle()
        }
    }



    /**
     * Attaching to this view makes the layout child 0, which onAttachedToWindow binds again.
     */
    private fun inflateLayout(context: Context) {
        _binding = VideoPlayerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * A null or blank id hides the label and cancels any loop. Otherwise a main-thread loop shows
     * the label for userIdShowDelay seconds, then hides it for userIdHideDelay seconds, and
     * repeats; with the defaults it is visible 5 s of every 20 s. Storing the new job cancels the
     * old one, so repeated calls keep a single loop.
     */
    private fun startBlinkingUserId() {
        if (userId.isNullOrBlank()) {
            binding.tvUserId.apply {
                hideView()
            }
            userIdBlinkingJob = null
            return
        }
        binding.tvUserId.apply {
            text = userId
        }
        userIdBlinkingJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                binding.tvUserId.apply {
                    showView()
                }
                delay(TimeUnit.SECONDS.toMillis(userIdShowDelay.get().toLong()))
                binding.tvUserId.apply {
                    hideView()
                }
                delay(TimeUnit.SECONDS.toMillis(userIdHideDelay.get().toLong()))
            }
        }
    }

    /**
     * Glide loads the first non-null of resId, drawable, bitmap, url. For example loadLogo(url =
     * u) sets logoVisible true but leaves the logo hidden until showLogoAndBlink.
     */
    fun loadLogo(
        @DrawableRes resId: Int? = null,
        drawable: Drawable? = null,
        bitmap: Bitmap? = null,
        url: String? = null
    ) {
        binding.ivLogo.apply {
            isVisible = resId != null || drawable != null || bitmap != null || url != null
            Glide.with(context)
                .load(resId ?: drawable ?: bitmap ?: url)
                .into(this)
        }

        logoVisible = binding.ivLogo.isVisible

        binding.ivLogo.hideView()

        requestLayout()
        invalidate()
    }

    var userId: String? = null

    fun hideThumbnail() {
        setThumbnail(null)
    }

    /**
     * The play icon, the thumbnail and logoVisible are left untouched.
     */
    fun hideOverlays() {
        userIdBlinkingJob = null
        binding.tvUserId.hideView()
        binding.ivLogo.hideView()
        binding.btNextVideo.hideView()
    }

    /**
     * Uses the same source order as loadLogo, but the icon stays visible when a source is given,
     * which getPlayButton depends on.
     */
    fun loadPlayIcon(
        @DrawableRes resId: Int? = null,
        drawable: Drawable? = null,
        bitmap: Bitmap? = null,
        url: String? = null
    ) {
        binding.ivPlay.apply {
            isVisible = resId != null || drawable != null || bitmap != null || url != null
            Glide.with(context)
                .load(resId ?: drawable ?: bitmap ?: url)
                .into(this)
        }

        requestLayout()
        invalidate()
    }

    fun showLogoAndBlink() {
        startBlinkingUserId()
        if (logoVisible) {
            binding.ivLogo.showView()
        }
    }

    /**
     * Sets thumbnail for the player controller
     */
    fun setThumbnail(url: ImageUrl?) {
        binding.ivThumb.apply {
            isVisible = url != null
        }

        // Controls are off while a thumbnail is set, and a null url turns them back on only if
        // controllerEnabled is true.
        getPlayerView().useController = controllerEnabled && (url == null)

        var thumbUrl = url?.imgUrl2x

        // Widths of 750 or more take the 3x image, so a width of 1080 picks imgUrl3x. If the
        // chosen field is null, the thumbnail stays hidden while the controller stays off.
        if (ScreenUtils.getScreenWidth() >= 750) {
            thumbUrl = url?.imgUrl3x
        }

        binding.ivThumb.apply {
            isVisible = thumbUrl != null
            Glide.with(context)
                .load(thumbUrl)
                .into(this)
        }

    }

    fun getPlayerView(): StyledPlayerView = binding.styledPlayerView
    fun getPlayButton(): View? {
        return if (binding.ivPlay.isVisible) {
            binding.ivPlay
        } else null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again after a detach: the layout inflated in the constructor is still its child.
        if (_binding == null) _binding = VideoPlayerBinding.bind(getChildAt(0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The loop is cancelled before _binding is cleared, so a resumed iteration cannot reach
        // the throwing getter.
        userIdBlinkingJob = null
        _binding = null
    }

    fun setNextVideoVisible(isVisible: Boolean) {
        binding.btNextVideo.apply {
            this.isVisible = isVisible
        }
    }

    /**
     * Each call replaces the previous click listener, and visibility is left to
     * setNextVideoVisible.
     */
    fun setNextVideoButton(text: String, callback: ()-> Unit) {
        binding.btNextVideo.apply {
            this.text = text

            this.setOnClickListener {
                callback()
            }
        }
    }

    /**
     * Applied at once even while a thumbnail is shown. The next setThumbnail call applies its own
     * rule again.
     */
    fun setControllerEnabled(enabled: Boolean) {
        controllerEnabled = enabled
        getPlayerView().useController = enabled
    }

    fun setIsCrossButtonVisible(isVisible: Boolean) {
        _binding?.ivCross?.apply {
            this.isVisible = isVisible
        }
    }

    fun setOnCrossClickListener(listener: OnClickListener) {
        _binding?.ivCross?.setOnClickListener(listener)
    }
}
