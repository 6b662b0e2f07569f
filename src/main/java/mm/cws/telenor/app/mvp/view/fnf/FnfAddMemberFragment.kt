/*
 * Lets the user type or pick from contacts a phone number to add as a friends-and-family member,
 * then hands it to AddMemberPresenterImpl with the fnfType and actionType read from the fragment
 * arguments. The submit button is enabled only while the number field passes isValidMyanmarNumber.
 * Picking a contact runs as a chain: the click asks for contact permission, a grant opens the
 * picker, and onActivityResult reads the chosen contact's first phone number, strips it to digits
 * and fills the field if it is valid. Arguments must be set with the keys used by newInstance. The
 * presenter is created in onActivityCreated, so submitting depends on that step having run.
 */
package mm.cws.telenor.app.mvp.view.fnf

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.fnf.presenter.AddMemberPresenterImpl
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.AppLogger

class FnfAddMemberFragment : BaseDashboardFragment(), FnfMessageView {
    private lateinit var mPresenter: AddMemberPresenterImpl<FnfMessageView>

    private var fnfType: String? = null
    private var actionType = ""

    /**
     * Re-evaluates the submit button on every edit: empty text disables it, and any other text
     * enables it only if isValidMyanmarNumber accepts it.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            val value = charSequence.toString()
            if (TextUtils.isEmpty(value)) {
                (view?.findViewById<View>(R.id.btnSubmit) as Button).isEnabled = false
            } else {
                (view?.findViewById<View>(R.id.btnSubmit) as Button).isEnabled = isValidMyanmarNumber(value)
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * The permission request starts only when there is no dataManager or its throttle has elapsed;
     * otherwise the click is ignored.
     */
    private fun pickContactIfAllowed() {
        if (dataManager == null || dataManager.isThrottleElapsed) {
            requestContactPermission()
        }
    }

    /**
     * An empty actionType, the default when the argument is absent, sends nothing. A null fnfType
     * is passed on unchanged.
     */
    private fun submitMember() {

        if (actionType.isNotEmpty()) {
            val secondary = (view?.findViewById<View>(R.id.etSecondary) as EditText).text.toString()
            mPresenter.callAddMemberUpdateAccount(
                fnfType,
                actionType,
                secondary
            )
        }
    }

    /**
     * The toast shows only while the fragment is added and has a view. An empty message falls back
     * to "Failed".
     */
    override fun showError(_error: String) {
        if (isAdded && view != null) {
            if (!TextUtils.isEmpty(_error)) {
                Toast.makeText(requireContext(), _error, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The presenter is built with the fragment's dataManager and attached to this view before any
     * submit can reach it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter = AddMemberPresenterImpl(dataManager)
        mPresenter.attachView(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestContactPermission asks with contactPermissionRequestCode; a grant opens the picker.
        if (requestCode == contactPermissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickContact()
        }
    }

    /**
     * Only a successful result for pickContactRequestCode is handled, and only while the fragment
     * still has a view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logTagged("AppLife", "onActivityResult")
        if (resultCode == Activity.RESULT_OK && requestCode == pickContactRequestCode) {
            if (data != null && isAdded && view != null) {
                val uri = data.data
                if (uri != null) {
                    // Queries the picked contact's URI; only its first row is used for the contact
                    // id and the has-phone-number flag.
                    val cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
                    if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                        val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                        val hasNumber =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                        // The flag value 1 means the contact has at least one number; the phone
                        // table is then queried for rows with that contact id.
                        if (hasNumber.toInt() == 1) {
                            val numbers = requireActivity().contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null, null
                            )
                            // Only the first phone row of the contact is used, even if it has
                            // several numbers.
                            if (numbers != null && numbers.moveToNext()) {
                                var tmp = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                // Removes every run of non-digits, so "(01) 23-45" becomes
                                // "012345".
                                tmp = tmp.replace(Regex("\\D+"), "")
                                tmp = tmp.replace(Regex(" "), "")
                                AppLogger.logTagged("PICK_CONTACT", tmp)

                                // The 14-character length filter is installed before setText so
                                // the number is not cut short. setText also fires the text
                                // watcher, which enables the submit button. setSelection moves the
                                // cursor to the end.
                                if (isValidMyanmarNumber(tmp)) {
                                    (view?.findViewById<View>(R.id.etSecondary) as EditText).filters =
                                        arrayOf<InputFilter>(InputFilter.LengthFilter(14))
                                    (view?.findViewById<View>(R.id.etSecondary) as EditText).setText(tmp)
                                    (view?.findViewById<View>(R.id.etSecondary) as EditText).setSelection(tmp.length)
                                } else {
                                    Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show()
                                }

                            }
                            // Both cursors are closed whether or not a usable row was found.
                            numbers?.close()
                        }
                    }
                    cursor?.close()
                }
            }
        }
    }

    /**
     * fnfType stays null and actionType stays empty when the arguments or their keys are missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fnfType = arguments?.getString("FNF_TYPE_KEY", null)
            actionType = arguments?.getString("ACTION_TYPE_KEY", "") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        setSubtitle(getString(R.string.label_add_account))
    }

    /**
     * Wires the number field to the text watcher, the contacts row to the throttled picker and the
     * button to submitMember.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getView()?.findViewById<View>(R.id.etSecondary) as EditText).addTextChangedListener(textWatcher)
        (getView()?.findViewById<View>(R.id.containerSelectFromContacts) as LinearLayout).setOnClickListener { pickContactIfAllowed() }
        (getView()?.findViewById<View>(R.id.btnSubmit) as Button).setOnClickListener { submitMember() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_member
    }

    /**
     * Stores fnfType and actionType under the same keys that onCreate reads back.
     */
    companion object AddMemberFragmentFactory {
        fun newInstance(fnfType: String?, actionType: String): FnfAddMemberFragment {
            val bundle = Bundle()
            bundle.putString("FNF_TYPE_KEY", fnfType)
            bundle.putString("ACTION_TYPE_KEY", actionType)
            val fragment = FnfAddMemberFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
