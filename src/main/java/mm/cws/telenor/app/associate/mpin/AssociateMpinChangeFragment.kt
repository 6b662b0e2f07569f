/*
 * Lets the user change their MPIN. On a tap of continue it checks three text fields, then sends
 * the current and new MPIN, plus the navigation request id, to changeMpin on the activity-scoped
 * view model. It observes the result for the life of the view and dismisses the loading indicator.
 * It shows an error dialog or a success dialog, and after success it moves to the dashboard,
 * removing this screen from the back stack. The binding only exists between onCreateView and
 * onDestroyView.
 */
package mm.cws.telenor.app.associate.mpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.ChangeMpinBody
import mm.cws.telenor.app.associate.data.model.ChangeMpinResponse
import mm.cws.telenor.app.binding.MpinChangeBinding

class AssociateMpinChangeFragment : AssociateBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed; code reaches it through let or a reference passed in.
     */
    private var binding: MpinChangeBinding? = null
    /**
     * Scoped to the hosting activity, so it is the same instance other fragments in that activity
     * get from activityViewModels.
     */
    private val viewModel : AssociateViewModel by activityViewModels()
    /**
     * Read from the navigation bundle; requestId defaults to the text "null" when no value was
     * passed.
     */
    private val args: AssociateMpinChangeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Because also is inline, the return inside the lambda returns the root from onCreateView
        // after the binding is stored.
        MpinChangeBinding.inflate(inflater, container, false).also {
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
            it.appBarLayout.toolbar.title = getString(R.string.change_mpin)

            // Hands over the non-null binding captured by let, so onConfirmClick need not recheck
            // the nullable field.
            it.btnContinue.setOnClickListener { view ->
                onConfirmClick(it, view)
            }

        }
    }

    private fun onConfirmClick(binding: MpinChangeBinding, view: View) {
        if (validateInputs()){
            showLoading()
            // Observed with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed; each valid tap starts a new request with its own observer.
            viewModel.changeMpin(
                lang = language,
                token = bearerToken,
                body = ChangeMpinBody(
                    requestId = if (args.requestId == "null") null else args.requestId,
                    current_mpin = binding.etCurrentMpin.text.toString(),
                    new_mpin = binding.etNewMpin.text.toString()
                )
            ).observe(viewLifecycleOwner) {
                handleChangeResponse(it)
            }
        }
    }

    /**
     * Errors are checked before data, so a response with both shows the error; a null response, or
     * one with neither, only dismisses the loading indicator and shows no dialog.
     */
    private fun handleChangeResponse(response: ApiResponse<ChangeMpinResponse>?) {
        dismissLoading()
        if (response?.errors != null) {
            showErrorDialog(
                message = response.errors?.message,
                onDialogDismissed = {},
                onRetryTap = {}
            )
        }
        else if(response?.data != null){
            // Both callbacks navigate, so closing the dialog either way ends on the dashboard.
            showSuccessDialog(
                onDialogDismissed = {
                    navigateToChangeSuccess(response)
                },
                onRetryTap = {
                    navigateToChangeSuccess(response)
                }
            )
        }
    }

    private fun navigateToChangeSuccess(response: ApiResponse<ChangeMpinResponse>) {
        val action = AssociateMpinChangeFragmentDirections.toDashboardAction()

        // Pops up to and including changeMpinFragment, so going back from the dashboard does not
        // return to this form.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.changeMpinFragment, true)
            .build()
        findNavController().navigate(action, navOptions)
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast, focuses that field
     * and returns false; e.g. current "123" fails on length, while new "1234" with re-entry "1243"
     * fails on the match check; no maximum length is enforced here.
     */
    private fun validateInputs(): Boolean {
        binding?.let {
            if (it.etCurrentMpin.text.isEmpty() || it.etCurrentMpin.text.length < 4) {
                Toast.makeText(
                    activity,
                    getString(R.string.please_enter_current_mpin),
                    Toast.LENGTH_SHORT
                ).show()
                it.etCurrentMpin.requestFocus()
                return false
            }

            if (it.etNewMpin.text.isEmpty() || it.etNewMpin.text.length < 4) {

                Toast.makeText(
                    activity,
                    getString(R.string.mpin_length_error),
                    Toast.LENGTH_SHORT
                ).show()
                it.etNewMpin.requestFocus()
                return false
            }

            if (it.etNewMpin.text.toString() != it.etReNewMpin.text.toString()) {
                Toast.makeText(
                    activity,
                    getString(R.string.mpin_match_error),
                    Toast.LENGTH_SHORT
                ).show()
                it.etReNewMpin.requestFocus()
                return false
            }
        }
        return true
    }
}
