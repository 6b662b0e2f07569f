/*
 * A dialog whose only view is an ImageView filled from a URL stored in its arguments; the
 * secondary constructor writes the URL and onCreateView reads it back.
 */
package mm.cws.telenor.app.mvp.view.gamevoucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/**
 * Shows the game or voucher banner full width; a tap on it closes the dialog.
 */
class BannerDialogFragment() : DialogFragment() {

    /**
     * Keeping the URL in arguments lets it survive recreation through the no-argument constructor.
     */
    constructor(url: String) : this() {
        arguments = bundleOf("BANNER_URL" to url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            adjustViewBounds = true
            setOnClickListener { dismiss() }
            Glide.with(this).load(arguments?.getString("BANNER_URL")).into(this)
        }
}
