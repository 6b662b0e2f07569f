/*
 * OTP screen for a cinema subscription, opened from CinemaLiveStreamFragment with a request id.
 * sendOtp asks for a code and then calls requestSms, and onOtpEntered submits the entered code.
 * The response, observed in onCreate, is shown in a dialog. The dialog's button posts the response
 * title as the RESULT message and navigates back.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.cinema.data.model.SubscriptionRequestBody
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.common.BaseOtpFragment
import mm.cws.telenor.app.common.DialogHelper
import mm.cws.telenor.app.data.model.OTPRequestBody

class CinemaOtpFragment : BaseOtpFragment() {
    private val viewModel: CinemaViewModel by viewModels()
    private val args: CinemaOtpFragmentArgs by navArgs()
    override fun getViewModel(): BaseViewModel?
        = viewModel

    override val expectedOtpLength: Int
        get() {
            // Returns the navigation request id, which is -1 when the live stream fragment's event
            // carried none.
            return args.getRequestId()
        }

    override val phoneNumber: String = "telenor_cinema_subscription"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner rather than its view, so it is registered once per
        // fragment instance. A null response shows nothing.
        viewModel.subscriptionResponse.observe(this) { model ->
            if (model != null) {
                DialogHelper.showAlertDialog(
                    title = model.title ?: "",
                    context = this@CinemaOtpFragment,
                    message = model.message ?: "",
                    cancelable = true,
                ) { di, i ->
                    parentFragmentManager
                        .setFragmentResult("RESULT", bundleOf("message" to model.title))
                    navigateBack()
                }
            }
        }
    }

    override fun sendOtp() {
        val body = OTPRequestBody(otpLength, null, phoneNumber)
        // requestSms runs for any response, whatever its content.
        viewModel.resendSubscriptionOtp(body).observe(viewLifecycleOwner) { response ->
            requestSms()
        }
    }

    override fun onOtpEntered(otp: String) {
        val body = SubscriptionRequestBody()
        body.requestId = otpLength
        body.otp = otp
        viewModel.changeSubscription(body)
    }
}
