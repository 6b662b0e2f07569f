@file:JvmName("DialogUtilsKt")

package mm.cws.telenor.app.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.BuildConfig
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.DialogCommonWithIconBinding
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.mvp.view.AccountManagementView
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import retrofit2.Response

/**
 * Changes the view to visible or gone (invisible and take no spaces)
 *
 * @param visible
 */
fun View.setViewVisible(visible: Boolean) {
    if (visible) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

/**
 * Disables the view
 */
fun View.disableView() {
    // Clears both flags so neither clicks nor other input reach the view; half alpha marks it as
    // disabled.
    this.alpha = 0.5f
    this.isClickable = false
    this.isEnabled = false
}

/**
 * Re-enables the view
 */
fun View.enableView() {
    // Must restore every property that disableView changes.
    this.alpha = 1.0f
    this.isClickable = true
    this.isEnabled = true
}

/**
 * With clearData, user data is wiped before navigating. An AccountManagementView stays on screen
 * and only hides its empty state; any other activity starts the dashboard as a fresh task,
 * dropping the back stack.
 */
fun Activity.goToDashboard(clearData: Boolean) {
    if (clearData) UserSession.dataManager.clearUserData()

    if (this is AccountManagementView) {
        this.hideEmptyState()
    } else {
        val intent = Intent(this, DashboardMainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        this.startActivity(intent)
    }

}


/**
 * Shows an alert dialog with title, body, buttons
 *
 * @param title Title
 * @param message Body
 * @param cancelable Is cancelable
 * @param showNegativeButton Display negative button
 * @param okCallBack Ok button callback
 * @param cancelCallBack Cancel button callback
 */
fun Context.showDialog(
    title: String?,
    message: String?,
    cancelable: Boolean = true,
    showNegativeButton: Boolean = false,
    okCallBack: (() -> Unit)? = null,
    cancelCallBack: (() -> Unit)? = null
): Dialog {

    // This will have all the necessary information to show the dialog
    val dialogData = DialogData(
        title = title,
        descriptionTop = message,
        isCancelable = cancelable,
        cancelTitle = if (showNegativeButton) getString(R.string.cancel) else null,
        okCallBack = okCallBack,
        cancelCallBack = cancelCallBack
    )

    return showDialogData(dialogData)
}

/**
 * This function shows the dialog based on the dialog data object passed. Sample usage:
 *
 * val dialogData = DialogData(...) showDialogData(dialogData)
 *
 * @param data
 */
fun Context.showDialogData(data: DialogData): Dialog {
    // Inflated without a parent, because the dialog supplies the container for the view.
    val dialogBinding = DialogCommonWithIconBinding.inflate(
        LayoutInflater.from(this), null, false
    )
    dialogBinding.setDialogData(data)

    // show() returns the dialog, so the listeners below can only be attached after it is already
    // visible.
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
        .setView(dialogBinding.root)
        .setCancelable(data.isCancelable)
        .show()

    // dismiss() does not fire the cancel listener, so OK runs okCallBack only, never
    // cancelCallBack.
    dialogBinding.btnOk.setOnClickListener { b ->
        dialog.dismiss(); data.okCallBack?.invoke()
    }
    // The close icon and Cancel both cancel, which goes through the cancel listener just like back
    // press or an outside touch when cancelable.
    dialogBinding.imgDismiss.setOnClickListener { b -> dialog.cancel() }
    dialogBinding.btnCancel.setOnClickListener { b -> dialog.cancel() }

    dialog.setOnCancelListener { data.cancelCallBack?.invoke() }

    return dialog

}

/**
 * Shows an alert dialog on the connected fragment with title, body, buttons
 *
 * @param title Title
 * @param message Body
 * @param cancelable Is cancelable
 * @param showNegativeButton Display negative button
 * @param okCallBack Ok button callback
 * @param cancelCallBack Cancel button callback
 */
fun Fragment.showFragmentDialog(
    title: String?,
    message: String?,
    cancelable: Boolean = true,
    showNegativeButton: Boolean = false,
    okCallBack: (() -> Unit)? = null,
    cancelCallBack: (() -> Unit)? = null
): Dialog {
    val dialogData = DialogData(
        title = title,
        descriptionTop = message,
        isCancelable = cancelable,
        cancelTitle = if (showNegativeButton) getString(R.string.cancel) else null,
        okCallBack = okCallBack,
        cancelCallBack = cancelCallBack
    )
    return showFragmentDataDialog(dialogData)
}

fun Fragment.showFragmentDataDialog(data: DialogData): Dialog {
    // requireContext() throws if the fragment is not attached.
    return requireContext().showDialogData(data)
}

/**
 * Shows an alert dialog on the connected context with API error data (From ApiError class)
 *
 * @param apiError API error data
 * @param cancelable Is cancelable
 * @param showNegativeButton Display negative button
 * @param okCallBack Ok button callback
 */

fun Context.showApiErrorDialog(
    apiError: ApiError,
    cancelable: Boolean,
    showNegativeButton: Boolean,
    okCallBack: (() -> Unit)?
): Dialog {
    // Falls back to generic strings when the error has no title or message.
    val title = apiError.getTitle() ?: getString(R.string.failed)
    val body = apiError.getMessage() ?: getString(R.string.something_went_wrong)

    // okCallBack is also passed as the cancel callback, so closing the dialog any way runs the
    // same action.
    return showDialog(title, body, cancelable, showNegativeButton, okCallBack, okCallBack)
}

/**
 * Shows an alert dialog with error message connected fragment
 *
 * @param title Error title
 * @param message Error message
 * @param cancelable Is cancelable
 * @param showNegativeButton Display negative button
 * @param okCallBack Ok button callback
 */
fun Fragment.showFragmentErrorDialog(
    title: String? = null,
    message: String?,
    cancelable: Boolean = true,
    showNegativeButton: Boolean = false,
    okCallBack: (() -> Unit)? = null
): Dialog {

    val title = title ?: getString(R.string.failed)
    val bodyMessage = message ?: getString(R.string.something_went_wrong)

    // As with API errors, okCallBack also serves as the cancel callback.
    return showFragmentDialog(title, bodyMessage, cancelable, showNegativeButton, okCallBack, okCallBack)
}

/**
 * Shows an alert dialog on the connected fragment with API error data (From ApiError class)
 *
 * @param apiError API error data
 * @param cancelable Is cancelable
 * @param showNegativeButton Display negative button
 * @param okCallBack Ok button callback
 */
fun Fragment.showFragmentApiErrorDialog(
    apiError: ApiError,
    cancelable: Boolean = true,
    showNegativeButton: Boolean = false,
    okCallBack: (() -> Unit)? = null
): Dialog {
    return this.requireContext().showApiErrorDialog(apiError, cancelable, showNegativeButton, okCallBack)
}
/**
 * Shows a toast message
 *
 * @param msg text message of the toast to be displayed in [String] format
 * @param duration duration on how long the Toast will be displayed, defaults to [Toast.LENGTH_SHORT]
 */
fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}

/**
 * Attempts to parse the errorBody to [ApiError] object
 *
 * @return Parsed [ApiError] object
 */
fun Response<*>.parseApiError(requestId: String? = null): ApiError? {
    return try {
        // The error body can be read only once; a missing body gives a null result.
        val str = this.errorBody()?.string()
        val error = str?.let {
            val type = object : TypeToken<ApiError>() {}.type
            Gson().fromJson<ApiError?>(it, type)
        }
        error?.apply {
            // The HTTP status and the caller's request id are not part of the JSON, so they are
            // set after parsing.
            this.code = this@parseApiError.code()
            this.requestId = requestId
        }
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
        null
    }
}

/**
 * Runs the code in [debugOnlyCode] block only in a debug build.
 */
fun <T : Any> (T).runDebugOnly(debugOnlyCode: () -> Unit) {
    // The receiver only scopes the call; the block runs only when BuildConfig.DEBUG is true.
    if (BuildConfig.DEBUG) debugOnlyCode()
}

fun Fragment.showSimpleDialog(title: String?, message: String?, cancelable: Boolean = true): Dialog =
    showFragmentDialog(title, message, cancelable)
