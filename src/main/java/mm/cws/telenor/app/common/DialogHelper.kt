package mm.cws.telenor.app.common

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import mm.cws.telenor.app.R
import mm.cws.telenor.app.data.model.ApiError

interface DialogHelper {
    fun showApiError(
        apiError: ApiError?,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog? {
        var dialog: AlertDialog? = null
        if (apiError != null) {
            val title = apiError.errors?.message?.title ?: null
            val desciription = apiError.errors?.message?.message ?: null

            dialog = showCommonPopup(title, desciription, true, null, listener)
        }
        return dialog
    }

    fun showCommonPopup(
        title: CharSequence? = null,
        message: CharSequence?,
        cancelable: Boolean = true,
        positiveText: CharSequence? = null,
        listener: DialogInterface.OnClickListener? = null,
    ): AlertDialog

    fun showCommonPopup(
        iconRes: Int? = null,
        messageRes: Int,
        cancelable: Boolean = true,
        positiveTextRes: Int = R.string.ok_caps,
        listener: DialogInterface.OnClickListener? = null,
    ): AlertDialog

}
