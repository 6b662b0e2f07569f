/*
 * Shows one alert dialog at a time for a Fragment or Context owner and dismisses the previous
 * dialog before each new one. attach waits until the owner is created, takes its context and only
 * then registers lifecycle observation. onDestroy dismisses the dialog and drops the context.
 * While there is no context, no dialog is built and the show methods return null.
 */
package mm.cws.telenor.app.common

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import mm.cws.telenor.app.data.model.ConsentPopUpForCharging

class PopupManager : DialogHelper, LifecycleAware {
  private var context: Context? = null
  private var dialog: AlertDialog? = null

  override fun showAlertDialogResource(
    @StringRes title: Int?,
    @StringRes message: Int,
    cancelable: Boolean,
    @StringRes btnTitle: Int,
    listener: DialogInterface.OnClickListener?
  ): AlertDialog? {
    dialog?.dismiss()
    dialog = context?.let {
      it.createCommonDialog(
        title?.let { res -> it.getString(res) },
        message.let { res -> it.getString(res) },
        cancelable,
        it.getString(btnTitle),
        cancelable,
        positiveListener = listener
      )
    }
    return dialog
  }

  override fun showAlertDialog(
    title: CharSequence?,
    message: CharSequence?,
    cancelable: Boolean,
    btnTitle: CharSequence?,
    listener: DialogInterface.OnClickListener?
  ): AlertDialog? {
    dialog?.dismiss()
    // With neither a title nor a message there is nothing to show, so the previous dialog is only
    // dismissed.
    if (title == null && message == null) return null
    dialog = context?.let {
      it.createCommonDialog(
        title,
        message,
        cancelable,
        btnTitle,
        cancelable,
        positiveListener = listener
      )
    }
    return dialog
  }

  override fun attach(lifecycleOwner: LifecycleOwner, lifecycleEvent: LifecycleStateListener?) {
    lifecycleOwner.lifecycleScope.launchWhenCreated {
      // Owners that are neither a Fragment with a context nor a Context are never attached or
      // observed.
      context = (lifecycleOwner as? Fragment)?.context ?: (lifecycleOwner as? Context) ?: return@launchWhenCreated
      super.attach(lifecycleOwner, lifecycleEvent)
    }
  }

  override fun observeLifecycle(lifecycle: Lifecycle) {
    // Observation is refused until attach has stored a context.
    if (context == null) {
      throw IllegalAccessException("Use attach(LifecycleOwner) instead")
    }
    super.observeLifecycle(lifecycle)
  }

  fun ConsentPopUpForCharging?.showConsentPopup(block: (dialog:  AlertDialog?) -> Unit) {
    if (this == null) {
      block(null)
      return
    }
    var alertDialog: AlertDialog? = null

    // The listener runs only after the dialog is shown, by which time alertDialog holds it. If
    // title and description are both null, or no context is set, block is never called.
    alertDialog = showAlertDialog(
      title = this.title,
      message = this.description,
      cancelable = true,
      listener = { _, _ ->
        block(alertDialog)
      }
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    dialog?.dismiss()
    dialog = null
    context = null
  }
}
