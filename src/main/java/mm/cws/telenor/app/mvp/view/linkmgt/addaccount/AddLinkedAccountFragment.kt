/*
 * Screen where the user enters, or picks from contacts, a phone number to link as an extra
 * account. The arguments carry the current account count and the limit, which are used to show how
 * many accounts remain. Typing into the phone field enables the Add button only while
 * isValidMyanmarNumber accepts the text. The Add button hands the raw text to the presenter. The
 * presenter answers through the AddLinkedAccountView callbacks: a toast, an error dialog, or the
 * OTP screen pushed on top of this one.
 */
package mm.cws.telenor.app.mvp.view.linkmgt.addaccount

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.multi_account.AddLinkedAccountResponse
import mm.cws.telenor.app.mvp.multiaccount.add.AddLinkedAccountPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.multi_account.otp.FragmentAddAccountOtpFragment
import mm.cws.telenor.app.utils.AppLogger

class AddLinkedAccountFragment : BaseDashboardFragment(), AddLinkedAccountView {

    companion object {

        private const val LINKED_ACCOUNT_COUNT_KEY = "LINKED_ACCOUNT_COUNT_KEY"
        private const val LINKED_ACCOUNT_LIMIT_KEY = "LINKED_ACCOUNT_LIMIT_KEY"

        /**
         * The counts are stored in the fragment arguments rather than in fields, so they are still
         * available to onViewCreated after the fragment is recreated.
         */
        fun newInstance(currentNumberOfAccount: Int, allowableNumberOfAccount: Int): AddLinkedAccountFragment {

            val args = Bundle()
            args.putInt(LINKED_ACCOUNT_COUNT_KEY, currentNumberOfAccount)
            args.putInt(LINKED_ACCOUNT_LIMIT_KEY, allowableNumberOfAccount)

            return AddLinkedAccountFragment().also { it.arguments = args }
        }

        /**
         * Replaces whatever is in the container and records a back-stack entry under the same tag,
         * so goBack's popBackStack returns to the previous screen.
         */
        fun show(
                fragmentManager: FragmentManager,
                currentNumberOfAccount: Int,
                allowableNumberOfAccount: Int,
                containerId: Int = R.id.container,
        ) {
            fragmentManager.beginTransaction().apply {
                val tag = "MultiAcLinkMgtFragment"
                replace(containerId, newInstance(currentNumberOfAccount, allowableNumberOfAccount), tag)
                addToBackStack(tag)
                commit()
            }
        }

    }

    /**
     * Assigned in onActivityCreated. The Add click handler and the presenter callbacks rely on it
     * having been set by then.
     */
    private lateinit var mPresenter: AddLinkedAccountPresenter<AddLinkedAccountView>

    private fun goBack() {
        // When there is no dataManager, the throttle counts as elapsed and back proceeds.
        // Otherwise a tap inside the throttle window is silently ignored.
        val elapsed = dataManager?.isThrottleElapsed ?: true
        if (!elapsed) return
        parentFragmentManager.popBackStack()
    }

    /**
     * Skipped when the fragment is detached or its view is gone, because the presenter can answer
     * after the user has left.
     */
    override fun showMessage(msg: String) {
        if (isAdded && view != null) Toast.makeText(
                requireContext(),
                msg,
                Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Inflates a custom layout shown in a transparent AlertDialog. Both the dismiss icon and the
     * OK button close it, and setCancelable lets back or an outside tap close it too.
     */
    override fun showErrorDialog(title: String, msg: String) {
        if (isAdded && view != null) {
            val builder = layoutInflater.inflate(
                    R.layout.dialog_telenor_assoc_load_balance_error,
                    null,
                    false
            )
            val dismissDialog = builder.findViewById<ImageView>(R.id.imgDismissDialog)
            val txtDesc = builder.findViewById<TextView>(R.id.txtDescription)
            builder.findViewById<TextView>(R.id.txtTitle).text = title
            txtDesc.text = msg

            val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTransparent)
                    .setView(builder)
                    .setCancelable(true)
                    .show()

            dismissDialog.setOnClickListener { dialog.dismiss() }
            builder.findViewById<View>(R.id.btnOK).setOnClickListener { dialog.dismiss() }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter is created with the same dataManager the base class supplies, and this
        // view is attached so its responses reach showMessage, showErrorDialog and showOtpScreen.
        mPresenter = AddLinkedAccountPresenter<AddLinkedAccountView>(dataManager)
        mPresenter.attachView(this)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logTagged("AppLife", "onActivityResult")
        // Cancelled picks and other request codes are ignored. For a contact pick, a missing
        // Intent or URI, or a detached fragment, ends handling without any message.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                pickContactRequestCode ->
                    if (data != null && isAdded && view != null) {
                        val uri: Uri = data.data ?: return
                        val cursor: Cursor? =
                                requireActivity().contentResolver
                                        .query(uri, null, null, null, null)
                        cursor?.let {
                            // Only the first row of the picked contact is read. Its _ID is then
                            // used to query that contact's phone rows.
                            if (it.count > 0 && it.moveToFirst()) {
                                val id = it.getString(it.getColumnIndex(ContactsContract.Contacts._ID))
                                val hasNumber = it.getString(it.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                                // Contacts without a phone number are ignored. Otherwise only the
                                // first phone row is used, even if the contact has several
                                // numbers.
                                if (hasNumber.toInt() == 1) {
                                    val phoneCursor: Cursor? = requireActivity().contentResolver.query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                            arrayOf(id.orEmpty()),
                                            null
                                    )

                                    phoneCursor?.let { numbers ->
                                        if (numbers.moveToNext()) {
                                            val phoneNo = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                            // Every non-digit is removed, so for example "+95
                                            // 9-123" becomes "959123" before validation.
                                            var phoneNumber = phoneNo.replace("\\D+".toRegex(), "")
                                            phoneNumber = phoneNumber.replace(" ".toRegex(), "")

                                            AppLogger.logTagged("PICK_CONTACT", phoneNumber)
                                            if (isValidMyanmarNumber(phoneNumber)) {
                                                // The 14-character filter is applied before setText.
                                                // setText fires inputWatcher, which enables Add for
                                                // this valid number, and setSelection puts the
                                                // cursor at the end.
                                                view!!.findViewById<EditText>(R.id.etPhone).filters = arrayOf(
                                                        InputFilter.LengthFilter(14))
                                                view!!.findViewById<EditText>(R.id.etPhone).setText(phoneNumber)
                                                view!!.findViewById<EditText>(R.id.etPhone).setSelection(phoneNumber.length)
                                            } else {
                                                // An invalid picked number leaves the field
                                                // unchanged and only shows a toast.
                                                Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show()
                                            }

                                        }
                                        // The phone cursor is closed whether or not it had a row.
                                        numbers.close()
                                    }
                                }
                            }

                            // The contact cursor is closed after the phone lookup, whether or not
                            // it had a row.
                            cursor.close()
                        }
                    }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_account

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes it resets the shared dashboard controls from the base
        // class, so they do not keep the state of the previous screen.
        setFabVisible(true)
        setSubtitle(getString(R.string.label_add_account))
        setButtonEnabled(true)
        setRefreshing(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments

        if (bundle != null) {
            // Missing arguments read as -1, and the remaining-count line is shown only when the
            // current count is known. For example, a limit of 5 and a count of 2 format the
            // message with 3.
            val currentNumberOfAccount = bundle.getInt(LINKED_ACCOUNT_COUNT_KEY, -1)
            val allowableNumberOfAccount = bundle.getInt(LINKED_ACCOUNT_LIMIT_KEY, -1)

            if (currentNumberOfAccount > -1) {
                val txtAddAccLimit = this.view!!.findViewById<TextView>(R.id.subTitle)
                val remainingNumberOfAccount = allowableNumberOfAccount - currentNumberOfAccount
                val tmpStr = getString(R.string.msg_add_number_account)
                val infoStr = tmpStr.format(remainingNumberOfAccount)
                txtAddAccLimit.text = infoStr
            }
        }

        val editText = this.view!!.findViewById<EditText>(R.id.etPhone)
        // The watcher reacts only to later edits, so the Add button starts in whatever state the
        // layout gives it.
        editText.addTextChangedListener(inputWatcher)

        this.view!!.findViewById<LinearLayout>(R.id.btnBack).setOnClickListener { goBack() }

        this.view!!.findViewById<Button>(R.id.btnAdd).setOnClickListener {
            // Sends the field text unchanged, and the presenter does any further checks.
            mPresenter.addLinkedAccount(this.view!!.findViewById<EditText>(R.id.etPhone).text.toString())
        }
    }

    /**
     * Only onTextChanged acts. Empty text disables Add; otherwise Add is enabled exactly when
     * isValidMyanmarNumber accepts the whole text.
     */
    private val inputWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val str = s.toString()
            var enable = false
            if (!TextUtils.isEmpty(str)) {
                enable = isValidMyanmarNumber(str)
                view!!.findViewById<Button>(R.id.btnAdd).isEnabled = enable
            } else {
                view!!.findViewById<Button>(R.id.btnAdd).isEnabled = enable
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * The OTP fragment is added on top rather than replacing this one, so back returns here with
     * the number still entered. Missing response fields fall back to an empty string or 0.
     */
    override fun showOtpScreen(model: AddLinkedAccountResponse, phoneNumber: String) {
        if (isAdded && view != null) {

            val fManager = parentFragmentManager
            val transaction = fManager.beginTransaction()
            transaction.add(R.id.container, FragmentAddAccountOtpFragment.newInstance(
                    model.data?.attribute?.requestType ?: "",
                    model.data?.attribute?.resendInterval ?: 0,
                    model.data?.attribute?.requestId ?: 0,
                    phoneNumber), "FragmentAddAccountOtpFragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

}
