/*
 * Runs a non-cancelable, full-width shake-and-win dialog: it plays a start sound, shows an
 * animated image and labels, then waits for a phone shake or a timeout before asking the view
 * model for a result. The arguments set in show are read lazily by the properties and decide which
 * image, layout and label texts appear. The shake detector and the sound start in onStart and stop
 * in onStop, so both follow the dialog's visible lifetime. After the single request, the returned
 * LiveData opens the success dialog, while the view model's error and message streams show a
 * prompt or toast and then dismiss this dialog.
 */
package mm.cws.telenor.app.pack_purchase

import android.content.Context
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.squareup.seismic.ShakeDetector

import kotlinx.coroutines.delay

import mm.cws.telenor.app.R
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.binding.DialogShakeWinBinding
import mm.cws.telenor.app.mvp.model.home.cards.GiftText
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.utils.RingerMode
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.getRingerMode
import mm.cws.telenor.app.utils.showFragmentDialog
import mm.cws.telenor.app.utils.showToast

class ShakeAndWinDialog : DialogFragment(), ShakeDetector.Listener {
    private val viewModel: PackPurchaseViewModel by viewModels()
    private var binding: DialogShakeWinBinding by autoClearValue()
    private var shakeDetector: ShakeDetector by autoClearValue()
    private var sensorManager: SensorManager by autoClearValue()
    private var mediaPlayer: MediaPlayer by autoClearValue()
    /**
     * Acts as a sent flag. It stays null until hearShake makes the first request and is non-null
     * afterwards, so any later call returns early.
     */
    private var packDataLiveData: LiveData<BuyPackDataAttribute>? = null

    private val requestId by lazy { arguments?.getString(EXTRA_REQUEST_ID) }
    /**
     * Bundle.getInt gives 0 for a missing key, which matches the default that show passes.
     */
    private val featured by lazy { arguments?.getInt(EXTRA_FEATURED) }
    private val type by lazy { arguments?.getString(EXTRA_TYPE) }
    /**
     * Null when the argument is absent or not a GiftText; setupViews then writes null label texts.
     */
    private val giftText by lazy { arguments?.getParcelable(EXTRA_GIF_TEXT) as? GiftText }
    /**
     * The elvis fallback only matters when arguments is null, because getBoolean already returns
     * false for a missing key.
     */
    private val isSplashWin by lazy { arguments?.getBoolean(EXTRA_IS_SPLASH_WIN) ?: false }
    private val packPurchaseCallback by lazy { arguments?.getParcelable(EXTRA_PACK_PURCHASE_CALLBACK) as? PackPurchaseFragment.PurchaseCallback }

    companion object {
        const val EXTRA_REQUEST_ID = "request_id"
        const val EXTRA_FEATURED = "featured"
        const val EXTRA_TYPE = "type"
        const val EXTRA_GIF_TEXT = "gif_text"
        const val EXTRA_IS_SPLASH_WIN = "is_splash_win"
        const val EXTRA_PACK_PURCHASE_CALLBACK = "pack_purchase_callback"

        fun show(
            fragmentManager: FragmentManager,
            requestId: String,
            featured: Int = 0,
            type: String? = null,
            giftText: GiftText? = null,
            isSplashWin: Boolean = false,
            callback: PackPurchaseFragment.PurchaseCallback? = null
        ): ShakeAndWinDialog {

            // bundleOf stores null values as they are, so a null type, giftText or callback reads
            // back as null through the lazy properties.
            val args = bundleOf(
                EXTRA_REQUEST_ID to requestId,
                EXTRA_FEATURED to featured,
                EXTRA_TYPE to type,
                EXTRA_GIF_TEXT to giftText,
                EXTRA_IS_SPLASH_WIN to isSplashWin,
                EXTRA_PACK_PURCHASE_CALLBACK to callback
            )

            val dialog = ShakeAndWinDialog().apply {
                this.arguments = args
            }

            // The fragment transaction is committed asynchronously, so the returned dialog may not
            // be attached yet.
            dialog.show(fragmentManager, ShakeAndWinDialog::class.java.simpleName)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AlertDialogTransparent)
        // Back presses and outside taps cannot close the dialog; it only closes through the
        // dismiss calls in the result handlers.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists by this point, so the zoom-in animation can be applied to it.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationZoomIn
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShakeWinBinding.inflate(inflater, container, false)

        // A new detector and player are created for each view, and onStart and onStop use them
        // afterwards.
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shakeDetector = ShakeDetector(this)
        mediaPlayer = MediaPlayer()

        // The observers are tied to viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel.apiError.observe(viewLifecycleOwner, ::showApiError)
        viewModel.progress.observe(viewLifecycleOwner, ::showProgress)
        viewModel.intPair.observe(viewLifecycleOwner, ::showMessage)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window is available only after the dialog is created.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // playSound releases any earlier player first, so restarting the dialog does not stack
        // sounds.
        playSound()
        shakeDetector.start(sensorManager)
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        shakeDetector.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGif()
        setupViews()

        // The setting is in seconds. For example, autoShakeNwinSec = 3 gives 3000 ms, and a
        // missing settings object or field gives 4000 ms.
        val delay = UserSession.dataManager.getCommonApiSettings()?.autoShakeNwinSec?.let {
            1000L * it
        } ?: 4000L

        // launchWhenStarted suspends while the view is below STARTED, so the countdown only
        // completes while the dialog is shown. It then calls hearShake as if the phone had been
        // shaken.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(delay)
            hearShake()
        }
    }

    /**
     * Any type other than "data" or "voice" yields null, so the safe-call assignments in
     * setupViews leave every label untouched.
     */
    private fun selectTypeView(tvData: TextView, tvVoice: TextView): TextView? {
        return when (type) {
            "data" -> tvData
            "voice" -> tvVoice
            else -> null
        }
    }

    private fun setupViews() {
        //visible data or voice layout
        binding.rlShalShakeData.visibility = View.GONE
        binding.rlShalShakeVoice.visibility = View.GONE

        // For any other type, both layouts stay GONE.
        when (type) {
            "data" -> binding.rlShalShakeData.visibility = View.VISIBLE
            "voice" -> binding.rlShalShakeVoice.visibility = View.VISIBLE
        }

        //decide data or voice view
        val tvDataLeftBottom = selectTypeView(binding.tvDataLeftBottom, binding.tvVoiceLeftBottom)
        val tvDataLeftTop = selectTypeView(binding.tvDataLeftTop, binding.tvVoiceLeftTop)
        val tvDataRightBottom = selectTypeView(binding.tvDataRightBottom, binding.tvVoiceRightBottom)
        val tvDataRightTop = selectTypeView(binding.tvDataRightTop, binding.tvVoiceRightTop)

        //set text dynamic
        tvDataLeftBottom?.text = giftText?.leftDown
        tvDataLeftTop?.text = giftText?.leftUp
        tvDataRightBottom?.text = giftText?.rightDown
        tvDataRightTop?.text = giftText?.rightUp
    }

    private fun playSound(@RawRes res: Int = R.raw.shake_and_win_start_sound) {
        releasePlayer()
        // Sound plays only in normal ringer mode. In silent or vibrate mode nothing is created and
        // no toast is shown.
        if (getRingerMode(activity) == RingerMode.MODE_NORMAL) {
            val player = MediaPlayer.create(activity, res)
            if (player == null) {
                activity?.showToast(getString(R.string.something_went_wrong))
                return
            }
            player.apply {
                start()
                // The completion listener releases this player once the sound ends.
                setOnCompletionListener { c -> releasePlayerOnComplete(this, c) }
                mediaPlayer = player
            }
        }
    }

    private fun releasePlayerOnComplete(player: MediaPlayer, mp2: MediaPlayer?) = player.release()

    private fun releasePlayer() = mediaPlayer.release()

    private fun loadGif() {
        // add hardcoded imgs
        val gifRes: Int = if (featured == 4) { // 4 id for mobile legend pack
            R.raw.mobile_legend_shake
        } else if (isSplashWin) {
            R.raw.splash_win
        } else {
            when (type) {
                "data" -> R.raw.gif_shal_shake_data
                "voice" -> R.raw.gif_shal_shake_voice
                else -> R.raw.gif_shal_shake_default
            }
        }

        // With disk caching disabled, the image is read from the raw resource on every load.
        Glide.with(this).load(gifRes).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(binding.imgDismissDialog)
    }

    /**
     * The dialog is dismissed whenever this method runs, even for a null error. The callback's
     * onDismissed fires only from the buttons of the prompt that is shown.
     */
    fun showApiError(apiError: ApiError?) {
        apiError?.let { error ->
            showFragmentDialog(
                title = error.errors?.message?.title,
                message = error.errors?.message?.message,
                okCallBack = { packPurchaseCallback?.onDismissed() },
                cancelCallBack = { packPurchaseCallback?.onDismissed() })
        }

        dismiss()
    }

    /**
     * The progress bar and the main layout swap visibility, so only one of them is visible at a
     * time.
     */
    fun showProgress(progress: Progress) {
        binding.progressBar.visibility = if (progress.isVisible) View.VISIBLE else View.GONE
        binding.layoutShakeAndWin.visibility = if (progress.isVisible) View.GONE else View.VISIBLE
    }

    /**
     * The pair's first value is passed as the toast's string resource and the second as its
     * duration, for example (R.string.something_went_wrong, Toast.LENGTH_SHORT). A null context
     * returns before dismiss, leaving the dialog open.
     */
    fun showMessage(message: Pair<Int, Int>?) {
        message ?: return
        val (endRes, endToast) = message
        context?.let {
            Toast.makeText(it, endRes, endToast).show()
        } ?: return
        dismiss()
    }

    /**
     * Opens the success dialog for the purchased pack and closes this one.
     */
    private fun showPackDetails(packDataDetails: BuyPackDataAttribute?) = packDataDetails?.run {
        // The featured == 4 result is passed on as a flag so the success dialog receives the same
        // case that loadGif used.
        ShakeNWinSuccessDialog.show(parentFragmentManager, this,  featured == 4 /*Mobile legend*/, packPurchaseCallback)
        dismiss()
    }

    /**
     * Reached from the detector and from the timer. Only the first call sends the request; a later
     * shake (the detector restarts in onStart) or the timer finds it already sent.
     */
    override fun hearShake() {
        // The detector is stopped first so that further shakes do not keep calling in while the
        // request is pending.
        shakeDetector.stop()
        if (packDataLiveData != null) return
        // requestId is passed as read from the arguments and can be null if that argument is
        // absent.
        packDataLiveData = viewModel.shakeAndWin(requestId)
        packDataLiveData?.observe(viewLifecycleOwner, ::showPackDetails)
    }
}
