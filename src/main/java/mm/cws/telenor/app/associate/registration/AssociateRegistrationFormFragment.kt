/*
 * Collects registration details, asks for acceptance of the terms, then submits them and moves on
 * to the change-Mpin screen. Settings supply a map of locations to townships that feeds two linked
 * spinners, and their selections are written straight into registrationBody. Continue validates
 * name, email and number, copies them into the same body and navigates to the terms screen. The
 * outcome returns through the saved-state key ACCEPT_TERMS_RESULT, and only RESULT_OK triggers
 * register. A response with data clears the back stack to the graph's start before opening the
 * change-Mpin screen.
 */
package mm.cws.telenor.app.associate.registration

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.associate.data.model.RegistrationBody
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.associate.getSavedStateLiveData
import mm.cws.telenor.app.associate.getSavedStateValue
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentAssocRegistrationFormBinding

class AssociateRegistrationFormFragment : AssociateBaseFragment() {
  private var _binding: FragmentAssocRegistrationFormBinding? = null
  private val TAG = "AssociateRegistrationFo"
  private val ACCEPT_TERMS_RESULT_KEY = "ACCEPT_TERMS_RESULT"

  private val viewModel by activityViewModels<AssociateViewModel>()
  /**
   * Shared by the spinner listeners, onRegisterClicked and onTermsResult; it starts as five empty
   * strings and is filled piece by piece before register sends it.
   */
  private var registrationBody = RegistrationBody("", "", "", "", "")

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding =
      FragmentAssocRegistrationFormBinding.inflate(
        inflater,
        container,
        false
      )
    return _binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    _binding?.let {
      manageToolbar(it.appBarLayout.toolbar)
      it.appBarLayout.toolbar.title = getString(R.string.register)

      showLoading()
      viewModel.getSettings(language, bearerToken).observe(viewLifecycleOwner) { response ->
        onSettingsResponse(response)
      }
    }
  }

  private fun onSettingsResponse(response: ApiResponse<Settings>?) {
    dismissLoading()
    // A null attribute shows the API error, and the form then gets no spinners and no continue
    // handler.
    response?.data?.attribute?.let {
      bindLocations(it)
    } ?: showApiError(response)
  }

  private fun bindLocations(settings: Settings) {
    // With no location keys nothing below runs: no spinners, no continue listener and no terms
    // observer.
    if (settings.locations?.keys?.isNotEmpty() == true) {
      _binding?.let { binding ->
        val locations = settings.locations.keys.toList()
        val locationItemAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, locations)
        binding.spinnerLocation.setAdapter(locationItemAdapter)

        binding.spinnerLocation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
          override fun onNothingSelected(parent: AdapterView<*>?) {}
          override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
          ) {
            registrationBody.location = locations[position]
            val list = settings.locations[locations[position]] ?: emptyList()
            val townshipAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, list)
            // Each location pick replaces the township adapter and its listener, so list always
            // holds the townships of the current location.
            binding.spinnerTownship.setAdapter(townshipAdapter)

            binding.spinnerTownship.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
              override fun onNothingSelected(parent: AdapterView<*>?) {}
              override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
              ) {
                registrationBody.township = list[position]
              }
            }
          }
        }

        binding.btnContinue.setOnClickListener {
          onRegisterClicked(binding, it)
        }

        // Results stored under ACCEPT_TERMS_RESULT reach onTermsResult; this observer exists only
        // once locations have been bound.
        getSavedStateLiveData<Int>(ACCEPT_TERMS_RESULT_KEY)?.observe(viewLifecycleOwner) { result ->
          onTermsResult(result)
        }
      }
    }
  }

  private fun onRegisterClicked(binding: FragmentAssocRegistrationFormBinding, view: View) {
    if (validateForm()) {
      registrationBody.name = binding.etFullName.text.toString()
      registrationBody.email = binding.etEmail.text.toString()
      registrationBody.msisdn = binding.etNumber.text.toString()

      // Only the text fields are copied here; location and township were already set by the
      // spinner listeners.
      val direction = AssociateRegistrationDirections.createNavigateToTerms()
      findNavController().navigate(direction)
    }
  }


  private fun onTermsResult(result: Int?) {
    getSavedStateValue<Int>(ACCEPT_TERMS_RESULT_KEY)
    // A null result does nothing, and any code other than RESULT_OK is ignored as well.
    if (result == null) return

    if (result == Activity.RESULT_OK) {
      showLoading()
      viewModel.register(language, bearerToken, registrationBody).observe(viewLifecycleOwner) { response ->
        onRegisterResponse(response)
      }

      trackFragmentEvent("Register click")
    }
  }

  private fun onRegisterResponse(response: ApiResponse<Profile>?) {
    dismissLoading()
    navigateAfterRegistration(response)
  }

  private fun isValidMsisdn(msisdn: String): Boolean {
    var number = msisdn
    if (TextUtils.isEmpty(number)) {
      return false
    } else if (number.length < 4) {
      return false
    }
    // Trim characters up to and including space from both ends
    var start = 0
    var end = number.length - 1
    var isValid = false
    var startFound = false
    // Example: "  0979 123 4567 " trims to "0979 123 4567", and removing the inner spaces below
    // gives "09791234567".
    while (start <= end) {
      val isBlank = number[if (!startFound) start else end] <= ' '
      if (!startFound) {
        if (!isBlank) {
          startFound = true
        } else {
          start++
        }
      } else if (!isBlank) {
        break
      } else {
        end--
      }
    }
    number = number.subSequence(start, end + 1).toString()
    number = Regex(" ").replace(number, "")

    _binding?.let { binding ->
      val reg = Regex("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}\$")
      if (reg.matches(number) == true) {
        isValid = true
        // On a match the field's maximum length is fixed at its current length; otherwise up to 14
        // characters are allowed.
        binding.etNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(binding.etNumber.text.length))
      } else {
        binding.etNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
      }
    }
    // With no binding the regex is skipped and the number counts as invalid.
    return isValid
  }

  private fun navigateAfterRegistration(apiResponse: ApiResponse<Profile>?) {
    apiResponse?.data?.let {
      // Popping inclusively to the start destination removes the whole registration flow from the
      // back stack before the change-Mpin screen opens.
      val navOptions = NavOptions.Builder()
          .setPopUpTo(
            findNavController().graph.startDestination,
            true
          )
          .build()
      val direction = AssociateRegistrationDirections.createNavigateToChangeMpin()
      findNavController().navigate(direction, navOptions)
    } ?: run {
      showApiError(apiResponse)
    }
  }

  private fun validateForm(): Boolean {
    // The checks run in the order name, email, number, and the first failure shows a toast,
    // focuses that field and returns false; without a binding the form counts as valid.
    _binding?.let { binding ->
      if (TextUtils.isEmpty(binding.etFullName.text)) {
        Toast.makeText(activity, getString(R.string.full_name_required), Toast.LENGTH_SHORT)
          .show()
        binding.etFullName.requestFocus()
        return false
      }

      if (TextUtils.isEmpty(binding.etEmail.text)) {
        Toast.makeText(activity, getString(R.string.email_required), Toast.LENGTH_SHORT)
          .show()
        binding.etEmail.requestFocus()
        return false
      }

      if (!isValidMsisdn(binding.etNumber.text.toString())) {
        Toast.makeText(
          activity,
          getString(R.string.telenor_number_required),
          Toast.LENGTH_SHORT
        ).show()
        binding.etNumber.requestFocus()
        return false
      }
    }

    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
