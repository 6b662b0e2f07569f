/*
 * Terms-and-conditions screen in the associate registration flow. Once the view exists, it shows
 * the loading dialog. It then asks the activity-scoped AssociateViewModel for settings using the
 * current language and bearer token, observing with the view's lifecycle. The response either
 * fills the terms text or shows an API error toast. Continue stores the checkbox outcome as
 * ACCEPT_TERMS_RESULT in saved state, then navigates back so the previous screen can read it.
 */
package mm.cws.telenor.app.associate.registration

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.binding.AssocTermsBinding

class AssociateTermsFragment : AssociateBaseFragment() {

    private val tag = "AssociateTermsFragment"
    /**
     * Set in onCreateView and cleared in onDestroyView. A response arriving after the view is gone
     * finds it null, so showTerms does nothing.
     */
    private var binding: AssocTermsBinding? = null
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * cached data.
     */
    private val viewModel by activityViewModels<AssociateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AssocTermsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        viewModel.getSettings(language, bearerToken)
            .observe(viewLifecycleOwner) { response ->
                handleTermsResponse(response)
            }
    }


    private fun handleTermsResponse(response: ApiResponse<Settings>?) {
        // Loading is dismissed first, whether the request succeeded or failed.
        dismissLoading()

        // Terms are shown only when the response, its data and its attribute are all present.
        // Otherwise the error path handles null responses as well.
        val attr = response?.data?.attribute
        if (attr != null) {
            showTerms(attr)
        } else {
            showApiError(response)
        }
    }


    private fun showTerms(settings: Settings) {
        binding?.let { vb ->
            manageToolbar(vb.appBarLayout.toolbar)
            vb.appBarLayout.toolbar.title = getString(R.string.register)

            vb.tvTerms.text = settings.terms

            vb.btnContinue.setOnClickListener {
                // A checked box stores RESULT_OK; otherwise RESULT_CANCELED is stored.
                setSavedStateValue(
                    "ACCEPT_TERMS_RESULT",
                    if (vb.cbTerms.isChecked) Activity.RESULT_OK else Activity.RESULT_CANCELED
                )
                navigateBack()
            }

            // Continue is enabled only while the box is checked.
            vb.cbTerms.setOnCheckedChangeListener { _, isChecked ->
                vb.btnContinue.isEnabled = isChecked
            }
        }
    }

}
