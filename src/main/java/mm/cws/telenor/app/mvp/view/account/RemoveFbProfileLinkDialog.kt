/*
 * Shows a full-width confirm/cancel dialog inflated from dialog_remove_fb_profile_link and passes
 * the user's choice to a RemoveFbProfileLinkListener. The companion show builds the dialog with
 * its listener and adds it to the given FragmentManager. onViewCreated routes clicks from five
 * views to onClick, which calls onConfirm or onCancel and then dismisses, while the close icon
 * only dismisses.
 */
package mm.cws.telenor.app.mvp.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import mm.cws.telenor.app.R

/**
 * Built with the listener that receives the user's choice, so it is created through show rather
 * than from saved arguments. Restored by the fragment manager (the phone turned) it has none, and
 * closes.
 */
class RemoveFbProfileLinkDialog(private val listener: RemoveFbProfileLinkListener? = null) : DialogFragment(), View.OnClickListener {
    companion object {
        fun show(fragmentManager: FragmentManager, listener: RemoveFbProfileLinkListener) {
            val removeFbProfileLinkDialog = RemoveFbProfileLinkDialog(listener)
            // No tag is passed, so the dialog cannot later be found in the fragment manager by
            // tag.
            removeFbProfileLinkDialog.show(fragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.confirmIcon).setOnClickListener(this)
        view.findViewById<View>(R.id.confirmText).setOnClickListener(this)
        view.findViewById<View>(R.id.cancelIcon).setOnClickListener(this)
        view.findViewById<View>(R.id.cancelText).setOnClickListener(this)
        view.findViewById<View>(R.id.closeIcon).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog's window exists only by then; width fills the screen
        // and height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_remove_fb_profile_link, container, false)
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        // Each branch compares the clicked view's id with a view looked up again by resource id,
        // so the icon and its text act the same way.
        if (vId == requireView().findViewById<View>(R.id.confirmIcon).id
            || vId == requireView().findViewById<View>(R.id.confirmText).id
        ) {
            listener?.onConfirm()
            // The listener is told before the dialog closes.
            dismiss()
        } else if (vId == requireView().findViewById<View>(R.id.cancelIcon).id
            || vId == requireView().findViewById<View>(R.id.cancelText).id
        ) {
            listener?.onCancel()
            dismiss()
        } else if (vId == requireView().findViewById<View>(R.id.closeIcon).id) {
            // Closing by the icon dismisses without calling either listener method.
            dismiss()
        }
    }
}
