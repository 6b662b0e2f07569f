/*
 * Dialog shown after a shake win, created only through show(), which packs the attribute, flag and
 * callback into arguments. Those arguments are read lazily and bound into the layout, with this
 * dialog as the ShakeResultHandler. onStart plays a win sound when the ringer is in normal mode.
 * hideAndDismiss captures the layout as a bitmap, offers it to the callback or shares it, and
 * dismisses. onDismiss then calls onFinished unless the callback took the screenshot, and it
 * refreshes an activity-scoped HomeViewModel.
 */
package mm.cws.telenor.app.pack_purchase

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy

import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.DialogShakeNWinSuccessBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.home.HomeViewModel
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.RingerMode
import mm.cws.telenor.app.utils.getRingerMode
import mm.cws.telenor.app.utils.shareBitmap

class ShakeNWinSuccessDialog() : DialogFragment(), ShakeResultHandler {
    companion object {
        /**
         * The bundle keys must match the ones read by the lazy properties; the callback is read
         * back with getParcelable.
         */
        fun show(
            fragmentManager: FragmentManager,
            attribute: BuyPackDataAttribute,
            isMobileLegend: Boolean,
            callback: PackPurchaseFragment.PurchaseCallback?
        ): ShakeNWinSuccessDialog {
            val dialogParams = bundleOf(
                "attribute" to attribute,
                "is_mobile_legend" to isMobileLegend,
                "pack_purchase_callback" to callback
            )
            val dialog = ShakeNWinSuccessDialog()
            dialog.arguments = dialogParams
            dialog.show(fragmentManager, dialog::class.java.simpleName)
            return dialog
        }
    }

    /**
     * Because these are lazy, arguments must be set before first use; a missing or wrongly typed
     * value yields null through the as? cast.
     */
    private val attribute by lazy { arguments?.getSerializable("attribute") as? BuyPackDataAttribute }
    private val isMobileLegend by lazy { arguments?.getBoolean("is_mobile_legend") ?: false }
    private val callback: PackPurchaseFragment.PurchaseCallback? by lazy {
        arguments?.getParcelable("pack_purchase_callback") as? PackPurchaseFragment.PurchaseCallback
    }

    private var binding by autoClearValue<DialogShakeNWinSuccessBinding>()
    private var mediaPlayer by autoClearValue<MediaPlayer>()
    /**
     * hideAndDismiss sets this; onDismiss uses it to decide whether onFinished runs.
     */
    private var screenshotHandled: Boolean = false
    /**
     * The store and factory come from the host activity, so this is the same HomeViewModel
     * instance as others scoped to that activity.
     */
    private val homeViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )


    private fun playSound(@RawRes res: Int) {
        // Releases any earlier player first, so a repeated onStart does not stack sounds; in any
        // ringer mode other than normal, nothing plays.
        releasePlayer()
        when (getRingerMode(getActivity())) {
            RingerMode.MODE_NORMAL -> {
                val mediaPlayer = MediaPlayer.create(getActivity(), res)
                mediaPlayer.start()
                // The player frees itself when playback ends.
                mediaPlayer.setOnCompletionListener { _ -> mediaPlayer.release() }
                this.mediaPlayer = mediaPlayer
            }
            else -> {}
        }
    }

    private fun releasePlayer() {
        mediaPlayer.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AlertDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Gives releasePlayer a player to release before playSound has run.
        mediaPlayer = MediaPlayer()
        binding = DialogShakeNWinSuccessBinding.inflate(inflater, container, false).apply {
            setBuyPackData(attribute)
            setHasBuyPack(isMobileLegend)
            setDialogListener(this@ShakeNWinSuccessDialog.dialog)
            setPurchaseViewModel(this@ShakeNWinSuccessDialog)
            executePendingBindings()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When the callback has taken the screenshot, onFinished is skipped; the home refresh
        // happens on every dismiss.
        if (!screenshotHandled) callback?.onFinished()
        homeViewModel.refresh(true)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; the width fills the screen and
        // the height wraps the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        playSound(R.raw.win_sound)
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        val windowAttr = window?.attributes
        windowAttr?.windowAnimations = R.style.DialogAnimationZoomIn
    }

    /**
     * The given views are hidden before capture so they do not appear in the bitmap.
     */
    override fun hideAndDismiss(vararg hideViews: View) {
        hideViews.forEach { view ->
            view.visibility = View.GONE
        }
        val bitmap = AppUtils.getBitmapFromView(binding.root)
        // With a null callback this counts as not handled, so the bitmap is shared with a text
        // that depends on isMobileLegend.
        screenshotHandled = callback?.onScreenshotTaken(bitmap) ?: false
        if (!screenshotHandled) bitmap.shareBitmap(getActivity(), if (isMobileLegend) "telenorluckydrawMLBB" else "ShalShake")
        dismiss()
    }
}
