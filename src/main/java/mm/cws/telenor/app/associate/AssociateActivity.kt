/*
 * Chooses the first screen of the associate navigation graph. With a start_page extra of 1 it
 * opens the join screen at once. Otherwise it shows a loading indicator and fetches the profile
 * through the view model. onResponse then either closes the activity when access is refused or
 * passes the profile to navigateToState, which sets the start destination from the profile's state
 * string.
 */
package mm.cws.telenor.app.associate

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseActivity
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.binding.ActivityAssociateBinding

class AssociateActivity : AssociateBaseActivity() {
    private lateinit var binding: ActivityAssociateBinding
    private val tag = "AssociateActivity"
    private val viewModel: AssociateViewModel by viewModels()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssociateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.associate_navigation)

        // A missing extra reads as 0, so only an explicit 1 skips the profile fetch.
        if (intent.getIntExtra("start_page", 0) == 1) {
            navGraph.setStartDestination(R.id.joinAssociateFragment)
            navController.setGraph(navGraph)
        } else {
            showLoading()
            // The observer is bound to this activity's lifecycle, and each emitted response goes
            // to onResponse.
            viewModel.getProfile(getLanguage(), getToken()).observe(this) {
                onResponse(it)
            }
            return
        }
    }

    private fun onResponse(response: ApiResponse<Profile>?) {
        // The indicator is dismissed for every response, null included.
        dismissLoading()
        response?.let {
            // Comparing with true and false separately means a missing data, attribute or flag
            // matches neither branch. No toast is shown, nothing navigates, and the activity stays
            // open.
            if (response.data?.attribute?.is_allowed == true) {
                val profile = response.data?.attribute
                profile?.let { navigateToState(it) }
            } else if (response.data?.attribute?.is_allowed == false) {
                Toast.makeText(
                    this,
                    getString(R.string.not_allowed),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        } ?: run {
            Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun navigateToState(profile: Profile) {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val navGraph = navController.navInflater.inflate(R.navigation.associate_navigation)

        // A state outside these four strings leaves the graph unset.
        when (profile.state) {
            "registration" -> {
                navGraph.setStartDestination(R.id.registrationFragment)
                navController.setGraph(navGraph)
            }

            "load_balance" -> {
                navGraph.setStartDestination(R.id.associateBalanceFragment)
                // Only the balance screen receives a start argument, with type set to 1.
                navController.setGraph(navGraph, bundleOf("type" to 1))
            }

            "dashboard" -> {
                navGraph.setStartDestination(R.id.associateDashboardFragment)
                navController.setGraph(navGraph)
            }

            "mpin" -> {
                navGraph.setStartDestination(R.id.changeMpinFragment)
                navController.setGraph(navGraph)
            }
        }

        // Setting the graph again replaces the registration start destination with the join
        // screen.
        if (intent.getIntExtra("start_page", 0) == 1 && profile.state == "registration") {
            navGraph.setStartDestination(R.id.joinAssociateFragment)
            navController.setGraph(navGraph)
        }
    }

}
