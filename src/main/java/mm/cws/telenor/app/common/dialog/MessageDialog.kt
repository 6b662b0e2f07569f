package mm.cws.telenor.app.common.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.common.createCommonDialog

/** The common popup from a fragment; onConfirm runs on OK. Null when the fragment is detached. */
fun Fragment.showMessageDialog(
    title: CharSequence?,
    message: CharSequence?,
    cancelable: Boolean = true,
    onConfirm: ((DialogInterface, Int) -> Unit)? = null,
): AlertDialog? = context?.createCommonDialog(
    title, message, cancelable,
    positiveListener = onConfirm?.let { DialogInterface.OnClickListener(it) }
)
