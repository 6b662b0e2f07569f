/*
 * Shows a screen where the user enters a one-time code sent to a phone number, then verifies it.
 * On view creation it leaves the screen if the activity-scoped view model holds no pending
 * request; otherwise it wires up the code field, the submit control and the resend control. An SMS
 * retriever puts codes it reads into the field and drives the resend countdown. Submitting copies
 * the stored request with the entered code and sends it through the fragment-scoped view model,
 * and the result goes into the shared activity view model, whose loader state is switched on and
 * off around each network call.
 */
package mm.cws.telenor.app.local_auth.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentLocalAuthOtpBinding
import mm.cws.telenor.app.common.DialogUtils
import mm.cws.telenor.app.common.SmsOtpRetriever
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.local_auth.util.getMvpModel
import mm.cws.telenor.app.local_auth.LocalAuthViewModel
import mm.cws.telenor.app.local_auth.data.model.VisibilityMode
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.focusAndShowKeyboard
import mm.cws.telenor.app.utils.hideKeyboard
import mm.cws.telenor.app.utils.postDelayed

class LocalAuthOTPFragment : BaseBindingFragment<FragmentLocalAuthOtpBinding>() {

    /**
     * Shared across the activity: holds the pending request, the loader state and the verified
     * attribute.
     */
    private val activityViewModel by activityViewModels<LocalAuthViewModel>()

    /**
     * Fragment-scoped instance that runs sendOtp and verifyOtp, and the one returned to the base
     * class.
     */
    private val viewModel by viewModels<LocalAuthViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    private val navArgs by navArgs<LocalAuthOTPFragmentArgs>()

    private val smsOtpRetriever by lazy { SmsOtpRetriever() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLocalAuthOtpBinding {
        return FragmentLocalAuthOtpBinding.inflate(inflater, container, false)
    }

    /**
     * When the dialog is answered, error code 402 leaves the screen and any other code clears the
     * field for retyping; a null apiError shows nothing.
     */
    override fun showApiErrorDialog(apiError: ApiError?) {
        apiError?.apply {
            val title = errors?.message?.title ?: ""
            val message = errors?.message?.message ?: ""
            DialogUtils.showAlertDialog(this@LocalAuthOTPFragment, title, message, true, null) { _, _ ->
                if (code == 402) {
                    navigateBack()
                } else {
                    binding.etOtp.setText("")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no pending request there is nothing to verify, so the screen is left instead of
        // being set up.
        if (activityViewModel.request == null) {
            requireActivity().onBackPressed()
        } else {
            setupViews()
        }
        smsOtpRetriever.register(viewLifecycleOwner, activity)
        smsOtpRetriever.otp.observe(viewLifecycleOwner) { autoFillOtp(it) }
        smsOtpRetriever.timer.observe(viewLifecycleOwner) { updateResendTimer(it) }
        // The countdown starts here only when the settings give an interval.
        UserSession.dataManager.getAppSettings()?.data?.attributes?.authOtpInterval?.let {
            smsOtpRetriever.startResendOtpTimer(it)
        }
    }

    private fun setupViews() {
        binding.tvMessage.text = getString(R.string.we_sent_a_verification_code_to_s, navArgs.msisdn)
        binding.tvChange.setOnClickListener { navigateBack() }
        binding.tvResendOtp.setOnClickListener { resendOtp() }
        binding.etOtp.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Validation goes through postDelayed instead of running inside the editor
                // callback, and returning true marks the Done action as consumed.
                postDelayed(1) { validateAndSubmit() }
                true
            } else {
                false
            }
        }
        binding.ivOtpSubmit.setOnClickListener { validateAndSubmit() }
        val otpLength = getMvpModel(requireContext())
                .getAppSettings()
                ?.data
                ?.attributes
                ?.authOtpLength

        // Appends to the field's existing filters instead of replacing them, so filters set
        // elsewhere stay; the length is 6 when the settings have no authOtpLength.
        val filters = binding.etOtp.filters.toMutableList()
        filters.add(InputFilter.LengthFilter(otpLength ?: 6))
        binding.etOtp.filters = filters.toTypedArray()
        binding.etOtp.focusAndShowKeyboard()
    }

    private fun validateAndSubmit() {
        val otp = binding.etOtp.text.toString()
        val otpLength = getMvpModel(requireContext())
            .getAppSettings()
            ?.data
            ?.attributes
            ?.authOtpLength ?: 6
        // Only blank or too-short input is rejected: with length 6, "12345" shows the prompt and
        // "123456" is submitted.
        if (otp.isBlank() || otp.length < otpLength) {
            showPopupMessage(getString(R.string.please_insert_code))
            return
        }
        requireActivity().hideKeyboard()
        submitOtp(otp)
    }

    /**
     * A null or blank time means the countdown has ended, so the resend link is shown; otherwise
     * the remaining time is shown and the link is hidden.
     */
    private fun updateResendTimer(time: String?) {
        if (time.isNullOrBlank()) {
            binding.tvResendOtp.visibility = View.VISIBLE
            binding.tvOtpResendMessage.visibility = View.GONE
            binding.tvOtpTimer.visibility = View.GONE
        } else {
            binding.tvResendOtp.visibility = View.GONE
            binding.tvOtpResendMessage.visibility = View.VISIBLE
            binding.tvOtpTimer.visibility = View.VISIBLE
            binding.tvOtpTimer.text = time
        }
    }

    private fun resendOtp() {
        binding.etOtp.setText("")
        activityViewModel.loaderState.value = VisibilityMode.Show
        viewModel.sendOtp(navArgs.msisdn).observe(viewLifecycleOwner) {
            activityViewModel.loaderState.value = VisibilityMode.Hide
            // A null result keeps the old request and restarts no timer; a new request replaces
            // the one that submitOtp copies.
            activityViewModel.request = it ?: return@observe
            val authOtpInterval = UserSession.dataManager.getAppSettings()?.data?.attributes?.authOtpInterval ?: return@observe
            smsOtpRetriever.startResendOtpTimer(authOtpInterval)
        }
    }

    private fun autoFillOtp(code: String) {
        val length = code.length
        // Only codes of 4 to 6 characters are filled and submitted; a 5-character code still fails
        // validateAndSubmit when the configured length is 6.
        if (length in 4..6) {
            binding.etOtp.setText(code)
            binding.etOtp.setSelection(code.length)
            validateAndSubmit()
        }
    }

    private fun submitOtp(otp: String) {
        val otpAttribute = activityViewModel.request
        // With no request the code is logged and dropped before any loader is shown.
        if (otpAttribute == null) {
            AppLogger.logTagged(fragmentName, "verifyOTP: otpAttribute is null")
            return
        }
        activityViewModel.loaderState.value = VisibilityMode.ShowPretty
        // Works on a copy with the code set and expireWithin cleared, so the stored request stays
        // unchanged for later resends and retries.
        val requestAttribute = otpAttribute.copy(otp = otp, expireWithin = null)
        viewModel.verifyOtp(requestAttribute).observe(viewLifecycleOwner) {
            // A null result only hides the loader; otherwise the attribute is published to
            // observers of the shared view model and a success event is logged.
            it?.apply {
                activityViewModel.attribute.value = data?.attribute
                logEvent("Local_Auth_Success", bundleOf("type" to "otp"))
            }
            activityViewModel.loaderState.value = VisibilityMode.HidePretty
        }
    }
}
