package mm.cws.telenor.app.mytune.account

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.common.createCommonDialog

/** The common popup with a title, a message and a positive button, all from string resources. */
fun Fragment.showConfirmDialog(
    titleRes: Int,
    messageRes: Int,
    cancelable: Boolean,
    positiveTextRes: Int,
    onConfirm: (DialogInterface, Int) -> Unit
): AlertDialog? = context?.createCommonDialog(
    getString(titleRes), getString(messageRes), cancelable, getString(positiveTextRes),
    positiveListener = DialogInterface.OnClickListener(onConfirm)
)
