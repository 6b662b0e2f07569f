/*
 * A confirmation dialog for one payment. It shows the number, amount and service from its
 * arguments. On Pay it asks the view model for an invoice, then passes the invoice and service to
 * the injected gateway to start the transaction. Outcomes return through the gateway's response
 * and error streams, observed for the view's lifetime; each one opens a success or error dialog,
 * or none for cancellation, and then closes this dialog.
 */
package mm.cws.telenor.app.tpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.fenbera.sdk.TPayResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mm.cws.telenor.app.BaseBindingDialogFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.binding.FragmentTPayBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.tpay.data.Attribute
import mm.cws.telenor.app.tpay.data.TPayServiceParcelable
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.DigitalTracker
import mm.cws.telenor.app.utils.intToFormattedString

@AndroidEntryPoint
class TPayFragment : HiltTPayFragment<FragmentTPayBinding>() {

    companion object {
        @JvmStatic
        fun showPayment(
            fm: FragmentManager, msisdn: String, amount: Int, tPayService: TPayServiceParcelable
        ) {
            TPayFragment().apply {
                arguments = bundleOf(
                    "msisdn" to msisdn,
                    "amount" to amount,
                    "tpay_service" to tPayService
                )
                show(fm, fragmentName)
            }
        }
    }

    private val msisdn by lazy {
        arguments?.getString("msisdn")
    }
    private val amount by lazy {
        // getInt returns 0 for a missing key, so this is null only when there are no arguments at
        // all.
        arguments?.getInt("amount")
    }
    private val service by lazy {
        (arguments?.getParcelable("tpay_service") as? TPayServiceParcelable)?.toTPayService()
    }
    private val viewModel: TPayViewModel by viewModels()

    @Inject
    lateinit var tPayGateway: PaymentGateway

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTPayBinding.inflate(inflater, container, false)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun showProgress(progress: Progress) {
        super.showProgress(progress)
        // While progress is visible the content keeps its space but is hidden and the bar appears;
        // otherwise the bar is removed.
        binding.layoutContent.visibility = if (progress.isVisible) View.INVISIBLE else View.VISIBLE
        binding.progressBar.visibility = if (progress.isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tPayGateway.clearResults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMsisdn.text = msisdn
        // A null amount leaves the text null rather than showing " MMK" on its own.
        binding.tvAmount.text = amount?.let(::intToFormattedString)?.plus(" MMK")
        binding.tvService.text = service?.name
        binding.btnPay.setOnClickListener(::onPayClick)
        binding.btnClose.setOnClickListener(::onCloseClick)
        // LiveData replays its latest value, so a result still held by the gateway would fire at
        // once here; clearing it in onDestroyView prevents that.
        tPayGateway.responses.observe(viewLifecycleOwner) { onPaymentResult(it) }
        tPayGateway.errors.observe(viewLifecycleOwner) { onPaymentError(it) }
    }

    private fun handleInvoice(attribute: Attribute?) {
        // A null invoice, which the view model returns for every non-success state, simply stops
        // here.
        val invoice = attribute ?: return
        // Without a service there is nothing to pay with, so the dialog closes instead.
        val selectedService = service ?: kotlin.run {
            dismiss()
            return
        }
        binding.layoutContent.visibility = View.INVISIBLE
        tPayGateway.startPayment(selectedService, invoice)
    }

    private fun onPayClick(view: View) {
        DigitalTracker.trackTopUpConfirm()
        // Each click issues a new invoice request and observes its result against the view
        // lifecycle.
        viewModel.loadInvoice(msisdn, amount).observe(viewLifecycleOwner, ::handleInvoice)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPaymentResult(response: TPayResponse?) {
        AppLogger.logObject("PaymentSuccess: %s", response)
        val dialogResponse = response ?: return
        // Only status "A" counts as success, and the !! operators throw if msisdn or the service
        // name is missing. Any other status shows the eload message, falling back to the general
        // message and then to "FAILED".
        if (dialogResponse.status == "A") {
            TPayDialogFragment.create(
                parentFragmentManager, msisdn!!, service?.name!!, dialogResponse
            )
        } else {
            val msg = dialogResponse.eloadMessage ?: dialogResponse.message ?: "FAILED"
            PaymentErrorDialog.show(parentFragmentManager, msg)
        }
        dismiss()
    }

    private fun onPaymentError(error: String?) {
        AppLogger.logTagged("PaymentFailed: %s", error)
        if (error != null) {
            // "CANCELED" and "NO_DATA" come from the gateway and close this dialog without an
            // error popup. Null values, including those posted by clearResults, are ignored.
            if (error !in arrayOf("CANCELED", "NO_DATA")) {
                PaymentErrorDialog.show(parentFragmentManager, error)
            }
            dismiss()
        }
    }
}
