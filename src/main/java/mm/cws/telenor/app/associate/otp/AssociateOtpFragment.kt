/*
 * Runs an OTP screen: it asks the shared AssociateViewModel to send an OTP for the flow picked by
 * navArgs.type, shows a 30-second resend countdown, and can fill the four-digit pin field from an
 * SMS caught through SmsRetriever. Each send response replaces requestId. Once the pin field holds
 * four characters, requestId and the code are stored as JSON under "otp" through
 * setSavedStateValue, and the fragment navigates back. The binding exists only between
 * onCreateView and onDestroyView, so every callback checks it before touching views.
 */
package mm.cws.telenor.app.associate.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.associate.data.model.SendOtpBody
import mm.cws.telenor.app.associate.data.model.SendOtpResponse
import mm.cws.telenor.app.associate.data.model.VerifyOtpBody
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.binding.FragmentAssociateOtpBinding
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.toGsonJson

class AssociateOtpFragment : AssociateBaseFragment() {

    /**
     * Null after onDestroyView, so late timer ticks or LiveData updates reach it only through ?.
     * or a null check and then do nothing.
     */
    private var binding: FragmentAssociateOtpBinding? = null
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity.
     */
    private val viewModel by activityViewModels<AssociateViewModel>()
    private val navArgs by navArgs<AssociateOtpFragmentArgs>()
    /**
     * Current countdown tick; it is replaced on each startResendTimer call and reposts itself
     * every second.
     */
    private lateinit var mRunnable: Runnable

    private var smsReceiver: BroadcastReceiver? = null

    /**
     * Taken from the latest send-OTP response. The pin watcher saves a result only when this is
     * non-null.
     */
    var requestId: String? = null

    /**
     * Null responses are ignored; otherwise data.attribute is cast to Profile and its msisdn goes
     * into the "sent to" text.
     */
    private fun showSentMessage(response: ApiResponse<*>?) {
        if (response == null) return
        binding?.let {
            it.tvOtpSent.text =
                getString(R.string.we_have_sent_an_otp_to_x,
                    (response.data?.attribute as Profile?)?.msisdn)
        }
    }

    private fun onResendClicked(v: View) {
        requestOtp()
    }

    private fun registerSmsReceiver() {
        // The success callback arrives asynchronously, so the receiver is registered only while
        // the fragment is attached and has a view.
        if (isAdded && view != null) {
            val intentFilter = IntentFilter()
            smsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                        // Missing extras, a missing status or a non-success status each end
                        // handling without touching the pin field.
                        intent.extras ?: return
                        val status =
                            intent.extras!![SmsRetriever.EXTRA_STATUS] as Status? ?: return
                        if (CommonStatusCodes.SUCCESS != status.statusCode) return
                        if (intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                            val message =
                                intent.extras!![SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                            message?.let { m ->
                                val otp = extractOtp(m)
                                if (!otp.isNullOrBlank()) fillOtpCode(otp)
                            }
                        }
                    }
                }
            }
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // Passing SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that hold that
            // permission.
            requireActivity().registerReceiver(
                smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }


    /**
     * Type 0 uses the balance-load call, 1 the recharge call, and any other value the change-MPIN
     * call; all three wrap navArgs.requestId. Observers are bound to viewLifecycleOwner, so
     * results arriving after the view is destroyed are dropped. The resend button calls this
     * again.
     */
    private fun requestOtp() {
        showLoading()
        when (navArgs.type) {
            0 -> {
                viewModel.sendBalanceLoadOtp(language, bearerToken, SendOtpBody(navArgs.requestId))
                    .observe(viewLifecycleOwner, { handleBalanceLoadOtpResult(it) })
            }
            1 -> {
                viewModel.sendRechargeOtp(language, bearerToken, SendOtpBody(navArgs.requestId))
                    .observe(viewLifecycleOwner, { handleRechargeOtpResult(it) })
            }
            else -> {
                viewModel.sendChangeMpinOtp(language, bearerToken, SendOtpBody(navArgs.requestId))
                    .observe(viewLifecycleOwner, { handleChangeMpinOtpResult(it) })
            }
        }
    }

    /**
     * A null response leaves the screen; otherwise requestId is replaced and the countdown
     * restarts. All three handlers follow these same steps.
     */
    private fun handleBalanceLoadOtpResult(response: ApiResponse<*>?) {
        dismissLoading()
        if (response == null) {
            navigateBack()
            return
        }
        // attribute must be a SendOtpResponse or null; any other type makes this cast throw.
        requestId =  (response.data?.attribute as SendOtpResponse?)?.requestId
        startResendTimer()
    }

    private fun handleRechargeOtpResult(response: ApiResponse<*>?) {
        dismissLoading()
        if (response == null) {
            navigateBack()
            return
        }
        requestId =  (response.data?.attribute as SendOtpResponse?)?.requestId
        startResendTimer()
    }

    private fun handleChangeMpinOtpResult(response: ApiResponse<*>?) {
        dismissLoading()
        if (response == null) {
            navigateBack()
            return
        }
        requestId =  (response.data?.attribute as SendOtpResponse?)?.requestId
        startResendTimer()
    }

    private fun fillOtpCode(code: String) {
        if (!isAdded || view == null) return
        // Lengths other than four are ignored. Setting four characters triggers the pin
        // TextWatcher, which saves and navigates back just as manual entry does.
        if (code.length == 4) {
            binding?.pinView?.setText(code)
        }
    }

    /**
     * Counts down from 30 with one tick every 1000 ms. The first tick runs at once and shows
     * "00:30". Values 9 to 1 are zero-padded, such as "00:05". At 0 the resend link appears and
     * the plain text returns.
     */
    private fun startResendTimer() {
        var resendInterval = 30
        val handler = Handler()
        mRunnable = Runnable {
            run {
                // Returning here stops the chain, because nothing reposts the runnable.
                val b = binding ?: return@Runnable
                if (resendInterval > 0) {
                    b.tvResendOtp.visibility = View.GONE
                    if (resendInterval > 9) {
                        b.tvDontGetOtp.text =
                            "${getString(R.string.didnt_get_otp)} 00:$resendInterval"
                    } else {
                        b.tvDontGetOtp.text =
                            "${getString(R.string.didnt_get_otp)} 00:0$resendInterval"
                    }
                    resendInterval--
                    handler.postDelayed(mRunnable, 1000)
                } else {
                    b.tvResendOtp.visibility = View.VISIBLE
                    b.tvDontGetOtp.text = getString(R.string.didnt_get_otp)
                    handler.removeCallbacks(mRunnable)
                }
            }
        }
        handler.postDelayed(mRunnable, 0)
    }

    /**
     * The receiver is registered only after startSmsRetriever succeeds; with no success callback,
     * the user must type the code.
     */
    private fun startSmsRetriever() {
        val task = SmsRetriever.getClient(requireActivity()).startSmsRetriever()
        task.addOnSuccessListener { aVoid: Void? ->
            onSmsRetrieverStarted(aVoid)
        }
    }

    private fun onSmsRetrieverStarted(aVoid: Void?) {
        registerSmsReceiver()
    }

    private fun unregisterSmsReceiver() {
        try {
            // Any exception is swallowed, so onDestroy still reaches super.onDestroy.
            smsReceiver?.let { requireActivity().unregisterReceiver(it) }
        } catch (e: Exception) {
        }
    }

    private fun extractOtp(message: String?): String? {
        // Returns the first four consecutive digits anywhere in the message, so "123456" gives
        // "1234". Returns null for a null message or when no four digits appear in a row.
        val p = Pattern.compile("(|^)\\d{4}")
        if (message != null) {
            val m = p.matcher(message)
            if (m.find() && m.group().isNotEmpty() && m.group(0) != null) {
                return m.group(0)
            }
        }
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val version = AppUtils.getPlayServicesVersion(activity)
        // SMS auto-fill is attempted only when the reported Play Services version meets this
        // threshold.
        if (version >= 10200000) {
            startSmsRetriever()
        }
        viewModel.getProfile(language, bearerToken)
            .observe(viewLifecycleOwner, { showSentMessage(it) })
        binding?.let { b ->
            b.pinView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Runs on every edit, but only a length of exactly four completes the screen.
                    if (s.length == 4) {
                        val otp = s.toString()
                        if (requestId != null) {
                            setSavedStateValue(
                                "otp",
                                VerifyOtpBody(requestId!!, otp).toGsonJson())
                        }
                        // Navigates back even when requestId is null, and in that case nothing is
                        // stored under "otp".
                        navigateBack()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
            b.tvResendOtp.setOnClickListener { v -> onResendClicked(v) }
        }
        // Sent last, after the watcher and the resend listener are attached.
        requestOtp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentAssociateOtpBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // Unregistered here rather than in onDestroyView. Between the two, onReceive can still
        // run, but fillOtpCode returns early because there is no view.
        unregisterSmsReceiver()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            manageToolbar(b.appBarLayout.toolbar)
            b.appBarLayout.toolbar.setTitle(getString(R.string.otp_verify))
        }
    }
}
