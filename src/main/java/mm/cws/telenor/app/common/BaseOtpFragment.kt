/*
 * Provides a shared OTP entry screen whose subclasses supply the expected length and phone number
 * and handle a finished code in onOtpEntered. onViewCreated connects the pin field, the resend
 * link and the SmsOtpRetriever's otp and timer LiveData to the views, all scoped to
 * viewLifecycleOwner. A resend goes from sendOtp to the view model's requestOtp, and each emission
 * of its result calls requestSms, which restarts the retriever's resend timer. The timer's values
 * then show or hide the resend link through showResendTimer.
 */
package mm.cws.telenor.app.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentOtpBinding
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.OTPRequestBody
import mm.cws.telenor.app.utils.UserSession

abstract class BaseOtpFragment : BaseBindingFragment<FragmentOtpBinding>() {
    private val retriever: SmsOtpRetriever by lazy { SmsOtpRetriever() }
    /**
     * Copied from expectedOtpLength in onViewCreated, so it stays 0 until the view exists; sendOtp
     * puts it in the request body.
     */
    var otpLength: Int = 0
        private set

    abstract val expectedOtpLength: Int
    abstract val phoneNumber: String

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOtpBinding {
        return FragmentOtpBinding.inflate(inflater, container, false)
    }

    fun requestSms() {
        retriever.startResendOtpTimer()
    }

    open fun sendOtp() {
        val body = OTPRequestBody(otpLength, requestType = phoneNumber)
        // When getViewModel() returns null nothing is requested; observing with viewLifecycleOwner
        // ends the observation when the view is destroyed.
        getViewModel()?.requestOtp(body)?.observe(viewLifecycleOwner) {
            requestSms()
        }
    }

    override fun showApiErrorDialog(apiError: ApiError?) {
        // A null error shows no dialog at all.
        apiError ?: return
        showDialog(apiError.errors?.message?.title, apiError.errors?.message?.message) { _, _ ->
            onApiErrorDialogClick()
        }
    }

    /** Runs when the API error dialog's button is pressed. */
    open fun onApiErrorDialogClick() {
    }

    abstract fun onOtpEntered(otp: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val m = binding
        m.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Fires when the text reaches exactly four characters, e.g. on typing the fourth
                // digit; a fifth character does not fire it again.
                if (s.length == 4) {
                    onOtpEntered(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        m.tvResendOtp.setOnClickListener {
            sendOtp()
        }
        m.tvOtpSent.text = getString(
            R.string.we_have_sent_an_otp_to_x,
            UserSession.parentToken
        )

        otpLength = expectedOtpLength

        // The retriever is registered with the view lifecycle and activity before its LiveData are
        // observed; a code it delivers is written into pinView, which runs the TextWatcher above
        // and so onOtpEntered.
        retriever.register(viewLifecycleOwner, activity)
        retriever.otp.observe(viewLifecycleOwner) { otp ->
            fillOtp(otp)
        }
        retriever.timer.observe(viewLifecycleOwner) {
            showResendTimer(it)
        }
    }

    private fun showResendTimer(time: String?) = with(binding) {
        // A null or blank time means no countdown, so the resend link is shown with the plain
        // hint; a time T hides the link and the hint becomes the didnt_get_otp text followed by a
        // space and T.
        if (time.isNullOrBlank()) {
            tvResendOtp.visibility = View.VISIBLE
            tvDontGetOtp.text = getString(R.string.didnt_get_otp)
        } else {
            tvResendOtp.visibility = View.GONE
            tvDontGetOtp.text = """${getString(R.string.didnt_get_otp)} $time"""
        }
    }

    private fun fillOtp(otp: String) {
        // Codes of any other length are ignored and the field keeps its text.
        if (otp.length == 4) {
            binding.pinView.setText(otp)
        }
    }
}
