/*
 * Forwards the popup call unchanged to DialogHelper, adding nothing of its own.
 */
package mm.cws.telenor.app.common

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Java-style entry to the common popup; see [DialogHelper.showAlertDialog]. */
object DialogUtils {

    @JvmStatic
    fun showAlertDialog(
        fragment: Fragment,
        title: CharSequence?,
        message: CharSequence?,
        cancelable: Boolean,
        positiveText: CharSequence?,
        listener: DialogInterface.OnClickListener?,
    ): AlertDialog? = DialogHelper.showAlertDialog(fragment, title, message, cancelable, positiveText, listener)
}
