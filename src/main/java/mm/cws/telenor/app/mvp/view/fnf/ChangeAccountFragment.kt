/*
 * Lets the user swap an existing friends-and-family number for a new one. Arguments from
 * newInstance are read into fields in onCreate. onActivityCreated builds the presenter and
 * attaches this fragment as its view. onViewCreated wires up the phone field, the pick-contact row
 * and the change button. Picking a contact runs through a throttle check, a permission request and
 * the contact picker, and onActivityResult then fills the phone field. The change button sends the
 * stored arguments and the typed number to the presenter, and errors come back through showError.
 */
package mm.cws.telenor.app.mvp.view.fnf

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.fnf.presenter.AddMemberPresenterImpl
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.AppLogger

class ChangeAccountFragment : BaseDashboardFragment(), FnfMessageView {

    private var fnfType: String? = null
    /**
     * When the argument is missing this stays empty, and an empty value makes submitChange send
     * nothing.
     */
    private var actionType: String = ""
    private var changeMsisdn: String? = null
    /**
     * Set in onActivityCreated, so submitChange must not run before then or the lateinit access
     * throws.
     */
    private lateinit var mPresenter: AddMemberPresenterImpl<FnfMessageView>

    /**
     * A single watcher instance is attached to the phone field in onViewCreated.
     */
    private val phoneTextWatcher = PhoneTextWatcher()

    companion object {
        // These keys must match the ones read in onCreate, or the fields keep their defaults.
        fun newInstance(fnfType: String?, actionType: String, changeMsisdn: String) =
                ChangeAccountFragment().apply {
                    arguments = Bundle().apply {
                        putString("FNF_TYPE_KEY", fnfType)
                        putString("ACTION_TYPE_KEY", actionType)
                        putString("CHANGE_ACCOUNT_KEY", changeMsisdn)
                    }
                }
    }


    override fun showError(msg: String) {
        // Returns without a toast once the fragment is detached or its view is gone, since
        // requireContext would throw when detached.
        if(!(isAdded && view != null)) return

        // An empty message falls back to the generic "Failed" toast.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(requireContext(), "Failed", Toast.LENGTH_SHORT).show()
    }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logTagged("AppLife", "onActivityResult")

        // Only successful results of the contact-picker request are handled here.
        if(resultCode != Activity.RESULT_OK || requestCode != pickContactRequestCode)  return
        if(data == null || !(isAdded && view != null))  return

        val contactData: Uri? = data.data
        contactData?.let {
            val c: Cursor? = requireActivity().contentResolver.query(it, null, null, null, null)
            if (c != null && c.count > 0 && c.moveToFirst()) {
                val id: String =
                        c.getString(c.getColumnIndex(ContactsContract.Contacts._ID))
                val hasNumber: String =
                        c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // toInt throws if the column holds anything other than a number.
                val num: Int = hasNumber.toInt()
                if (num == 1) {
                    val response: Cursor? = requireActivity().contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id),
                            null)
                    // Only the first phone row found for the contact is used.
                    if (response != null && response.moveToNext()) {
                        var contactNum: String =
                                response.getString(response.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // Strips every non-digit, so "+95 9 123-456" becomes "959123456". The
                        // space removal after it then has nothing left to remove.
                        contactNum = contactNum.replace("\\D+".toRegex(), "")
                        contactNum = contactNum.replace(" ".toRegex(), "")
                        AppLogger.logTagged("PICK_CONTACT", contactNum)
                        if (this@ChangeAccountFragment.isValidMyanmarNumber(contactNum)) {
                            // The 14-character limit is set before setText so the filter also
                            // applies to the picked number. setText fires the watcher, which
                            // enables or disables the change button.
                            view!!.findViewById<EditText>(R.id.et_fnf_phone).filters = arrayOf<InputFilter>(
                                    InputFilter.LengthFilter(14)
                            )
                            view!!.findViewById<EditText>(R.id.et_fnf_phone).setText(contactNum)
                            view!!.findViewById<EditText>(R.id.et_fnf_phone).setSelection(contactNum.length)
                        } else {
                            Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Both cursors are closed whether or not a number was used, including when the
                    // contact had no rows.
                    response?.close()
                }
            }
            c?.close()


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fnfType = arguments?.getString("FNF_TYPE_KEY", null)
            // The elvis operator keeps actionType non-null even when arguments is null.
            actionType = arguments?.getString("ACTION_TYPE_KEY", "") ?: ""
            changeMsisdn = arguments?.getString("CHANGE_ACCOUNT_KEY")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_change_account

    override fun onResume() {
        super.onResume()
        setSubtitle(getString(R.string.label_change_account))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the number being replaced as passed in; a null value shows empty text.
        this.view!!.findViewById<TextView>(R.id.tv_change_msisdn).text = changeMsisdn
        this.view!!.findViewById<EditText>(R.id.et_fnf_phone).addTextChangedListener(phoneTextWatcher)
        // The pick-contact row goes through proceedIfAllowed instead of opening the picker
        // directly.
        this.view!!.findViewById<LinearLayout>(R.id.ll_pick_contact).setOnClickListener { onContinueClicked(it) }
        this.view!!.findViewById<Button>(R.id.bt_change_number).setOnClickListener { onChangeClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        proceedIfAllowed()
    }

    private fun proceedIfAllowed() {
        // Returns silently while the throttle has not elapsed. A null dataManager skips the check
        // and goes straight to the permission request.
        if (dataManager != null && !dataManager!!.isThrottleElapsed)
            return
        requestContactPermission()
    }

    private fun onChangeClicked(view: View) {
        submitChange()
    }

    private fun submitChange() {
        // With an empty actionType no request is sent and no event is logged.
        if(actionType.isNotEmpty()){
            // The field text is sent without being checked again here; the watcher's enabling of
            // the button is the only check on it.
            mPresenter.callAddMemberUpdateAccount(fnfType, actionType, view!!.findViewById<EditText>(R.id.et_fnf_phone).text.toString(), changeMsisdn)
            logEvent("FNF_Change_Number")
        }
    }

    /**
     * Thin wrapper over the shared Myanmar-number check, used by the watcher on every edit.
     */
    private fun isNumberValid(number: String): Boolean {
        return isValidMyanmarNumber(number)
    }

    private inner class PhoneTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val number: String = s.toString()
            if (!TextUtils.isEmpty(number)) {
                // The button is enabled only for non-empty text that passes the check, so clearing
                // the field always disables it.
                view!!.findViewById<Button>(R.id.bt_change_number).isEnabled = isNumberValid(number)
            } else {
                view!!.findViewById<Button>(R.id.bt_change_number).isEnabled = false
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }


}
