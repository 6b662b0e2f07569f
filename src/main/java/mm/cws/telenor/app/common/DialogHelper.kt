/*
 * Defines how screens show alert dialogs: implementers provide showAlertDialog and
 * showAlertDialogResource, and showApiError turns an ApiError into a call to the implementer's
 * showAlertDialog. The companion offers the same common popup to fragments through
 * createCommonDialog from DialogFactory.kt. Each companion method returns null when the fragment
 * has no context, e.g. when it is not attached.
 */
package mm.cws.telenor.app.common

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.data.model.ApiError

interface DialogHelper {
    /**
     * Returns null without showing anything when apiError is null; otherwise the error's title and
     * message, either of which may be null, go to a cancelable dialog with default button text.
     */
    fun showApiError(
        apiError: ApiError?,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog? {
        var dialog: AlertDialog? = null
        if (apiError != null) {
            val title = apiError.errors?.message?.title ?: null
            val desciription = apiError.errors?.message?.message ?: null

            dialog = showAlertDialog(title, desciription, true, null, listener)
        }
        return dialog
    }

    fun showAlertDialog(
        title: CharSequence? = null,
        message: CharSequence?,
        cancelable: Boolean = true,
        positiveText: CharSequence? = null,
        listener: DialogInterface.OnClickListener? = null,
    ): AlertDialog?

    fun showAlertDialogResource(
        titleRes: Int? = null,
        messageRes: Int,
        cancelable: Boolean = true,
        positiveTextRes: Int = R.string.ok_caps,
        listener: DialogInterface.OnClickListener? = null,
    ): AlertDialog?

    /** The same common popup, for callers that are not a DialogHelper. */
    companion object {
        // The lambda is wrapped in an OnClickListener only when given, so a null positiveFunc
        // leaves the OK button only dismissing.
        @JvmStatic
        fun Fragment.showMessageDialog(
            title: CharSequence?,
            message: CharSequence?,
            cancelable: Boolean = true,
            positiveFunc: ((DialogInterface, Int) -> Unit)? = null,
        ): AlertDialog? = context?.createCommonDialog(
            title, message, cancelable,
            positiveListener = positiveFunc?.let { DialogInterface.OnClickListener(it) }
        )

        @JvmStatic
        fun showAlertDialog(
            context: Fragment,
            title: CharSequence?,
            message: CharSequence?,
            cancelable: Boolean = true,
            positiveText: CharSequence? = null,
            listener: DialogInterface.OnClickListener? = null,
        ): AlertDialog? = context.context?.createCommonDialog(
            title, message, cancelable, positiveText, positiveListener = listener
        )

        // The confirm has no title, only the text of bodyRes, resolved through the fragment's
        // context.
        @JvmStatic
        fun showConfirm(
            fragment: Fragment,
            bodyRes: Int,
            cancelable: Boolean = true,
            okListener: ((DialogInterface, Int) -> Unit)? = null,
        ): AlertDialog? = fragment.context?.let {
            it.createCommonDialog(
                null, it.getString(bodyRes), cancelable,
                positiveListener = okListener?.let { l -> DialogInterface.OnClickListener(l) }
            )
        }

        /** The API error's title and message; null when there is no error to show. */
        @JvmStatic
        fun showErrorDialog(fragment: Fragment, apiError: ApiError?): AlertDialog? {
            // Returns null when the error, its errors or its message is missing; otherwise
            // createCommonDialog still skips showing when both title and message are null.
            val message = apiError?.errors?.message ?: return null
            return fragment.context?.createCommonDialog(message.title, message.message, true)
        }
    }
}
