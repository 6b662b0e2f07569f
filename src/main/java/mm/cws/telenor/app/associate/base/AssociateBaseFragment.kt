/*
 * Base fragment for associate screens. In onAttach it takes the AppDataManager from the MvpApp
 * application and opens the private "associate" preferences. The manager supplies language, bearer
 * token and msisdn. It also gives every screen a reused loading dialog and toolbar back
 * navigation. A shared dialog layout is filled by the error and success helpers. In that dialog,
 * the OK button runs the first callback and the dismiss image runs the second.
 */
package mm.cws.telenor.app.associate.base

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.utils.LoadingDialog

open class AssociateBaseFragment : Fragment() {
    private var session: AppDataManager? = null
    private var loadingDialog: LoadingDialog? = null
    private var preferences: SharedPreferences? = null


    fun dismissLoading() {
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }

    /**
     * Falls back to "en" while session is unset, which is before onAttach.
     */
    val language: String get() {
        return session?.getLanguage() ?: "en"
    }

    val bearerToken: String get() {
        return "Bearer " + session?.getCachedSessionKey()
    }

    /**
     * Returns the session's msisdn, or an empty string without a session.
     */
    val userName: String get() {
        return session?.getMsisdn() ?: ""
    }

    /**
     * Shows the server's error message when errors is present. A null response or a response
     * without errors gets the generic failed text.
     */
    fun showApiError(response: ApiResponse<*>?) {
        if (response?.errors != null)
            Toast.makeText(
                getActivity(),
                response.errors.message.toString(),
                Toast.LENGTH_SHORT
            ).show()
        else
            Toast.makeText(getActivity(), getString(R.string.failed), Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * The back arrow is the default icon. Tapping it runs navigateBack, so the activity's back
     * handling decides where the user lands.
     */
    fun manageToolbar(toolbar: Toolbar, navIcon: Int = R.drawable.ic_arrow_back_24) {
        toolbar.navigationIcon = resources.getDrawable(navIcon)
        toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    /**
     * The dialog cannot be cancelled, so only btnOK or imgDismissDialog close it. Each of them
     * dismisses the dialog before running its callback.
     */
    fun showDialog(
        title: String, text: String, buttonText: String,
        icon: Int?, positiveButtonClick: () -> Unit, positiveButtonLinkClick: () -> Unit
    ) {
        val layout: View = layoutInflater.inflate(R.layout.dialog_layout_associate_common, null, false)
        // The dialog is shown before the texts are set. The views below are updated on the live
        // layout.
        val dialog: AlertDialog = AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
            .setView(layout).setCancelable(false).show()

        val tvTitle = layout.findViewById<View>(R.id.tvTitle) as TextView
        tvTitle.text = title
        val tvText = layout.findViewById<View>(R.id.tvText) as TextView
        tvText.text = text

        val btnOK = layout.findViewById<View>(R.id.btnOK) as Button

        btnOK.text = buttonText

        // clicks are ignored once the fragment's view is gone
        layout.findViewById<View>(R.id.imgDismissDialog).setOnClickListener {
            if (view == null) return@setOnClickListener
            dialog.dismiss()
            positiveButtonLinkClick.invoke()
        }

        layout.findViewById<View>(R.id.btnOK).setOnClickListener {
            if (view == null) return@setOnClickListener
            dialog.dismiss()
            positiveButtonClick.invoke()
        }
    }

    /**
     * Returns the cached session, fetching it from the application again only when it is missing.
     */
    fun ensureSession(): AppDataManager? {
        if (session == null) {
            session = (getActivity()?.application as MvpApp).dataManager
        }
        return session
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        session = (getActivity()?.application as MvpApp).dataManager
        preferences = context.getSharedPreferences("associate", Context.MODE_PRIVATE)
    }

    fun navigateBack() {
        // Does nothing when getActivity() returns null.
        getActivity()?.onBackPressed()
    }

    /**
     * A null message is replaced by the generic something_went_wrong text. onRetryTap is bound to
     * OK and onDialogDismissed to the dismiss icon.
     */
    fun showErrorDialog(message: String?, onRetryTap: () -> Unit, onDialogDismissed: () -> Unit) {
        showDialog(
            getString(R.string.failed), message ?: getString(R.string.something_went_wrong),
            getString(R.string.ok_caps), null, onRetryTap, onDialogDismissed
        )
    }

    /**
     * Same dialog as showErrorDialog, but it always shows the generic message.
     */
    fun showDefaultErrorDialog(onRetryTap: () -> Unit, onDialogDismissed: () -> Unit) {
        showDialog(
            getString(R.string.failed), getString(R.string.something_went_wrong),
            getString(R.string.ok_caps), null, onRetryTap, onDialogDismissed
        )
    }

    /**
     * The first call builds the dialog against the current activity, and later calls reuse it.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(getActivity())
            loadingDialog!!.setCancelable(false)
        }

        loadingDialog?.show()
    }

    /**
     * Always shows the fixed MPIN-changed success text, with the same button and icon wiring as
     * the error dialogs.
     */
    fun showSuccessDialog(onRetryTap: () -> Unit, onDialogDismissed: () -> Unit) {
        showDialog(
            getString(R.string.success), getString(R.string.mpin_changed_successfully),
            getString(R.string.ok_caps), null, onRetryTap, onDialogDismissed
        )
    }
}
