/*
 * A dialog-styled fragment that lets the user add a special caller number for the song given in
 * its navigation arguments, using a view model shared with its parent fragment. Typed text and the
 * submit button both go through validateMssdn, and only a number that passes leads to
 * addSpecialCaller. The binding is created in onCreateView, then state and listeners are set up in
 * onViewStateRestored. A successful add shows a dialog whose dismissal writes a saved-state
 * refresh value and pops the back stack, while any other result re-enables the button.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.binding.FragmentAddSpecialCallerIdBinding
import mm.cws.telenor.app.common.ContactPicker
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.createContactPicker
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.utils.disableView
import mm.cws.telenor.app.utils.enableView
import mm.cws.telenor.app.utils.observeOnce
import mm.cws.telenor.app.utils.setViewVisible
import mm.cws.telenor.app.utils.showFragmentErrorDialog
import mm.cws.telenor.app.utils.showSimpleDialog
import mm.cws.telenor.app.utils.toast
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.associate.trackFragmentEvent

class AddSpecialCallerIDFragment : AddSpecialCallerIDFragmentBase<FragmentAddSpecialCallerIdBinding>(), ContactPicker.ContactCallback {
    /**
     * Resolved lazily on first use, in refreshAccountState; ArgumentsSupplier throws
     * IllegalStateException if the fragment has no arguments.
     */
    private val args: AddSpecialCallerIDFragmentArgs by NavArgsLazy(
        AddSpecialCallerIDFragmentArgs::class,
        ArgumentsSupplier(this)
    )
    private val contactPicker by createContactPicker()

    // The view model is shared with the parent fragment
    private val viewModel: MyAccountViewModel by viewModels(::requireParentFragment)

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate so the no-title, rounded style is applied before the dialog and its
        // view are built.
        setStyle(STYLE_NO_TITLE, R.style.RoundedCorneredDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored inside apply so that every later method can reach the views, and
        // the event is tracked each time the view is recreated.
        return FragmentAddSpecialCallerIdBinding
            .inflate(inflater, container, false)
            .apply {
                trackFragmentEvent("MyTune_SpecialID_icon")
                binding = this
            }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model belongs to the parent and outlives this view, so its state is cleared
        // whenever this view is torn down.
        getViewModel()?.clearState()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs before bindListeners, so the buy button starts disabled and only the text watcher's
        // validation can enable it.
        refreshAccountState()
        bindListeners()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddSpecialCallerIdBinding.inflate(inflater, container, false)

    fun bindListeners() {
        binding.run {
            cancel.setOnClickListener(::onCloseClicked)
            imgContacts.setOnClickListener(::onContactPickerClicked)
            etUserNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(modemNumber: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(text: Editable?) {
                    validateNumber(text)
                }
            })
            btnBuyNow.setOnClickListener(::onSubmitClicked)
            // Observing with viewLifecycleOwner removes this observer along with the view.
            viewModel.progress.observe(viewLifecycleOwner) { updateProgress(it) }
        }
    }

    fun refreshAccountState() {
        // Resets the refresh key to null; showResultDialog sets it to the CRBT tab string id after
        // a successful add.
        setSavedStateValue("refresh.account.service", null)
        binding.setService(args.song)
        binding.btnBuyNow.disableView()
        binding.progressBar3.setViewVisible(false)
    }

    private fun validateNumber(text: Editable?) {
        // Every edit starts a new validation that is observed once; null text is validated as an
        // empty string.
        viewModel.validateMssdn(text?.toString().orEmpty())
            .observeOnce(this, ::updateBuyButton)
    }

    private fun onContactPickerClicked(v:View) {
        // Registers this fragment as the callback, so a picked number arrives in onContact.
        contactPicker.setCallback(this)
    }

    override fun onContact(msisdn: String, id: String, name: String?) {
        binding.setMsisdn(msisdn)
    }

    override fun showApiError(error: ApiError?) {
        error?.run {
            // A dialog appears only for a non-null error, and its title or message may still be
            // null.
            showFragmentErrorDialog(
                errors?.message?.title,
                errors?.message?.message
            )
        }
    }

    private fun onSubmitClicked(v:View) {
        // Blocks repeat taps while the request runs; the button is re-enabled for an invalid
        // number or a non-success result.
        v.disableView()
        val specialNumber = binding.etUserNumber.text.toString()
        // The number is checked again at submit time rather than relying on the button state:
        // false shows a toast, and any other value goes on to add the caller.
        viewModel.validateMssdn(specialNumber)
            .observe(this@AddSpecialCallerIDFragment){ isValidateNumber ->
                when(isValidateNumber){
                    false ->{
                        v.enableView()
                        requireContext().toast(
                            "Please type a valid phone number"
                        )
                    }
                    else ->{
                        viewModel.addSpecialCaller(specialNumber, args.song.id).observeOnce(
                            viewLifecycleOwner, ::showAddResult)
                    }
                }
            }
        // Tracked on every tap, before the validation or add result arrives.
        trackFragmentEvent("MyTune_SpecialID_Add")
    }

    private fun onCloseClicked(v:View) = dismiss()

    private fun updateBuyButton(isValid: Boolean?) {
        // A null result is treated as invalid and disables the button.
        when (isValid) {
            true -> binding.btnBuyNow.enableView()
            else -> binding.btnBuyNow.disableView()
        }
    }

    private fun updateProgress(progress: Progress) {
        binding.progressBar3.setViewVisible(progress.isVisible)
    }

    private fun showAddResult(status: Resource<ApiResponse<Message>>) {
        when (status.status) {
            Status.SUCCESS -> {
                // If any link in data.data.attribute is null, the dialog gets a null title and
                // message.
                val msg = status.data?.data?.attribute
                showResultDialog(msg)
            }
            else -> binding.btnBuyNow.enableView()
        }
    }

    private fun showResultDialog(message: Message?) {
        showSimpleDialog(
            message?.title,
            message?.message,
            false
        ).setOnDismissListener {
            // Written before popping so the destination below can read that the CRBT tab needs a
            // refresh.
            setSavedStateValue("refresh.account.service", R.string.mytune_account_tab_crbt)
            findNavController().popBackStack()
        }
    }

    private class ArgumentsSupplier(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            // Fails with an IllegalStateException that names the fragment, before the non-null
            // assertion below can throw.
            checkNotNull(fragment.arguments) { "Fragment ${fragment} has null arguments" }
            return fragment.arguments!!
        }
    }
}
