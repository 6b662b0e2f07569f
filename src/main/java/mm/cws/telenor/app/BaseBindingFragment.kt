package mm.cws.telenor.app

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import mm.cws.telenor.app.common.DialogUtils
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.ProgressTarget
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.ConsentPopUpForCharging
import mm.cws.telenor.app.data.model.Failed
import mm.cws.telenor.app.data.model.Loading
import mm.cws.telenor.app.data.model.Stateful
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.showFragmentDialog

/**
 * Base of the fragments that build their view from a [ViewBinding]: the binding lives as long as
 * the fragment, and the view model's progress, errors, toasts and messages are shown here.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment(), NavigationHandler, ProgressTarget {

    protected var binding: B by autoClearValue()

    protected val fragmentName: String
        get() = javaClass.simpleName

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun getViewModel(): BaseViewModel? = null

    override val navController: NavController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel() ?: return
        viewModel.progress.observe(viewLifecycleOwner, ::showProgress)
        viewModel.apiError.observe(viewLifecycleOwner, ::showApiErrorDialog)
        viewModel.stateful.observe(viewLifecycleOwner, ::handleState)
        viewModel.statusCode.observe(viewLifecycleOwner, ::handleStatusCode)
        viewModel.message.observe(viewLifecycleOwner) { pair ->
            if (pair != null) showPopupMessage(pair.second, pair.first)
        }
        viewModel.toast.observe(viewLifecycleOwner) { pair ->
            if (pair?.first != null) showToast(pair.first, pair.second)
        }
        viewModel.intPair.observe(viewLifecycleOwner) { pair ->
            if (pair != null) showToast(getString(pair.first), pair.second)
        }
    }

    override fun onDestroyView() {
        // A progress view of the activity must not outlive this fragment's request; the binding
        // is already cleared here, so it goes to the activity.
        getViewModel()?.progress?.value?.let {
            it.isVisible = false
            (activity as? ProgressTarget)?.showProgress(it)
        }
        super.onDestroyView()
        getViewModel()?.clearState()
    }

    /** Progress goes to this fragment's view for the request id, else to the host activity. */
    override fun showProgress(progress: Progress) {
        val target = findViewByName(progress.requestId)
        if (target != null) {
            target.visibility = if (progress.isVisible) View.VISIBLE else View.GONE
        } else {
            (activity as? ProgressTarget)?.showProgress(progress)
        }
    }

    override fun findViewByName(name: String?): View? = getLoadingView(name)

    open fun getLoadingView(requestId: String?): View? = null

    /** Code 6 closes the host screen; the other codes are handled by the activity's EventBus. */
    open fun handleStatusCode(code: Int?) {
        if (code == 6 && view != null) {
            activity?.finish()
        }
    }

    open fun handleState(state: Stateful<*>) {
        if (state is Loading) {
            showProgress(Progress(state.isVisible))
        } else if (state is Failed) {
            showApiErrorDialog(state.apiError())
        }
    }

    open fun showApiErrorDialog(apiError: ApiError?) {
        apiError ?: return
        showFragmentDialog(apiError.errors?.message?.title, apiError.errors?.message?.message)
    }

    fun showPopupMessage(message: String?, title: String? = null) {
        showFragmentDialog(title, message)
    }

    /** An alert with an OK button; listener runs when it is pressed. */
    fun showDialog(title: String?, message: String?, cancelable: Boolean = true, listener: DialogInterface.OnClickListener? = null) =
        DialogUtils.showAlertDialog(this, title, message, cancelable, null, listener)

    fun showToast(message: String?, length: Int = Toast.LENGTH_SHORT) {
        val context = context ?: return
        message ?: return
        Toast.makeText(context, message, length).show()
    }

    fun navigateBack() {
        if (!navController.popBackStack()) {
            activity?.onBackPressed()
        }
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        AnalyticsTracker.trackEvent(eventName, bundle)
    }

    /** Runs [block] once the user confirms the charging consent; with no consent to ask, at once. */
    fun showConsentPopUp(consent: ConsentPopUpForCharging?, block: () -> Unit) {
        if (consent == null) block() else showDialog(consent.title, consent.description) { _, _ -> block() }
    }
}
