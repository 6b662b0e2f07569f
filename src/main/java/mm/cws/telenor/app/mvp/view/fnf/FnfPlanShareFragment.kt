/*
 * Lets the user pick one of their linked numbers and an amount, then asks the view model for a
 * share OTP and opens the OTP screen once both an id and a reference come back. onViewCreated
 * builds the spinner adapter, amount watcher and history list; onActivityCreated then loads
 * history and observes the account attribute, whose limits, quick amounts and linked numbers fill
 * those views. minAmount, maxAmount and the spinner position are shared by the amount watcher and
 * the spinner listener, which apply the same rule to enable Confirm and to swap the summary and
 * history sections. Transferee numbers from the history are looked up as contacts, and the names
 * are merged back into the history adapter.
 */
package mm.cws.telenor.app.mvp.view.fnf

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.ShareHistoryAdapter
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.fnf.FnfAttribute
import mm.cws.telenor.app.mvp.model.fnf.FnfDataShareHistory
import mm.cws.telenor.app.mvp.model.fnf.LinkedAccount
import mm.cws.telenor.app.mvp.view.BaseMvpFragment
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ContactUtils

class FnfPlanShareFragment : BaseMvpFragment() {

    val logTag: String
        get                     () = "FragmentFnfPlanShare"

    private val viewModel           : FnfAccountViewModel by viewModels()
    private val permissions         = ContactUtils()
    private val historyAdapter      = ShareHistoryAdapter()
    /**
     * Assigned in onViewCreated; handleAttribute clears and refills it, so attribute observation
     * must start only after the view exists, as it does from onActivityCreated.
     */
    private lateinit var spinnerAdapter     : ArrayAdapter<String>
    /**
     * -1 means no limit has loaded yet; the range -1..-1 can never hold a parsed amount because
     * the filter strips minus signs, so Confirm stays disabled until limits arrive.
     */
    var maxAmount                   = -1
    var minAmount                   = -1
    /**
     * Null until the attribute supplies it; while null, updateAmountSelection leaves the service
     * charge, tax and total fields untouched.
     */
    private var serviceCharge       : Int? = null
    /**
     * Appended after a space to the amount field and summary, e.g. "500 Ks" when the unit is Ks.
     */
    private var currencyUnit        = ""
    override fun getLayoutId(): Int? {
        return R.layout.fragment_fnf_plan_share
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.loadDataShareHistory()
        viewModel.accountAttribute.observe(viewLifecycleOwner) {
            handleAttribute( it )
        }
    }

    /**
     * If any link from accountManage to dataShareSettings is null, nothing changes and earlier
     * limits, quick amounts and spinner entries remain.
     */
    private fun handleAttribute(attribute: FnfAttribute?) {
        AppLogger.logTagged( logTag, attribute?.let { it.toString() } ?: "FnfAttribute is null" )
        attribute?.accountManage
            ?.selfAccountInfo
            ?.dataShareSettings
            ?. let { dataShareSetting ->
                maxAmount       = dataShareSetting.maximumAmount ?: -1
                minAmount       = dataShareSetting.minimumAmount ?: -1
                currencyUnit    = attribute.accountManage?.selfAccountInfo?.balance?.unit ?: ""
                serviceCharge   = dataShareSetting.serviceCharge
                // The validation message is wrapped in parentheses; a null message makes let yield
                // null, which is what the label receives.
                view?.findViewById<TextView>(R.id.tvMmk)!!.text = dataShareSetting.amountValidationMessage?.let { "($it)" }
                // Quick amounts map by position onto at most four slots; with six amounts only the
                // first four appear. Only positions past 3 map to null, so after filterNotNull
                // each slot index still equals its quickAmounts index.
                dataShareSetting.quickAmount.orEmpty().let { quickAmounts ->
                    Array(quickAmounts.size) {
                        when ( it ) {
                            0 -> view?.findViewById<TextView>(R.id.tvAmount1)
                            1 -> view?.findViewById<TextView>(R.id.tvAmount2)
                            2 -> view?.findViewById<TextView>(R.id.tvAmount3)
                            3 -> view?.findViewById<TextView>(R.id.tvAmount4)
                            else -> null
                        }
                    }.filterNotNull().forEachIndexed { index, tv ->
                        tv.visibility  = View.VISIBLE
                        tv.text        = quickAmounts[index]?.toString()
                        tv.setOnClickListener { view -> onQuickAmountClicked( tv, view ) }
                        // Preselecting the first quick amount also writes it into etAmount, which
                        // runs the amount watcher and sets the Confirm state.
                        if ( index == 0 ) {
                            updateAmountSelection( tv, 0 )
                        }
                    }
                }
                // Null msisdns are dropped and the prompt is re-added at position 0, so any
                // position above 0 is a real number. Confirm gets its click listener only here, so
                // it has none until a linked-account list arrives.
                attribute.accountManage?.linkAccountInfo?.list?.map { it.msisdn }?.filterNotNull()?.let {
                    spinnerAdapter.clear()
                    spinnerAdapter.add( getString( R.string.choose_secondary_number ) )
                    spinnerAdapter.addAll( it )
                    view?.findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener { view -> onConfirmClicked(view) }
                }
            }
    }

    /**
     * Non-digit, non-dot characters are stripped, so "500 Ks" gives "500". The prompt entry is not
     * blank, so this relies on Confirm being enabled only when a position above 0 is selected.
     */
    private fun onConfirmClicked(view: View?) {
        val msisdn  = this.view?.findViewById<AppCompatSpinner>(R.id.spinner)!!.selectedItem as? String
        val amount  = this.view?.findViewById<EditText>(R.id.etAmount)!!.text.toString().replace("[^\\d.]".toRegex(), "")
        if (!msisdn.isNullOrBlank() && amount.isNotEmpty()) {
            viewModel.requestShareOtp( msisdn, amount.toInt() )
        }
    }

    /**
     * Passing 0 means selection follows the tapped view, unless another slot happens to show "0".
     */
    private fun onQuickAmountClicked(tv: TextView, view: View) {
        updateAmountSelection( tv, 0 )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner rather than viewLifecycleOwner, so the observer
        // stays registered while the view is destroyed and recreated from the back stack.
        viewModel.shareOtp.observe(this) { showOtpScreen(it) }
    }

    private fun showOtpScreen(otpRequest: Pair<Int?, String?>?) {
        AppLogger.logTagged( logTag, "OtpRequestId: ${otpRequest}" )
        // Both the request id and the reference must be present; if either is null the OTP screen
        // is not opened.
        val otpRequestId = otpRequest?.first ?: return
        val otpRef = otpRequest.second ?: return
        parentFragmentManager.beginTransaction().apply {
            replace(R.id.container, FragmentFnfPlanShareOtp.newInstance( otpRequestId, otpRef ) )
            // Adding to the back stack lets Back return to this share screen.
            addToBackStack(null)
            commit()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // `this.` is required because the parameter named permissions shadows the ContactUtils
        // field.
        this.permissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvShareHistory)!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rvShareHistory)!!.adapter     = historyAdapter
        spinnerAdapter                                                      = ArrayAdapter(requireContext(), R.layout.item_spinner_fnf_share, R.id.tvMsisdn )
        view.findViewById<AppCompatSpinner>(R.id.spinner)!!.adapter        = spinnerAdapter
        view.findViewById<EditText>(R.id.etAmount)!!.addTextChangedListener( amountTextWatcher )
        // The prompt occupies position 0 before any linked numbers load.
        spinnerAdapter.add( getString( R.string.choose_secondary_number ) )
        view.findViewById<AppCompatSpinner>(R.id.spinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, pos: Int, id: Long) {
                val amount = view.findViewById<EditText>(R.id.etAmount)!!.text.toString().replace("[^\\d.]".toRegex(), "").toIntOrNull()
                // Uses the same rule as the amount watcher. With limits 100..5000, text "500 Ks"
                // and position 2, Confirm is enabled, the summary is shown and the history is
                // hidden.
                view.findViewById<Button>(R.id.btnConfirm)!!.isEnabled = pos > 0 && amount != null && amount in minAmount..maxAmount
                if ( view.findViewById<Button>(R.id.btnConfirm)!!.isEnabled ) {
                    view.findViewById<LinearLayout>(R.id.layoutSummary)!!.visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.GONE
                } else {
                    view.findViewById<LinearLayout>(R.id.layoutSummary)!!.visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.VISIBLE
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                view.findViewById<Button>(R.id.btnConfirm)!!.isEnabled = false
                view.findViewById<LinearLayout>(R.id.layoutSummary)!!.visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.VISIBLE
            }
        }
        viewModel.dataShareHistory.observe(viewLifecycleOwner) { onShareHistoryChanged(it) }
        permissions.defaultPhotoResId = R.drawable.icon_profile_accent_bg
        // Contacts found by fetchContactListAsync arrive here and are merged into the history
        // rows.
        permissions.getContactList().observe(viewLifecycleOwner) { onLinkedAccountsChanged(it) }
    }

    /**
     * A null history leaves the section as it is, while an empty list hides it. Otherwise the list
     * is shown, and its transferee numbers are sent for contact lookup.
     */
    private fun onShareHistoryChanged(history: FnfDataShareHistory?) {
        if (history != null) {
            val list = history.data?.attribute
            if (list.isNullOrEmpty()) {
                view?.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.GONE
            } else {
                view?.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.VISIBLE
                historyAdapter.submitList(list)

                val redactedPhoneNumbers = list.mapNotNull { it.transferee }
                permissions.fetchContactListAsync(this, redactedPhoneNumbers)
            }
        }
    }

    private fun onLinkedAccountsChanged(list: List<ContactsList>?) {
        historyAdapter.mergeContactNames(list)
    }

    /**
     * ***********************************************************************************************
     *
     *
     *  Amount
     *
     *
     * ************************************************************************************************
     */

    private val amountTextWatcher = object: TextWatcher {
        // setText inside afterTextChanged re-enters the watcher. Typing "5" sets "5 Ks", which
        // re-enters with "5 Ks" (differs from "5") and sets it again; the third call sees "5 Ks"
        // equal to lastText and returns, ending the loop.
        private var lastText: String? = null
        override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {
            // keep the cursor in front of the " <unit>" suffix
            if (currencyUnit.isNotEmpty() && char.toString().contains(currencyUnit)) {
                // Keeps the cursor before the unit suffix: for "500 Ks" the length is 6 minus 3
                // for " Ks", which puts the cursor at 3.
                view?.findViewById<EditText>(R.id.etAmount)!!.setSelection(char.toString().length - " $currencyUnit".length)
            }
        }
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val newText = editable.toString()
            if (newText == lastText) return
            lastText = newText
            val text = newText.replace("[^\\d.]".toRegex(), "")
            // Decimal input such as "1.5" gives null here, so quick-amount selection is not
            // updated and Confirm stays disabled.
            val amount = text.toIntOrNull()
            if ( text.isEmpty() ) {
                // Clearing re-enters with "", which equals lastText and returns at once.
                view?.findViewById<EditText>(R.id.etAmount)!!.setText("")
                view?.findViewById<Button>(R.id.btnConfirm)!!.isEnabled = false
            } else {
                amount?.let { updateAmountSelection( null, it ) }
                view?.findViewById<EditText>(R.id.etAmount)!!.setText(text + " " + currencyUnit)
                view?.findViewById<EditText>(R.id.etAmount)!!.setSelection(text.length)
                view?.findViewById<Button>(R.id.btnConfirm)!!.isEnabled = amount != null && amount in minAmount..maxAmount && (view?.findViewById<AppCompatSpinner>(R.id.spinner)!!.selectedItemPosition > 0)
            }
            if ( view?.findViewById<Button>(R.id.btnConfirm)!!.isEnabled ) {
                view?.findViewById<LinearLayout>(R.id.layoutSummary)!!.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.GONE
            } else {
                view?.findViewById<LinearLayout>(R.id.layoutSummary)!!.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.layoutHistory)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     *
     * @param tv : Select the text view
     * @param amount : amount typed by user, used when tv is null
     */
    private fun updateAmountSelection(tv: TextView?, amount: Int) {
        val amountStr = amount.toString()
        view?.findViewById<TextView>(R.id.tvAmount1)!!.isSelected = view?.findViewById<TextView>(R.id.tvAmount1) == tv || view?.findViewById<TextView>(R.id.tvAmount1)!!.text.toString() == amountStr
        view?.findViewById<TextView>(R.id.tvAmount2)!!.isSelected = view?.findViewById<TextView>(R.id.tvAmount2) == tv || view?.findViewById<TextView>(R.id.tvAmount2)!!.text.toString() == amountStr
        view?.findViewById<TextView>(R.id.tvAmount3)!!.isSelected = view?.findViewById<TextView>(R.id.tvAmount3) == tv || view?.findViewById<TextView>(R.id.tvAmount3)!!.text.toString() == amountStr
        view?.findViewById<TextView>(R.id.tvAmount4)!!.isSelected = view?.findViewById<TextView>(R.id.tvAmount4) == tv || view?.findViewById<TextView>(R.id.tvAmount4)!!.text.toString() == amountStr
        tv?.let {
            view?.findViewById<EditText>(R.id.etAmount)!!.setText(HtmlCompat.fromHtml("<b>${tv.text}</b> $currencyUnit", HtmlCompat.FROM_HTML_MODE_LEGACY))
            view?.findViewById<TextView>(R.id.tvDetailAmount)!!.text = HtmlCompat.fromHtml("<b>${tv.text}</b> $currencyUnit", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The let block yields this Int, so the run branch executes only when tv is null.
            tv.text.toString().toInt()
        } ?: run {
            view?.findViewById<TextView>(R.id.tvDetailAmount)!!.text = "$amount $currencyUnit"
        }
        serviceCharge?.let {
            view?.findViewById<TextView>(R.id.tvServiceCharge)!!.text  = HtmlCompat.fromHtml("<b>$it</b> Ks", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The tax text is read from the view model's current attribute value, not from a field
            // of this fragment.
            view?.findViewById<TextView>(R.id.tvTaxNotification)!!.text  = (viewModel.accountAttribute.value?.accountManage?.selfAccountInfo?.dataShareSettings?.taxText?.let { "($it)" })
            view?.findViewById<TextView>(R.id.tvTotalAmount)!!.text    = "$it Ks"
        }
    }

    override fun getPresenter(): BaseViewModel? {
        // The fragment's view model is handed to BaseMvpFragment as its presenter.
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        // Each host setting is skipped when viewCallback is null.
        viewCallback?.setTabsEnabled( true )
        viewCallback?.setSearchVisible( true )
        viewCallback?.setRefreshEnabled( true )
        viewCallback?.setToolbarTitle( getString( R.string.title_fnf_plan_share ) )
        viewCallback?.setToolbarVisible( true )
    }

}
