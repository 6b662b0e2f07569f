/*
 * Drives an associate e-load screen in two modes chosen by the navigation argument type: 0
 * recharges another number from instant commissions, and any other value loads balance from
 * upfront commissions. Settings fetched when the view is created supply the commission amounts,
 * which are shown as tappable chips; tapping one stores it as the commission to submit. Submitting
 * posts a recharge or load request, keeps the returned requestId (also saved across recreation)
 * and opens OTP entry. OTP and MPIN values come back as saved-state results and are verified
 * against that requestId, ending in a tpay page, the dashboard or an error dialog. A contact
 * picker, gated by the READ_CONTACTS permission, can fill the recipient number.
 */
package mm.cws.telenor.app.associate.balance

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.getSavedStateLiveData
import mm.cws.telenor.app.associate.getSavedStateValue
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.LoadbalanceBody
import mm.cws.telenor.app.associate.data.model.RechargeBody
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.associate.data.model.VerifyMpinBody
import mm.cws.telenor.app.associate.data.model.VerifyOtpBody
import mm.cws.telenor.app.binding.AssocBalanceBinding
import mm.cws.telenor.app.binding.TextviewAmountBinding
import mm.cws.telenor.app.utils.formatAmount

class AssociateBalanceFragment : AssociateBaseFragment() {

    private val viewModel by activityViewModels<AssociateViewModel>()
    /**
     * One request code serves both the contacts permission request and the contact picker, so both
     * result callbacks check against it.
     */
    private val pickRequestCode = 101
    /**
     * Set in onCreateView and cleared in onDestroyView; callers use safe calls or return early so
     * that late async callbacks do nothing once the view is gone.
     */
    private var binding: AssocBalanceBinding? = null

    /**
     * Written only by selectAmountChip; read when submitting, when checking balance and when
     * computing totals.
     */
    private var selectedCommission: Settings.Comissions? = null
    /**
     * Id returned by the last load or recharge request; the OTP and MPIN steps need it, and
     * observeSelectionResults ignores incoming results while it is null.
     */
    private var requestId: String? = null

    private val args by navArgs<AssociateBalanceFragmentArgs>()
    private val mode: AssociateBalanceFragmentArgs
        get() = args

    /**
     * The toolbar is set up first, then type 0 selects the instant layout and any other type
     * selects the upfront layout.
     */
    private fun bindSettings(settings: Settings) {
        binding?.run {
            manageToolbar(appBarLayout.toolbar)
        }
        if (mode.type == 0)
            setupInstantCommissions(settings)
        else
            setupUpfrontCommissions(settings)
    }

    private fun submitLoadBalance() {
        // Clears any earlier id before the new call. If no commission with an amount is selected,
        // the method returns at the next line with the id already cleared and makes no request.
        requestId = null
        val amount = selectedCommission?.amount ?: return
        val body = LoadbalanceBody(amount)
        showLoading()
        viewModel.loadBalance(
            language,
            bearerToken,
            body
        ).observe(
            viewLifecycleOwner,
            {
                dismissLoading()
                // Only a response carrying a requestId moves on to OTP entry; everything else,
                // including a null response, goes to showApiError.
                val requestId = it?.data?.attribute?.requestId
                if (requestId != null) {
                    this.requestId = requestId
                    findNavController().navigate(
                        AssociateNavDirections.navigateToOtp(
                            0, requestId
                        )
                    )
                } else showApiError(it)
            }
        )
    }

    @SuppressLint("StringFormatMatches")
    private fun setupUpfrontCommissions(settings: Settings) {
        val binding = binding ?: return
        binding.run {
            appBarLayout.toolbar.title = getString(R.string.e_load_recharge)
            tvBalanceTitle.text = getString(R.string.e_load_recharge_amount)
            tvFooter.text = getString(R.string.total_load_amount_will_be_added)
            tvDiscountTitle.text = getString(R.string.discount)
        }
        // Null amounts count as 0 when picking the minimum, so an entry without an amount can win
        // and then no minimum text is shown.
        settings.upfront_commissions?.minByOrNull { it.amount ?: 0 }?.amount?.let {
            binding.tvUpto.text =
                getString(R.string.minimum_load_balance_amount_is_s, it.formatAmount().toString())
        }

        // Upfront mode hides the recipient number and contact chooser and shows the total row,
        // unlike the instant mode.
        binding.tvPhoneNumberText.visibility = View.GONE
        binding.layoutChooseContact.visibility = View.GONE
        binding.layoutTotal.visibility = View.VISIBLE
        binding.btnTopUp.setOnClickListener { verifyOwnNumber() }
        val views = arrayListOf<TextView>()
        // Chips are inflated straight into llAmountOptions, and each is added to views so that
        // selectAmountChip can restyle the whole set by index.
        settings.upfront_commissions?.forEachIndexed { idx, commission ->
            TextviewAmountBinding.inflate(
                layoutInflater,
                binding.llAmountOptions,
                true
            ).chip.run {
                text = commission.amount.formatAmount().toString()
                setOnClickListener {
                    this@AssociateBalanceFragment.selectAmountChip(idx, views, commission)
                    val amount = commission.amount
                    val discount = commission.discount
                    if (amount != null && discount != null) {
                        // The total is amount minus discount, e.g. amount 10000 with discount 500
                        // shows "9500 Ks"; if either value is null the previous total stays.
                        binding.tvTotal.text = "${amount - discount} Ks"
                    }
                }
                views.add(this)
            }
        }
        // Preselects the first commission so that a total and a selected amount exist before the
        // user taps anything.
        if (views.isNotEmpty()) {
            val firstItem = settings.upfront_commissions!!.first()
            selectAmountChip(0, views, firstItem)
            val amount = firstItem.amount
            val discount = firstItem.discount
            if (amount != null && discount != null) {
                binding.tvTotal.text = "${amount - discount} Ks"
            }
        }
    }

    private fun verifyOwnNumber() {
        // Reads the number from a view found by id in the inflated layout rather than through the
        // binding.
        val phone = view?.findViewById<EditText>(R.id.phoneNumberInput)!!.text.toString()
        // When the entered number equals the session's msisdn, the load goes ahead only if the
        // profile lifecycle_status is "grace". Otherwise a toast is shown, and a null response
        // does nothing. Any other number submits directly.
        if (phone == ensureSession()?.msisdn) {
            // The profile is fetched only in the own-number case, and its lifecycle_status decides
            // the branch.
            viewModel.getProfile(language, bearerToken).observe(viewLifecycleOwner) {
                val lifecycle_status = it?.data?.attribute?.lifecycle_status
                if (it != null) {
                    when (lifecycle_status) {
                        "grace" -> {
                            submitLoadBalance()
                        }
                        else -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.load_balance_own_number_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

        } else
            submitLoadBalance()
    }


    /**
     * Returns true only if the permission is already granted. Otherwise it starts the request and
     * returns false, and onRequestPermissionsResult opens the picker once the permission is
     * granted.
     */
    fun checkContactsPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                pickRequestCode
            )
            false
        }
    }

    /**
     * Picks from phone-number entries, so the returned URI can be queried for the NUMBER column in
     * onActivityResult.
     */
    fun pickContact() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK)
        contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(contactPickerIntent, pickRequestCode)
    }

    /**
     * Marks the chip at index as selected and restyles every other chip as normal. It also writes
     * the formatted amount into etAmount and fills the transfer and discount rows from the
     * commission.
     */
    private fun selectAmountChip(
        index: Int,
        arr: List<TextView>,
        commission: Settings.Comissions
    ) {
        this.selectedCommission = commission
        arr.forEachIndexed { idx, item ->
            if (index == idx) {
                item.setBackgroundResource(R.drawable.bg_chips_voice_data_selected)
                item.setTextColor(resources.getColor(R.color.colorWhite))
                binding?.etAmount?.setText("${commission.amount.formatAmount()} Ks")
            } else {
                item.setTextColor(
                    resources.getColor(R.color.colorText_Black)
                )
                item.setBackgroundResource(R.drawable.bg_chips_voice_data_normal)

            }
        }
        binding?.run {
            tvTransferBalance.text = "${commission.amount} Ks"
            // The discount row is hidden only for a discount of exactly 0.
            if (commission.discount != 0) {
                containerViewDiscount.visibility = View.VISIBLE
                tvDiscount.text = "${commission.discount} Ks"
            } else containerViewDiscount.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setupInstantCommissions(settings: Settings) {
        val binding = binding ?: return
        binding.run {
            appBarLayout.toolbar.title = getString(R.string.e_load_recharge)
            tvBalanceTitle.text = getString(R.string.e_load_recharge_amount)
            tvFooter.text = getString(R.string.total_load_amount_will_be_added)
            tvDiscountTitle.text = getString(R.string.earning_amount)
        }
        // Instant mode shows the largest amount as the "up to" value; null amounts count as 0 here
        // as well.
        settings.instant_commissions?.maxByOrNull { it.amount ?: 0 }?.amount?.let {
            binding.tvUpto.text = getString(R.string.upto_s_ks, it.formatAmount().toString())
        }
        binding.btnTopUp.text = getText(R.string.recharge)

        binding.tvPhoneNumberText.visibility = View.VISIBLE
        binding.layoutChooseContact.visibility = View.VISIBLE
        binding.layoutTotal.visibility = View.GONE
        // The button starts disabled unless the number field already holds a valid number; the
        // text watcher below keeps this state in step with edits.
        binding.btnTopUp.isEnabled =
            isValidMyanmarNumber(binding.etUserNumber.text.toString())

        binding.btnTopUp.setOnClickListener {
            // The number is checked again on click, since a click can reach the listener even if
            // the enabled state has fallen out of step.
            if (!isValidMyanmarNumber(binding.etUserNumber.text.toString())) return@setOnClickListener
            showLoading()
            viewModel.getBalance(language, bearerToken).run {
                observe(viewLifecycleOwner) {
                    // Removes the observers after the first emission, so that a later balance
                    // update cannot start a second recharge.
                    removeObservers(viewLifecycleOwner)
                    dismissLoading()
                    val balance = it?.balance
                    // The elvis operator binds tighter than >=, so the threshold is the selected
                    // amount, or 0 when none is selected. For example, a balance of 5000 against
                    // an amount of 3000 goes on to submitRecharge.
                    if (balance != null && balance >= selectedCommission?.amount ?: 0) {
                        submitRecharge()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.insuffient_balance),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        binding.etUserNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs validation on every keystroke, which also resets the field's length filter
                // as a side effect of isValidMyanmarNumber.
                binding.btnTopUp.isEnabled = s != null && isValidMyanmarNumber(s.toString())
            }

        })
        val views = arrayListOf<TextView>()
        settings.instant_commissions?.forEachIndexed { idx, commission ->
            TextviewAmountBinding.inflate(
                layoutInflater,
                binding.llAmountOptions,
                true
            ).chip.run {
                text = commission.amount.formatAmount().toString()
                setOnClickListener {
                    this@AssociateBalanceFragment.selectAmountChip(idx, views, commission)
                }
                views.add(this)
            }
        }
        if (views.isNotEmpty()) {
            // Preselects the first instant commission, as in the upfront setup.
            selectAmountChip(0, views, settings.instant_commissions!!.first())
        }


        binding.llChooseContact.setOnClickListener {
            // The picker opens at once only if the permission is already granted; otherwise the
            // permission callback opens it.
            if (checkContactsPermission()) {
                pickContact()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AssocBalanceBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved id takes priority after recreation, so OTP or MPIN results that arrive later can
        // still be matched to the pending request.
        requestId = savedInstanceState?.getString("requestId") ?: requestId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending requestId across process or configuration recreation; onCreate reads
        // it back.
        outState.putString("requestId", requestId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the destroyed view hierarchy is not kept alive by the
        // fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // The whole screen layout depends on this settings response; a response without settings
        // is passed to showApiError and the screen is not filled in.
        viewModel.getSettings(language, bearerToken).observe(viewLifecycleOwner, {
            dismissLoading()
            val settings = it?.data?.attribute
            if (settings != null) {
                bindSettings(settings)
            } else showApiError(it)
        })
        // Registered on every view creation so that OTP and MPIN results are handled by the
        // current view lifecycle.
        observeSelectionResults()
    }

    /**
     * Pops back to and including associateDashboardFragment, so the dashboard is opened fresh and
     * Back does not return into this flow.
     */
    private fun navigateToDashboard() =
        findNavController().navigate(
            AssociateNavDirections.navigateToDashboard(),
            NavOptions.Builder().setPopUpTo(R.id.associateDashboardFragment, true).build()
        )

    /**
     * Uses a custom layout on a transparent dialog style; the close icon and the OK button both
     * just dismiss it.
     */
    private fun showErrorDialog(title: String, msg: String) {
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_telenor_assoc_load_balance_error, null, false
        )
        val imgDismissView = dialogView.findViewById<ImageView>(R.id.imgDismissDialog)
        val txtDetailView = dialogView.findViewById<TextView>(R.id.txtDescription)
        dialogView.findViewById<TextView>(R.id.txtTitle).text = title
        txtDetailView.text = msg
        val alert = AlertDialog.Builder(activity, R.style.AlertDialogTransparent)
            .setView(dialogView)
            .setCancelable(true).show()
        imgDismissView.setOnClickListener { alert.dismiss() }
        dialogView.findViewById<View>(R.id.btnOK).setOnClickListener {
            alert.dismiss()
        }
    }

    private fun submitMpin(requestId: String, mpin: String?) {
        // The MPIN is passed through toString, so a null mpin would be sent as the text "null".
        val body = VerifyMpinBody(requestId, mpin.toString())
        showLoading()
        viewModel.verifyRechargeMpin(language, bearerToken, body).observe(viewLifecycleOwner) {
            dismissLoading()
            val status = it?.data?.attribute?.status
            // Any non-null status counts as a handled result: the status and message are shown,
            // and confirming goes to the dashboard. A response without a status shows the server
            // error message or a generic one.
            if (status != null) {
                showDialog(
                    status,
                    it?.data?.attribute?.message.orEmpty(),
                    getString(R.string.ok_caps),
                    0,
                    {
                        navigateToDashboard()
                    },
                    {}
                )
            } else {
                showErrorDialog(
                    getString(R.string.failed),
                    it?.errors?.message ?: getString(R.string.something_went_wrong)
                )
            }
        }
    }

    private fun verifyOtp(requestId: String, result: String) {
        // The OTP result arrives as JSON text. Only its otp field is used, paired with this
        // fragment's requestId. Gson yields null for empty input, and the method then returns
        // before showing loading.
        val resultBody = Gson().fromJson(result, VerifyOtpBody::class.java) ?: return
        val body = VerifyOtpBody(requestId, resultBody.otp) // Pass the otp entered
        showLoading()
        // Type 1 verifies a balance load and expects a tpay URL back; type 0 verifies a recharge
        // and branches on the returned state.
        if (mode.type == 1) {
            viewModel.verifyBalanceLoadOtp(language, bearerToken, body)
                .observe(viewLifecycleOwner) {
                    dismissLoading()
                    val tpayUrl = it?.data?.attribute?.tpay_url
                    if (tpayUrl != null) {
                        // A returned tpay_url continues the flow in the tpay screen, which
                        // receives that URL.
                        findNavController().navigate(AssociateNavDirections.navigateToTpay(tpayUrl))
                    } else {
                        showErrorDialog(
                            getString(R.string.failed),
                            it?.errors?.message ?: getString(R.string.invalid_otp)
                        )
                    }
                }
        } else if (mode.type == 0) {
            viewModel.verifyRechargeOtp(language, bearerToken, body)
                .observe(viewLifecycleOwner) {
                    dismissLoading()
                    val state = it?.data?.attribute?.state
                    if (state != null) {
                        // "finished" ends the flow with a success dialog, and "verify_mpin" opens
                        // MPIN entry, whose result returns through the "mpin" saved-state key. Any
                        // other state only dismisses loading.
                        when (state) {
                            "finished" -> {
                                showDialog(
                                    getString(R.string.success),
                                    getString(R.string.recharge_successful),
                                    getString(R.string.ok_caps),
                                    0,
                                    {
                                        navigateToDashboard()
                                    },
                                    {}
                                )
                            }
                            "verify_mpin" -> {
                                findNavController().navigate(
                                    AssociateNavDirections.navigateToEnterMpin()
                                )
                            }
                        }
                    } else {
                        showErrorDialog(
                            getString(R.string.failed),
                            it?.errors?.message ?: getString(R.string.invalid_otp)
                        )
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            // Cancelled or empty picks return here without touching the number field.
            val contactData = data?.data ?: return
            val cursor = context?.contentResolver?.query(
                contactData, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                null, null, null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    var number: String? = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        )
                    )
                    // Strips every non-digit, e.g. "+95 9-791 234 567" becomes "959791234567".
                    number = number?.let { Regex("\\D+").replace(it, "") }?.replace(" ", "")
                    binding?.run {
                        // Resets the limit to 14 before setting the text, because
                        // isValidMyanmarNumber may have locked the field to a shorter length,
                        // which would cut the picked number short.
                        etUserNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                        etUserNumber.setText(number)
                    }
                }
                // The cursor is closed only on this path; a null cursor leaves nothing to close.
                cursor.close()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == pickRequestCode) {
            // An empty grants array, as on a cancelled request, counts as not granted.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
                pickContact()
        }
    }

    private fun isValidMyanmarNumber(phone: String): Boolean {
        // Fewer than 4 characters fails before the regex runs.
        if (TextUtils.isEmpty(phone) || phone.length < 4) return false
        var cleanNumber = phone.trim()
        cleanNumber = cleanNumber.replace(" ", "")
        val binding = binding ?: return false
        // Accepts an optional "+95", "95", "0095", "0" or "00" prefix, then "97", a digit from 4
        // to 9 and seven more digits. For example, "09791234567" passes.
        return if (Regex("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$").matches(cleanNumber)) {
            // Lock the input length once a valid number has been entered
            binding.etUserNumber.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(binding.etUserNumber.text.length))
            true
        } else {
            // An invalid number restores the 14-character limit so that the user can keep typing.
            binding.etUserNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
            false
        }
    }

    private fun observeSelectionResults() {
        // Handles OTP text posted back as a saved-state result, and only when a request id is
        // pending.
        getSavedStateLiveData<String>("otp")?.observe(viewLifecycleOwner) {
            getSavedStateValue<String>("otp")
            val requestId = requestId
            if (requestId != null && it != null)
                verifyOtp(requestId, it)
        }
        // Handles the MPIN posted back from the MPIN screen in the same way; both handlers read
        // the current requestId field at the time the result arrives.
        getSavedStateLiveData<String>("mpin")?.observe(viewLifecycleOwner) {
            getSavedStateValue<String>("mpin")
            val requestId = requestId
            if (requestId != null && it != null)
                submitMpin(requestId, it)
        }
    }

    fun submitRecharge() {
        val userNumber = binding?.etUserNumber?.text.toString()
        // Clears the old id before the request; the new one is stored only if the response carries
        // it.
        requestId = null
        val commission = selectedCommission

        // Requires a selected commission with a non-null amount; this method is reached only after
        // the balance check in the instant button handler.
        val amount = commission!!.amount!!

        val rechargeBody = RechargeBody(userNumber, amount)
        showLoading()
        viewModel.recharge(
            language, bearerToken,
            rechargeBody
        ).observe(viewLifecycleOwner) {
            dismissLoading()
            val requestId = it?.data?.attribute?.requestId
            if (requestId != null) {
                this.requestId = requestId
                // Recharge opens OTP entry with 1, and a balance load uses 0, each together with
                // the new requestId.
                findNavController().navigate(
                    AssociateNavDirections.navigateToOtp(
                        1, requestId
                    )
                )
            } else showApiError(it)
        }
    }

    companion object
}
