/*
 * Turns each video-content attribute posted by CinemaViewModel into either playback or a
 * confirmation popup. observeAttributes subscribes to videoContent and hands each value to
 * handlePlayAttribute. That method plays the link when one is present; otherwise it shows a dialog
 * built by showPopup when a title or message exists. Confirming the dialog runs the supplied block
 * and then dismisses it. For action type 1, that block asks the view model to change the
 * subscription and logs an analytics event.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.app.AlertDialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.DialogLayoutCinemaBinding
import mm.cws.telenor.app.cinema.data.model.SubscriptionRequestBody
import mm.cws.telenor.app.cinema.data.model.VideoContentAttribute
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.utils.AnalyticsTracker

class CinemaPopupHandler(
    private val fragment: Fragment,
    private val cinemaViewModel: CinemaViewModel
) {

    private fun showPopup(
        attribute: VideoContentAttribute,
        block: () -> Unit
    ) {
        val binding = DialogLayoutCinemaBinding.inflate(fragment.layoutInflater)

        // The dialog is cancelable, so back or an outside tap closes it without running the
        // confirm block, the same as the dismiss icon does.
        val dialog = AlertDialog.Builder(fragment.activity, R.style.AlertDialogTransparent)
            .setView(binding.root)
            .setCancelable(true)
            .show()

        binding.tvTitle.text = attribute.popupTitle
        binding.tvDescription.text = attribute.popupMessage

        binding.imgDismissDialog.setOnClickListener { dismissDialog(dialog, it) }
        binding.btnOk.setOnClickListener { onPopupConfirm(block, dialog, it) }
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Only the OK button reaches this method, so the block runs only on an explicit confirmation.
     */
    private fun onPopupConfirm(block: () -> Unit, dialog: AlertDialog, view: View) {
        block()
        dialog.dismiss()
    }

    private fun handlePlayAttribute(
        blockPlay: (String) -> Unit,
        handler: CinemaPopupHandler,
        integer: Int?,
        s: String?,
        attribute: VideoContentAttribute?
    ) {
        // A link takes precedence over any popup text; a null attribute, or one with no link,
        // title or message, does nothing.
        when {
            attribute?.link != null -> blockPlay(attribute.link)
            attribute?.popupTitle != null || attribute?.popupMessage != null -> {
                showPopup(attribute) {
                    // Any action type other than 1 just closes the dialog and sends no request.
                    when (attribute.actionType) {
                        1 -> {
                            handler.cinemaViewModel.changeSubscription(
                                SubscriptionRequestBody(
                                    integer,
                                    s,
                                    attribute.subscriptionType,
                                    attribute.actionType
                                )
                            )

                            AnalyticsTracker.logEvent("YaTha_MaharSubTake")
                        }
                    }
                }

                // This event is logged when the popup is shown, whether or not the user confirms.
                AnalyticsTracker.logEvent("YaTha_MaharPopup", bundleOf("type" to attribute.popupType))
            }
        }
    }

    /**
     * This is the only public entry, and the private methods are reached only through this
     * observer; blockPlay receives the attribute's link when one is present.
     */
    fun observeAttributes(integer: () -> Int?, s: () -> String?, blockPlay: (String) -> Unit) {
        val handler = this

        // Bound to the view lifecycle, so this must be called while the view exists, and delivery
        // stops once the view is destroyed. integer and s are read when each attribute arrives, so
        // a later selection reaches the subscription request.
        cinemaViewModel.videoContent.observe(fragment.viewLifecycleOwner) { attribute ->
            handlePlayAttribute(blockPlay, handler, integer(), s(), attribute)
        }
    }
}
