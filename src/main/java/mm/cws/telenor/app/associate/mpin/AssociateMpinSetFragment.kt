/*
 * Sends the MPIN typed into one field to setMpin on the activity-scoped view model while a loading
 * indicator shows. It observes the result for the life of the view. A null result opens the
 * default error dialog; any other result opens a success dialog. Both dialogs have empty
 * callbacks, so the user stays on this screen afterwards.
 */
package mm.cws.telenor.app.associate.mpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiStatusResponse
import mm.cws.telenor.app.associate.data.model.SetMpinBody
import mm.cws.telenor.app.binding.FragmentAssociateMpinSetBinding

class AssociateMpinSetFragment : AssociateBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are held after destruction.
     */
    private var binding: FragmentAssociateMpinSetBinding? = null
    /**
     * Shared with other fragments of the same activity, which get the same instance.
     */
    private val viewModel : AssociateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        FragmentAssociateMpinSetBinding.inflate(inflater, container, false).also {
            binding = it
            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            manageToolbar(toolbar = it.appBarLayout.toolbar)
            it.appBarLayout.toolbar.title = getString(R.string.enter_mpin)


            it.btnContinue.setOnClickListener { view ->
                onConfirmClick(it, view)
            }
        }
    }

    /**
     * The field's text is sent exactly as typed; this method checks neither its length nor its
     * content, and each tap starts a new request.
     */
    private fun onConfirmClick(binding: FragmentAssociateMpinSetBinding, view: View) {
        showLoading()
        viewModel.setMpin(
            lang = language,
            token = bearerToken,
            body = SetMpinBody(mpin = binding.etMpin.text.toString())
        ).observe(viewLifecycleOwner) {
            handleSetResponse(it)
        }
    }

    /**
     * Only null versus non-null is tested; the contents of a non-null ApiStatusResponse are not
     * read, so any non-null result shows the success dialog.
     */
    private fun handleSetResponse(response: ApiStatusResponse?) {
        dismissLoading()
        if (response == null) {
            showDefaultErrorDialog(
                onDialogDismissed = {},
                onRetryTap = {}
            )
        }
        else {
            showSuccessDialog(
                onDialogDismissed = {},
                onRetryTap = {}
            )
        }
    }
}
