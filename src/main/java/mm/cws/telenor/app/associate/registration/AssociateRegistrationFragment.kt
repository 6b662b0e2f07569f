/*
 * Shows a registration intro whose image comes from the settings call, with a button that leads to
 * the registration form. The settings observer is set before the binding check, and
 * bindRegistrationImage guards against a missing binding itself. A response without an attribute
 * just leaves the image unloaded, and no error is shown.
 */
package mm.cws.telenor.app.associate.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.binding.FragmentAssocRegBinding

class AssociateRegistrationFragment : AssociateBaseFragment() {
  private var binding: FragmentAssocRegBinding? = null
  /**
   * Activity-scoped, so the settings come through the same AssociateViewModel instance that the
   * other associate screens use.
   */
  private val viewModel by activityViewModels<AssociateViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding =
      FragmentAssocRegBinding.inflate(
        inflater,
        container,
        false
      )
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

      // The extra true argument goes to getSettings here but not on the join screen or the form
      // screen.
      viewModel.getSettings(language, bearerToken, true).observe(viewLifecycleOwner) { response ->
          bindRegistrationImage(response)
      }

    binding?.let { binding ->
      manageToolbar(binding.toolbar, R.drawable.ic_arrow_back_white_24)
      // The click opens the form screen through AssociateFormDirections.
      binding.btnRegister.setOnClickListener { onBackClicked(it) }
    }
  }

  private fun bindRegistrationImage(response: ApiResponse<Settings>?) {
      response?.data?.attribute?.let { settings ->
          binding?.let {
              Glide
                  .with(requireContext())
                  .load(settings.registration_image)
                  .into(it.ivIcon)
          }
      }
  }

  private fun onBackClicked(view: View) {
      findNavController().navigate(
          AssociateFormDirections.createNavigateToForm()
      )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
