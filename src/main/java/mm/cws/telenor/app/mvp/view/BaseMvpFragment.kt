/*
 * Supplies shared plumbing for fragments in this view layer. It inflates the layout id a subclass
 * returns, then subscribes to the presenter's live data for status codes, progress, API errors,
 * toasts and alert messages. Each update goes to the activity through viewCallback, so nothing
 * appears when the activity does not implement AccountManagementView or the fragment is detached.
 * A fixed callback object is passed to the maintenance and update dialogs, so going forward from
 * them clears the presenter's pending settings callback.
 */
package mm.cws.telenor.app.mvp.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.UserSession

abstract class BaseMvpFragment : Fragment() {
    abstract fun getLayoutId(): Int?

    // Status codes posted by the presenter
    open fun onStateChanged(state: Int?) {
        // Codes outside 1 to 5 have no effect. Code 3 shows the maintenance dialog, while 5 and 4
        // both request the update notice, passing true and false respectively.
        when (state) {
            1 -> viewCallback?.restartActivity()
            2 -> viewCallback?.logout()
            3 -> viewCallback?.showMaintenanceDialog(callBack)
            5 -> viewCallback?.showAppUpdateAvailable(true, callBack)
            4 ->  viewCallback?.showAppUpdateAvailable(false, callBack)

        }
    }


    /**
     * Only goForward acts; the other three callbacks are empty.
     */
    private val callBack : MyTmSergeantCallBack = object :MyTmSergeantCallBack {
        override fun goForward() {
            this@BaseMvpFragment.getPresenter()?.clearPendingSettingsCallback()
        }

        override fun onRemoteFailed() {
        }

        override fun onMaintananceModeOn() {

        }

        override fun onMaintananceModeOff() {

        }

    }

    abstract fun getPresenter(): BaseViewModel?

    open val viewCallback: AccountManagementView?
        get() = activity as? AccountManagementView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getLayoutId()?.let { inflater.inflate(it, container, false) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed. When getPresenter returns null, none are registered.
        getPresenter()?.statusCode?.observe(viewLifecycleOwner, Observer(::onStateChanged))

        getPresenter()?.progress?.observe(viewLifecycleOwner, Observer { onProgressChanged(it) })
        getPresenter()?.apiError?.observe(viewLifecycleOwner, Observer(::onDisplayError))
        getPresenter()?.toast?.observe(viewLifecycleOwner, Observer { pair ->
            if (pair != null) {
                showToast(pair.first, pair.second)
            }
        })
        getPresenter()?.intPair?.observe(viewLifecycleOwner, Observer { pair ->
            if (pair != null) {
                showToastResId(pair.first, pair.second)
            }
        })
        getPresenter()?.message?.observe(viewLifecycleOwner, Observer(::onAlertPairEvent))
    }

    open fun onProgressChanged(progress: Progress) {
        setLoadingVisible(progress.isVisible)
    }

    open fun onAlertPairEvent(pair: Pair<String?, String?>?) {
        // The view check drops alerts that arrive while the fragment has no view.
        if (pair != null && view != null) {
            viewCallback?.showDialogWithMessage(pair.first, pair.second)
        }
    }

    open fun onDisplayError(apiError: ApiError?): AlertDialog? {
        // If the error or any nested part is missing, null is passed for both title and body, and
        // the dialog is still requested.
        return viewCallback?.showDialogWithMessage(apiError?.errors?.message?.title, apiError?.errors?.message?.message)
    }

    open fun setLoadingVisible(display: Boolean?) {
        if(display == true) {
            viewCallback?.showProgressDialog()
        }
        else {
            viewCallback?.hideProgressDialog()
        }
    }

    /**
     * Example: a price of 500 against 300 available returns true and shows the insufficient
     * notice. A price of 500 against 500 returns false, since the comparison is strict. A null
     * balance counts as sufficient and shows nothing.
     */
    fun isBalanceInsufficient(price : Double): Boolean {
        val availableTotalBalance =
            UserSession.dataManager.homeBalance.data.attribute.mainBalance.availableTotalBalance
        if (availableTotalBalance != null) {
            val insufficient = availableTotalBalance < price
            if (insufficient) {
                viewCallback?.showInsufficientBalance()
            }
            return insufficient
        } else {
            return false
        }

    }

    open fun showToastResId(msgResId: Int?, length: Int) {
        // Returns silently when the fragment has no context, as after detach.
        val ctx = this.context ?: return
        if (msgResId != null) {
            Toast.makeText(ctx, msgResId, length).show()

        }

    }

    open fun showToast(msg: String?, length: Int) {
        val ctx = this.context ?: return
        if (msg != null) {
            Toast.makeText(ctx, msg, length).show()
        }
    }

    fun sendEvent(eventName: String,  bundle: Bundle? = null) {
        AnalyticsTracker.trackEvent(eventName, bundle)
    }
}
