/*
 * Chooses how the user signs in from a login method value in app settings, checked in the order
 * FlagTwo, then FlagFour or FlagEight. With FlagTwo and a network connection, it fetches a header
 * code and submits it. With the other flags it reveals a phone field and can prefill it. With none
 * of them it shows a dialog and closes the activity. A fragment-scoped view model makes the
 * network calls, while an activity-scoped one holds the loader state, the login attributes and the
 * OTP request. The sign-in button validates the number, requests an OTP and, on success, navigates
 * to the OTP screen.
 */
package mm.cws.telenor.app.local_auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentLocalAuthSignInBinding
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.local_auth.LocalAuthViewModel
import mm.cws.telenor.app.local_auth.data.model.MethodFlag
import mm.cws.telenor.app.local_auth.data.model.VisibilityMode
import mm.cws.telenor.app.local_auth.util.getMvpModel
import mm.cws.telenor.app.local_auth.util.hasMethodFlag
import mm.cws.telenor.app.utils.NetworkUtils
import mm.cws.telenor.app.utils.focusAndShowKeyboard
import mm.cws.telenor.app.utils.hideKeyboard
import mm.cws.telenor.app.utils.isValidMyanmarPhone
import mm.cws.telenor.app.utils.postDelayed

class LocalAuthSignInFragment : BaseBindingFragment<FragmentLocalAuthSignInBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentLocalAuthSignInBinding {
        return FragmentLocalAuthSignInBinding.inflate(inflater, container, false)
    }

    /**
     * This instance belongs to the fragment and is separate from activityViewModel, even though
     * both are LocalAuthViewModel. Results meant for the activity are written only to
     * activityViewModel.
     */
    private val viewModel: LocalAuthViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    private val activityViewModel by activityViewModels<LocalAuthViewModel>()

    /**
     * Errors whose requestId is "getHeCode" are dropped without a dialog. For any other error,
     * dismissing the dialog closes the activity when silent login is possible but pretty login is
     * not, because that setup offers no phone field to fall back to.
     */
    override fun showApiErrorDialog(apiError: ApiError?) {

        apiError?.let {
            // Header enrichment failures are handled silently
            if (it.requestId == "getHeCode") {
                return
            }

            val title = apiError.errors?.message?.title ?: ""
            val message = apiError.errors?.message?.message ?: ""
            showDialog(title, message, true) { _, _ ->

                if (canSilentLogin(getLoginMethod()) && !isPrettyLoginAllowed(getLoginMethod())) {
                    finishActivity()
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        checkLoginMethod()

        // When silent login is also possible, the phone field waits until the loader state becomes
        // Hide or HidePretty, so it appears only after the header attempt ends. Without silent
        // login it is shown at once.
        if (isPrettyLoginAllowed(getLoginMethod())) {
            if (canSilentLogin(getLoginMethod())) {
                activityViewModel.loaderState.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        VisibilityMode.Hide,
                        VisibilityMode.HidePretty -> {
                            showPhoneInput()
                        }

                        else -> {

                        }
                    }
                }
            } else {
                showPhoneInput()
            }
        }

    }

    /**
     * The branch order matters. For example, a method with FlagTwo while offline fails
     * canSilentLogin and is then checked for FlagFour or FlagEight.
     */
    private fun checkLoginMethod() {
        val loginMethod = getLoginMethod()

        if (canSilentLogin(loginMethod)) {
            observePrettyLogin()
        } else if (isPrettyLoginAllowed(loginMethod)) {
            // Prefilling runs only for a FlagEight method with an active connection.
            val requiresAutoFill = isOtpOnlyMethod(loginMethod) && !canSilentLogin(loginMethod) && NetworkUtils.isConnected(requireContext())
            autoFillIfNeeded(requiresAutoFill)
        } else {
            showDialog(
                null,
                getString(R.string.mobile_data_required),
                false
            ) { _, _ -> finishActivity() }
        }
    }

    private fun getLoginMethod(): Int {
        val mvpModel = getMvpModel(requireContext())
        // If any part of the settings chain is null, the method falls back to FlagEight's flag
        // value.
        return mvpModel.appSettings?.data?.attributes?.loginMethod ?: MethodFlag.FlagEight.flag
    }

    /**
     * Connectivity is checked on every call, so later checks, such as the one in the error dialog
     * callback, can differ from the check made at startup.
     */
    private fun canSilentLogin(method: Int): Boolean =
        hasMethodFlag(
            method,
            MethodFlag.FlagTwo
        ) && NetworkUtils.isConnected(requireContext())

    private fun isPrettyLoginAllowed(method: Int): Boolean =
        hasMethodFlag(
            method,
            MethodFlag.FlagFour
        ) || isOtpOnlyMethod(method)

    private fun isOtpOnlyMethod(method: Int): Boolean =
        hasMethodFlag(
            method,
            MethodFlag.FlagEight
        )

    /**
     * ShowPretty is set before the fetch. Each failure branch sets HidePretty, and on success
     * verifyAndLogin sets it once the submit returns.
     */
    private fun observePrettyLogin() {
        activityViewModel.setLoaderState(VisibilityMode.ShowPretty)
        viewModel.fetchHeCode().observe(viewLifecycleOwner) { code ->
            val loginCode = code?.code
            val msisdn = code?.msisdn

            when {
                // Both the code and the msisdn must be present. A null response or a missing field
                // falls through to the later branches.
                loginCode != null && msisdn != null -> {
                    verifyAndLogin(loginCode, msisdn)
                }

                isPrettyLoginAllowed(getLoginMethod()) -> {
                    activityViewModel.setLoaderState(VisibilityMode.HidePretty)
                    autoFillIfNeeded(false)
                }

                else -> {
                    activityViewModel.setLoaderState(VisibilityMode.HidePretty)
                }
            }
        }
    }

    private fun verifyAndLogin(code: String, msisdn: String) {
        viewModel.submitHeCode(code, msisdn).observe(viewLifecycleOwner) { attributes ->
            activityViewModel.setLoaderState(VisibilityMode.HidePretty)

            if (attributes != null) {
                // Publishing the attributes on the activity-scoped model hands the login result to
                // the activity. The success event is logged with type "he".
                activityViewModel.attribute.value = attributes
                logEvent(
                    "Local_Auth_Success",
                    bundleOf("type" to "he")
                )
            } else if (isPrettyLoginAllowed(getLoginMethod())) {
                autoFillIfNeeded(false)
            }
        }
    }

    private fun setupListeners() {
        binding.btnSignIn.setOnClickListener {
            val number = binding.etPhoneNumber.text.toString()
            if (!number.isValidMyanmarPhone()) {
                showPopupMessage(getString(R.string.msg_enter_valid_number))
                return@setOnClickListener
            }

            // The number was read before the field is cleared, so the OTP request and the
            // navigation still use it.
            binding.etPhoneNumber.setText("")
            requestOtp(number) {
                val action =
                    LocalAuthLoginFragmentDirections.actionToOtp(number)
                navigateTo(action)
            }
        }

        binding.etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The listener returns true at once, consuming the done action. The click runs
                // later on the main thread.
                postDelayed(1L) {
                    binding.btnSignIn.performClick()
                }
                true
            } else {
                false
            }
        }
    }

    private fun autoFillIfNeeded(shouldAutoFill: Boolean) {
        if (shouldAutoFill) {
            observeAutoFillNumber()
        }
    }

    private fun showPhoneInput() {
        binding.root.isVisible = true
        binding.etPhoneNumber.focusAndShowKeyboard()
    }

    /**
     * While the number is fetched, the loader shows with Show and is hidden with Hide. Hide is set
     * even when no number comes back, and in that case the field is left untouched.
     */
    private fun observeAutoFillNumber() {
        activityViewModel.setLoaderState(VisibilityMode.Show)
        viewModel.fetchHeMsisdn().observe(viewLifecycleOwner) { response ->
            activityViewModel.setLoaderState(VisibilityMode.Hide)
            val msisdn = response?.msisdn

            msisdn?.let {
                binding.etPhoneNumber.setText(it)
                // The cursor is moved to the end of the prefilled number.
                binding.etPhoneNumber.setSelection(it.length)
                requireActivity().hideKeyboard()
            }
        }
    }

    private fun requestOtp(msisdn: String, onSuccess: () -> Unit) {

        activityViewModel.setLoaderState(VisibilityMode.Show)
        viewModel.sendOtp(msisdn).observe(viewLifecycleOwner) { request ->
            activityViewModel.setLoaderState(VisibilityMode.Hide)
            // The request is stored even when it is null, replacing any earlier one, but onSuccess
            // runs only for a non-null request.
            activityViewModel.request = request
            request?.let { onSuccess.invoke() }

        }
    }

    private fun finishActivity() {
        // If the fragment is detached, getActivity returns null and nothing is finished.
        getActivity()?.finish()
    }
}
