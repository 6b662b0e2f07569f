/*
 * Shows a single error message in a dialog. The companion's show stores the text in the arguments
 * under "error_msg" and displays the dialog. Once the view exists, the text goes into the message
 * view. Both buttons share one click handler that only closes the dialog.
 */
package mm.cws.telenor.app.tpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import mm.cws.telenor.app.BaseBindingDialogFragment
import mm.cws.telenor.app.binding.FragmentPaymentErrorBinding

class PaymentErrorDialog : BaseBindingDialogFragment<FragmentPaymentErrorBinding>(),
    View.OnClickListener {

    companion object {
        fun show(fragmentManager: FragmentManager, errorMsg: String) {
            val fragment = PaymentErrorDialog()
            fragment.arguments = bundleOf("error_msg" to errorMsg)
            fragment.show(fragmentManager, fragment.fragmentName)
        }
    }

    /**
     * Read lazily from the arguments, so it is null when the dialog was created without going
     * through show.
     */
    private val errorMsg by lazy {
        arguments?.getString("error_msg")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPaymentErrorBinding.inflate(inflater, container, false)

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMessage.text = errorMsg
        binding.btnOk.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }
}
