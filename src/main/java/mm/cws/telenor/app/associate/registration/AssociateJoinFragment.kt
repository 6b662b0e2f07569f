/*
 * Shows a join screen whose message and banner come from the settings call, and on continue
 * fetches the profile to decide where the user goes next. onViewCreated wires the toolbar, the
 * button and the settings observer, and bindSettings fills the text and loads the banner with
 * Glide or shows the API error. A click shows loading, observes getProfile and passes the answer
 * to onProfileChecked. That method either sends a disallowed user back with a toast or hands the
 * profile to navigateByState, which swaps the navigation graph so the profile's state picks the
 * first screen.
 */
package mm.cws.telenor.app.associate.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.binding.FragmentAssocJoinBinding

class AssociateJoinFragment : AssociateBaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView; the views are reached through binding?.let,
     * so no view work runs once it has been cleared.
     */
    private var binding: FragmentAssocJoinBinding? = null
    /**
     * Activity-scoped, so every associate screen in the same activity that also uses
     * activityViewModels gets this one AssociateViewModel.
     */
    private val viewModel by activityViewModels<AssociateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentAssocJoinBinding.inflate(
                inflater,
                container,
                false
            )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
          manageToolbar(binding.appBarLayout.toolbar)
          binding.appBarLayout.toolbar.title = getString(R.string.telenor_associate)

          binding.btnContinue.setOnClickListener { onJoinClicked(it) }

          viewModel.getSettings(language, bearerToken).observe(viewLifecycleOwner) { response ->
            bindSettings(binding, response)
          }
        }
      }

      private fun bindSettings(
        binding: FragmentAssocJoinBinding,
        response: ApiResponse<Settings>?
      ) {
        dismissLoading()
        // A missing data or attribute falls through to the elvis branch and shows the API error
        // instead of the message and banner.
        response?.data?.attribute?.let {
          binding.apply {
            tvTerms.text = it.join_message

            Glide
              .with(ivBanner)
              .load(it.join_image)
              .into(ivBanner)
          }
        } ?: showApiError(response)
      }

      private fun onJoinClicked(view: View) {
        showLoading()
        viewModel.getProfile(language, bearerToken).observe(viewLifecycleOwner) { response ->
          onProfileChecked(response)
        }
      }

      private fun onProfileChecked(response: ApiResponse<Profile>?) {
        dismissLoading()
        // A null is_allowed, including from a failed call, shows the API error and the user
        // stays here. Reaching the true branch means data and attribute
        // were non-null.
        val isAllowed = response?.data?.attribute?.is_allowed
        if (isAllowed == true) {
          navigateByState(response!!.data!!.attribute!!)
        } else if (isAllowed == false) {
          Toast.makeText(requireContext(), getString(R.string.not_allowed), Toast.LENGTH_SHORT).show()
          navigateBack()
        } else {
          showApiError(response)
        }
      }

      private fun navigateByState(profile: Profile) {
        val controller = findNavController()
        // A fresh graph is inflated on each call so that its start destination can be set before
        // it is installed.
        val navGraph: NavGraph = controller.navInflater
            .inflate(R.navigation.associate_navigation)

        // Assigning the graph replaces the current back stack with the chosen start screen; a
        // state outside these four leaves the controller as it was.
        when (profile.state) {
          "registration" -> {
            navGraph.setStartDestination(R.id.registrationFragment)
            controller.graph = navGraph
          }
          "load_balance" -> {
            navGraph.setStartDestination(R.id.associateBalanceFragment)
            // The balance screen receives type = 1 as the arguments of its start destination.
            controller.setGraph(navGraph, bundleOf("type" to 1))
          }
          "dashboard" -> {
            navGraph.setStartDestination(R.id.associateDashboardFragment)
            controller.graph = navGraph
          }
          "mpin" -> {
            navGraph.setStartDestination(R.id.changeMpinFragment)
            controller.graph = navGraph
          }
        }
      }

      override fun onDestroyView() {
        super.onDestroyView()
        binding = null
      }
}
