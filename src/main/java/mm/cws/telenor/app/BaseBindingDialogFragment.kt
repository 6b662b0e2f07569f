/*
 * Gives dialog fragments a view binding made in onCreateView, a theme and window set by two
 * overridable flags, and a shared way to react to a view model. onCreate picks the style from
 * fullScreen, onCreateDialog sizes the window and sets its animation, and onCreateView stores the
 * inflated binding for subclasses. Once the view exists, onViewCreated subscribes five LiveData
 * streams of getViewModel() to the progress, error, state and toast handlers, so a null view model
 * means nothing is observed.
 */
package mm.cws.telenor.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.Failed
import mm.cws.telenor.app.data.model.Loading
import mm.cws.telenor.app.data.model.Stateful
import mm.cws.telenor.app.utils.showFragmentDialog

abstract class BaseBindingDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Set in onCreateView from inflateBinding, so it is only meant to be read once the view has
     * been created.
     */
    protected var binding: T by autoClearValue()

    protected val fragmentName: String
        get() = javaClass.simpleName

    protected var clickListener: DialogInterface.OnClickListener? = null


    /**
     * Subclasses build their binding here; onCreateView calls it and returns its root as the
     * fragment's view.
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /** Return true to enabled fullscreen dialog theme. */
    open val fullScreen: Boolean = false

    /** Return true to enabled zoom-in dialog transition. */
    open val zoomEnabled: Boolean = true

    /**
     * Does nothing by default, though Loading states and the view model's progress stream both end
     * here, so subclasses override it to show progress.
     */
    open fun showProgress(progress: Progress) {

    }

    /**
     * The dialog is dismissed in every case, so a null error, such as one left by an unparseable
     * failure in handleState, closes it with no message.
     */
    open fun showApiError(apiError: ApiError?) {
        if (apiError != null) {
            showFragmentDialog(
                apiError.errors?.message?.title,
                apiError.errors?.message?.message
            )
        }
        dismiss()
    }

    open fun handleState(state: Stateful<*>) {
        if (state is Loading) {
            showProgress(Progress(state.isVisible))
        } else if (state is Failed) {
            // Stays null if parsing throws, so showApiError below still runs and dismisses the
            // dialog.
            var apiError: ApiError? = null
            try {
                // The failure reason is parsed as JSON into an ApiError, and the state's code then
                // replaces any code the JSON held.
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
            showApiError(apiError)
        }
    }

    /**
     * A null pair, a missing context after detach or a null message each end the call quietly; the
     * length goes straight to Toast.
     */
    open fun showToastMessage(pair: Pair<String?, Int>?) {
        pair ?: return
        val (message, length) = pair
        val context = context ?: return
        message ?: return
        Toast.makeText(context, message, length).show()
    }

    open fun showToastResource(pair: Pair<Int, Int>?) {
        pair ?: return
        val (resId, length) = pair
        val context = context ?: return
        Toast.makeText(context, resId, length).show()
    }

    /**
     * The style is set here, before onCreateDialog builds the dialog, so that the chosen theme
     * applies to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreen) {
            setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        } else {
            setStyle(STYLE_NORMAL, R.style.AlertDialogTransparent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (fullScreen) {
            // Fullscreen also stretches the window to match its parent in both directions, on top
            // of the theme chosen in onCreate.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (zoomEnabled) {
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationZoomIn
        }
        return dialog
    }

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
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again if it is recreated.
        getViewModel()?.progress?.observe(viewLifecycleOwner, ::showProgress)
        getViewModel()?.apiError?.observe(viewLifecycleOwner, ::showApiError)
        getViewModel()?.stateful?.observe(viewLifecycleOwner, ::handleState)
        getViewModel()?.intPair?.observe(viewLifecycleOwner, ::showToastResource)
        getViewModel()?.toast?.observe(viewLifecycleOwner, ::showToastMessage)
    }

    open fun getViewModel(): BaseViewModel? {
        return null
    }
}
