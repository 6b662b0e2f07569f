/*
 * Gives fragments a base that routes their dialogs through a PopupManager and wires a
 * BaseViewModel's LiveData streams to dialogs, toasts, progress and activity closing. onCreateView
 * attaches the manager and inflates getLayoutResId() when one is given. onViewCreated then calls
 * bindViewModel with getViewModel(), and onDestroyView hides any visible progress and clears the
 * view model's state. Failed states are parsed into an ApiError and shown through the same error
 * dialog path as the apiError stream, while progress goes either to a view found by request id or
 * to the activity.
 */
package mm.cws.telenor.app

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import mm.cws.telenor.app.common.DialogHelper
import mm.cws.telenor.app.common.PopupManager
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.ProgressTarget
import mm.cws.telenor.app.common.ProgressTarget.ProgressTargetDefaults.updateVisibility
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.ConsentPopUpForCharging
import mm.cws.telenor.app.data.model.Failed
import mm.cws.telenor.app.data.model.Loading
import mm.cws.telenor.app.data.model.Stateful
import mm.cws.telenor.app.utils.AnalyticsTracker

/**
 * Base fragment that shows its dialogs through a [PopupManager].
 */
open class BasePopupFragment constructor(
    private val popupManager: PopupManager = PopupManager(),
) : Fragment(), DialogHelper, NavigationHandler,
    ProgressTarget {

    /**
     * Computed once on first use from the runtime class, so it names the concrete subclass, not
     * this base.
     */
    protected val fragmentName: String by lazy {
        javaClass.simpleName
    }

    /**
     * Must run once the view exists, because every observer is tied to viewLifecycleOwner;
     * onViewCreated calls it with getViewModel().
     */
    fun bindViewModel(viewModel: BaseViewModel?) {
        viewModel?.statusCode?.observe(viewLifecycleOwner, ::handleCloseCode)
        viewModel?.progress?.observe(viewLifecycleOwner, ::showProgress)
        viewModel?.apiError?.observe(viewLifecycleOwner, ::showApiErrorDialog)
        // toast carries a text pair and intPair a resource pair, so each resolves to a different
        // onDisplayToast overload; null pairs are dropped.
        viewModel?.toast?.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                onDisplayToast(pair.first, pair.second)
            }
        }
        viewModel?.intPair?.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                onDisplayToast(pair.first, pair.second)
            }
        }
        viewModel?.message?.observe(viewLifecycleOwner, ::showConfirmDialog)
        getViewModel()?.stateful?.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * Only a status code of 6 finishes the host activity, and only while this fragment still has a
     * view; any other code, or null, is ignored.
     */
    open fun handleCloseCode(state: Int?) {
        if (view != null) {
            if (state == 6) {
                getActivity()?.finish()
            }
        }
    }

    /**
     * The pair is read as title then message, and the dialog's listener ignores the click.
     */
    open fun showConfirmDialog(pair: Pair<String?, String?>?) {
        pair ?: return
        showAlertDialog(pair.first, pair.second, listener = ::ignoreClick)
    }

    open fun showApiErrorDialog(apiError: ApiError?) {
        showApiError(apiError, ::ignoreResourceClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attached on every view creation, before the observers bound in onViewCreated can ask the
        // manager for a dialog.
        popupManager.attach(this)
        val resId = getLayoutResId()
        // With no layout resource, the Fragment default is used, which gives no view here because
        // no layout id is passed to Fragment.
        if (resId == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        return inflater.inflate(resId, container, false)
    }

    override fun onDestroyView() {
        // A still-visible progress is switched off in place and sent through showProgress before
        // teardown, so an indicator raised for this screen is hidden.
        val currentProgress = getViewModel()?.progress?.value
        if (currentProgress != null) {
            currentProgress.isVisible = false
            showProgress(currentProgress)
        }
        super.onDestroyView()
        // Runs after super.onDestroyView, once the observers tied to the view lifecycle have been
        // removed.
        getViewModel()?.clearState();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(getViewModel())
    }

    override fun showProgress(progress: Progress) {
        // Because the default findViewByName always returns null, progress goes to the activity if
        // it implements ProgressTarget and is otherwise dropped; overriding findViewByName lets
        // this fragment handle its own request ids.
        if (findViewByName(progress.requestId) == null) {
            (getActivity() as? ProgressTarget)?.updateVisibility(progress)
        } else {
            updateVisibility(progress)
        }
    }

    /**
     * A length of 0 is Toast.LENGTH_SHORT, while the String overload below defaults to 1, which is
     * Toast.LENGTH_LONG.
     */
    open fun onDisplayToast(msgResId: Int?, length: Int = 0) {
        val ctx = context
        if (msgResId != null && ctx != null) {
            Toast.makeText(ctx, msgResId, length).show()
        }
    }

    open fun onDisplayToast(msg: String?, length: Int = 1) {
        val ctx = context
        if (msg != null && ctx != null) {
            Toast.makeText(ctx, msg, length).show()
        }
    }

    fun sendEvent(eventName: String, bundle: android.os.Bundle? = null) {
        AnalyticsTracker.trackEvent(eventName, bundle)
    }

    open fun handleState(state: Stateful<*>) {
        if (state is Loading) {
            showProgress(Progress(state.isVisible))
        } else if (state is Failed) {
            // Left null when parsing throws, and showApiErrorDialog is still called with it after
            // the generic toast.
            var apiError: ApiError? = null
            try {
                // The code from the Failed state overwrites whatever code the parsed JSON body
                // held.
                apiError = Gson().fromJson(state.reason, ApiError::class.java)?.let {
                    it.code = state.code
                    return@let it
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context?.let {
                    Toast.makeText(it, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            }
            showApiErrorDialog(apiError)
        }
    }

    open fun getViewModel(): BaseViewModel? = null

    open fun getLayoutResId(): Int? = null

    override val navController: NavController
        get() = findNavController()

    /**
     * These give the dialogs a non-null listener that does nothing when a button is clicked.
     */
    private fun ignoreClick(di: DialogInterface, i: Int) {

    }

    private fun ignoreResourceClick(di: DialogInterface, i: Int) {

    }

    override fun showApiError(
        apiError: ApiError?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        return popupManager.showApiError(apiError, listener)
    }

    override fun showAlertDialog(
        title: CharSequence?, msg: CharSequence?, cancelable: Boolean,
        btnText: CharSequence?, listener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        return popupManager.showAlertDialog(title, msg, cancelable, btnText, listener)
    }

    override fun showAlertDialogResource(
        title: Int?,
        msg: Int,
        cancelable: Boolean,
        btnText: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        return popupManager.showAlertDialogResource(title, msg, cancelable, btnText, listener)
    }

    /**
     * Returning null sends every progress update to the activity; subclasses override it to map a
     * request id to one of their own views.
     */
    override fun findViewByName(requestId: String?): View? {
        return null
    }

    /**
     * The receiver may be null; it is passed on with the block to the popup manager's
     * showConsentPopup.
     */
    open fun ConsentPopUpForCharging?.showConsentPopUp(block: (AlertDialog?) -> Unit) {
        with(popupManager) { this@showConsentPopUp.showConsentPopup(block) }
    }
}
