package mm.cws.telenor.app.home

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.liveData
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.DialogDynamicNotificationBinding
import mm.cws.telenor.app.binding.DialogNewDynamicNotificationBinding
import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNoti
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.UserSession
import kotlin.math.max

/**
 * Builds and configures a Dialog for the given HomeFragment based on the provided DynamicNoti.
 *
 * The overload selects and returns a default dialog when `notification.type` == "default", a pop-up image dialog when
 * `notification.type` == "pop_up_image", or `null` for unsupported types.
 *
 * @param confirmClickListener Listener invoked when the notification's confirm action is chosen.
 * @param cancelClickListener Listener invoked when the notification's cancel action is chosen.
 * @return The created Dialog or `null` if the notification type is not supported or the fragment has no context.
 */
fun HomeFragment.createNotificationDialog(
    notification: DynamicNoti,
    confirmClickListener: DynamicNotiListener,
    cancelClickListener: DynamicNotiListener
): Dialog? {
    return when (notification.type) {
        "default" -> getDefaultDialog(notification, confirmClickListener, cancelClickListener)

        "pop_up_image" -> buildPopUpImageDialog(notification, confirmClickListener, cancelClickListener)

        else -> null
    }
}

private fun HomeFragment.getDefaultDialog(
    notification: DynamicNoti,
    confirmClickListener: DynamicNotiListener,
    cancelClickListener: DynamicNotiListener
): Dialog {
    val binding =
        DialogDynamicNotificationBinding.inflate(layoutInflater)
    binding.tvTitle.setTextOrHide(notification.title)
    binding.tvDescription.setTextOrHide(notification.desc)
    // Screens narrower than 750 px get the 2x asset, others the 3x one. Without a URL the image
    // view is hidden.
    val supportedImageType =
        if (ScreenUtils.getScreenWidth() < 750) notification.image?.imgUrl2x else notification.image?.imgUrl3x
    binding.ivImage.visibility = if (supportedImageType == null) View.GONE else View.VISIBLE
    Glide.with(binding.ivImage.context)
        .load(supportedImageType)
        .into(binding.ivImage)

    binding.btnConfirm.visibility = if (!notification.link.isNullOrBlank()) View.VISIBLE else View.GONE

    // Not cancelable, so the back key never dismisses it; only the buttons or, after the
    // countdown, an outside touch can.
    val dialog = AlertDialog
        .Builder(activity, R.style.AlertDialogTransparent)
        .setView(binding.root)
        .setCancelable(false)
        .create()
    // Counts down from 5 once per second, then emits -1 to enable closing
    liveData {
        for (i in 5 downTo 1) {
            emit(i)
            delay(1000)
        }
        emit(-1)
    }
        .observe(viewLifecycleOwner) { integer ->
            val btnCancel = binding.btnCancel
            // Until -1 arrives, about five seconds after observing starts, an empty listener makes
            // the cancel button do nothing and outside touches are ignored.
            if (integer != -1) {
                btnCancel.text = getString(R.string.remaining_secs, integer.toString())
                btnCancel.setOnClickListener { _ ->
                }
                dialog.setCanceledOnTouchOutside(false)
            } else {
                btnCancel.text = getString(R.string.close)
                btnCancel.setOnClickListener { _ ->
                    handleCancel(notification, dialog, cancelClickListener)
                }
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    // The confirm listener is attached only when the link is non-blank, matching the visibility
    // set above.
    if (binding.btnConfirm.visibility == View.VISIBLE) {
        binding.btnConfirm.setOnClickListener { _ ->
            handleConfirm(notification, dialog, confirmClickListener)
        }
    }
    return dialog
}


private fun HomeFragment.buildPopUpImageDialog(
    notification: DynamicNoti,
    confirmClickListener: DynamicNotiListener,
    cancelClickListener: DynamicNotiListener
): Dialog? {
    // Returns null when the fragment has no context, which is why this path is nullable.
    val context = context ?: return null
    val dialog = Dialog(context, R.style.DialogTransparent)
    val binding = DialogNewDynamicNotificationBinding.inflate(layoutInflater)
    dialog.setContentView(binding.root)
    dialog.setCancelable(false)
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // For a 1080 x 2340 screen this gives maxWidth 720 and maxHeight max(1170, 1080) = 1170.
    binding.image.maxWidth = ScreenUtils.getScreenWidth() * 2 / 3
    binding.image.maxHeight =
        max(ScreenUtils.getScreenHeight() / 2, ScreenUtils.getScreenWidth())

    // Screens narrower than 750 px get the 2x asset, others the 3x one.
    val supportedImageUrl =
        if (ScreenUtils.getScreenWidth() < 750) notification.image?.imgUrl2x else notification.image?.imgUrl3x

    Glide.with(binding.image.context)
        .load(supportedImageUrl)
        .into(binding.image)

    // A missing position falls back to "center", leaving the layout unchanged.
    applyPositionGravity(binding.image, notification.position ?: "center")

    binding.ivClose.setOnClickListener {
        handleCancel(notification, dialog, cancelClickListener)
    }

    binding.image.setOnClickListener {
        handleConfirm(notification, dialog, confirmClickListener)
    }

    return dialog
}

/**
 * Handle a user cancel action for the given dynamic notification.
 *
 * If the user is not logged in, the action is ignored. Otherwise, invokes
 * [DynamicNotiListener.onDynamicNotification] on [cancelClickListener] with [noti]
 * and cancels [dialog] if non-null.
 *
 * @param noti The dynamic notification associated with the action.
 * @param dialog The dialog to cancel (nullable).
 * @param cancelClickListener Listener to notify of the cancel action.
 */
private fun handleCancel(
    noti: DynamicNoti,
    dialog: Dialog?,
    cancelClickListener: DynamicNotiListener
) {
    // A logged-out user's tap is ignored and the non-cancelable dialog stays open.
    if (!UserSession.dataManager.isLoggedIn()) {
        return
    }
    cancelClickListener.onDynamicNotification(noti)
    dialog?.cancel()
}

/**
 * Handle a confirm action for the given dynamic notification.
 *
 * If the user is not logged in, the action is ignored. Otherwise, invokes `confirmClickListener.onDynamicNotification(noti)`
 * and cancels the provided `dialog` if present.
 *
 * @param noti The dynamic notification associated with the action.
 * @param dialog The dialog to cancel after handling, or null if no dialog exists.
 * @param confirmClickListener Listener to notify when the notification is confirmed.
 */
private fun handleConfirm(
    noti: DynamicNoti,
    dialog: Dialog?,
    confirmClickListener: DynamicNotiListener
) {
    // A logged-out user's tap is ignored and the dialog stays open.
    if (!UserSession.dataManager.isLoggedIn()) {
        return
    }
    confirmClickListener.onDynamicNotification(noti)
    dialog?.cancel()
}


private fun applyPositionGravity(view: View, position: String) {
    // "center" leaves whatever biases the layout already defines.
    if (position == "center") return
    // Throws ClassCastException unless the image view's parent is a ConstraintLayout. Matching
    // uses contains, so "top_right" sets both biases; if a value holds both "top" and "bottom",
    // the later check wins.
    val lp = view.layoutParams as ConstraintLayout.LayoutParams

    if (position.contains("top")) {
        lp.verticalBias = 0f
    }
    if (position.contains("bottom")) {
        lp.verticalBias = 1f
    }
    if (position.contains("left")) {
        lp.horizontalBias = 0f
    }
    if (position.contains("right")) {
        lp.horizontalBias = 1f
    }

    // Reassigning the params makes the view pick up the new biases.
    view.layoutParams = lp
}

private fun TextView.setTextOrHide(text: String?) {
    this.text = text
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}
