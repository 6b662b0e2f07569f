/*
 * Shows a confirmation dialog for a finished payment, filled from the arguments that create puts
 * in a bundle: phone number, amount with "MMK" appended, payment method and transaction code.
 * create sets the arguments and listener, then shows the dialog. onCreate closes it at once when
 * no response object can be read. Either button passes its button constant to the optional
 * listener and then dismisses. Every dismissal, including the early one from onCreate, sends the
 * host activity to the dashboard when an activity is attached.
 */
package mm.cws.telenor.app.tpay

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fenbera.sdk.TPayResponse
import mm.cws.telenor.app.BaseBindingDialogFragment
import mm.cws.telenor.app.binding.TpaySuccessDialogBinding
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.goToDashboard
import mm.cws.telenor.app.utils.intToFormattedString

class TPayDialogFragment : BaseBindingDialogFragment<TpaySuccessDialogBinding>() {

    private val msisdn by lazy { arguments?.getString(MSISDN) }
    private val paymentMethod by lazy { arguments?.getString(PAYMENT_METHOD) }
    /**
     * The safe cast yields null both when the argument is missing and when it holds another type,
     * and onCreate treats null as a reason to close.
     */
    private val tPayResponse by lazy { arguments?.getSerializable(TPAY_RESPONSE) as? TPayResponse }

    private fun onNegativeClick(view: View) {
        // With no listener set, the click only dismisses the dialog.
        clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logObject("tPayResponse: %s", tPayResponse)

        // This dismissal still runs onDismiss, so a missing response leads straight to the
        // dashboard.
        if (tPayResponse == null) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        getActivity()?.goToDashboard(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            tvMsisdn.text = msisdn
            // A null amount leaves the text null; otherwise the formatted number is joined to
            // "MMK" with one space.
            tvTopUpAmount.text = tPayResponse?.amount?.let(::intToFormattedString)?.let { String.format("%s %s", it, "MMK") }
            tvPaymentMethod.text = paymentMethod
            tvInvoiceNo.text = tPayResponse?.transactionCode

            imgDismissDialog.setOnClickListener { onNegativeClick(it) }
            btConfirm.setOnClickListener { onPositiveClick(it) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TpaySuccessDialogBinding =
        TpaySuccessDialogBinding.inflate(inflater, container, false)

    companion object {
        private const val MSISDN = "msisdn"
        private const val PAYMENT_METHOD = "payment_method"
        private const val TPAY_RESPONSE = "tpay_response"

        // The listener is set directly on the instance, not in the bundle, and both it and the
        // arguments are set before show so onCreate can read them.
        fun create(fm: FragmentManager, msisdn: String, paymentMethod: String, tPayResponse: TPayResponse, listener: DialogInterface.OnClickListener? = null): TPayDialogFragment {
            return TPayDialogFragment().apply {
                arguments = bundleOf(MSISDN to msisdn, PAYMENT_METHOD to paymentMethod, TPAY_RESPONSE to tPayResponse)
                clickListener = listener
                show(fm, fragmentName)
            }
        }
    }
}
