/*
 * Builds the app's common popup from dialog_layout_common_with_title and exposes it in three
 * forms: createCommonDialog does the work, showMessageDialog narrows it to a title, a message and
 * an OK action, and DialogFactory wraps both as static methods for Java callers. Both buttons run
 * their listener first and then dismiss, so a listener still sees the open dialog.
 * createCommonDialog returns the dialog even in the case where it decides not to show it.
 */
package mm.cws.telenor.app.common

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.isNotNull

fun Context.createCommonDialog(
    title: CharSequence?,
    message: CharSequence?,
    cancelable: Boolean = true,
    positiveText: CharSequence? = null,
    showDismissIcon: Boolean = true,
    negativeListener: DialogInterface.OnClickListener? = null,
    positiveListener: DialogInterface.OnClickListener? = null,
): AlertDialog {
    // Inflated with no parent because AlertDialog attaches the view through setView.
    val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_common_with_title, null)
    val tvTitle: TextView = dialogView.findViewById(R.id.tvTitle)
    val tvDescription: TextView = dialogView.findViewById(R.id.tvDescription)
    val btnOK: TextView = dialogView.findViewById(R.id.btnOK)
    val btnDismiss: View = dialogView.findViewById(R.id.imgDismissDialog)
    // A null title or message hides its view instead of leaving a blank line.
    if (title == null) {
        tvTitle.visibility = View.GONE
    } else {
        tvTitle.text = title
    }
    if (message == null) {
        tvDescription.visibility = View.GONE
    } else {
        tvDescription.text = message
    }

    // Without positiveText the OK button keeps the text from the layout.
    if (positiveText.isNotNull()) {
        btnOK.text = positiveText
    }
    // The dialog is built before the click listeners are set so that they can pass it to the
    // listeners and dismiss it.
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
        .setView(dialogView)
        .setCancelable(cancelable)
        .create()

    btnDismiss.visibility = if (showDismissIcon) View.VISIBLE else View.GONE
    btnDismiss.setOnClickListener {
        negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        dialog.dismiss()
    }
    btnOK.setOnClickListener {
        positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dialog.dismiss()
    }

    // Nothing to show: report a neutral click instead of opening an empty dialog
    if (title == null && message == null) {
        // With neither title nor message the dialog is created but never shown, and
        // negativeListener gets BUTTON_NEUTRAL, which a caller can tell apart from a dismiss-icon
        // click (BUTTON_NEGATIVE).
        negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
    } else {
        dialog.show()
    }
    return dialog
}

/**
 * Uses the default OK text, shows the dismiss icon and sets no negative listener; as above, the
 * dialog is shown unless title and message are both null.
 */
fun Context.showMessageDialog(
    title: CharSequence?,
    message: CharSequence?,
    cancelable: Boolean = true,
    positiveListener: DialogInterface.OnClickListener? = null,
): AlertDialog = createCommonDialog(title, message, cancelable, positiveListener = positiveListener)

/** The common popup for activities: a title, a message, an OK button and a dismiss icon. */
object DialogFactory {

    // The parameters are passed to createCommonDialog by position in its own order, e.g.
    // buttonText lands in positiveText.
    @JvmStatic
    fun showDialog(
        activity: Context,
        title: CharSequence?,
        message: CharSequence?,
        showDismissIcon: Boolean = true,
        buttonText: CharSequence? = null,
        cancelable: Boolean = true,
        negativeListener: DialogInterface.OnClickListener? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
    ): AlertDialog = activity.createCommonDialog(
        title, message, cancelable, buttonText, showDismissIcon, negativeListener, positiveListener
    )

    // Delegates to the Context extension above, so the dialog has no positive listener.
    @JvmStatic
    fun showMessageDialog(
        activity: Context,
        title: CharSequence?,
        message: CharSequence?,
        cancelable: Boolean = true,
    ): AlertDialog? = activity.showMessageDialog(title, message, cancelable)
}
