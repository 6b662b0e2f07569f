package mm.cws.telenor.app.home

import android.widget.Toast
import mm.cws.telenor.app.R

/**
 * Coroutine body for HomeFragment.referralStatus: show the referral result dialog when requested
 * and a message exists; otherwise toast the message and reset the shared numbers on failure.
 */
internal fun referralStatusCoroutine(showDialog: Boolean, message: String?, fragment: HomeFragment, isSuccess: Boolean, code: Int) {
    // An empty message with showDialog true falls through to the else branch, where nothing is
    // toasted.
    if (showDialog && !message.isNullOrEmpty()) {
        val referralDialogView = fragment.layoutInflater.inflate(R.layout.dialog_layout_referral_close, null, false)
        fragment.referralDialog?.showResultDialog(
            referralDialogView,
            isSuccess,
            message!!,
            code
        )
    } else {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show()
        }
        // Failure resets the shared numbers even when no message was toasted.
        if (!isSuccess) {
            fragment.showSharedNumbers(null, null)
        }
    }
}
