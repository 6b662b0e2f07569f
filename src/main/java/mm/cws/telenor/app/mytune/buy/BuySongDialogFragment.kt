/*
 * A dialog to confirm buying a song for the user's own line, or gifting it to another mobile
 * number. onCreate copies the navigation arguments into the fragment-scoped BuySongViewModel.
 * onViewCreated then runs loadPurchaseStatus, which leads to checkBalanceAndProceed: the dialog
 * either shows its content or is replaced by a low-balance prompt. btnClose submits through
 * buySong, and the buyResponse observer sends the user to the dashboard or shows the error. btnBuy
 * asks for READ_CONTACTS and then opens the contact picker, which fills etUserNumber.
 */
package mm.cws.telenor.app.mytune.buy

import android.Manifest
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.BuySongAlertBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.ProgressTarget
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mytune.ServiceStatusViewModel
import mm.cws.telenor.app.utils.goToDashboard
import mm.cws.telenor.app.utils.showFragmentApiErrorDialog
import mm.cws.telenor.app.utils.showFragmentDialog
import mm.cws.telenor.app.utils.showView

@AndroidEntryPoint
class BuySongDialogFragment : HiltBuySongDialogFragment() {

    private val navArgs: BuySongDialogFragmentArgs by navArgs()
    private val serviceStatusViewModel: ServiceStatusViewModel by activityViewModels()
    private val buySongViewModel: BuySongViewModel by viewModels()

    @Inject
    lateinit var deeplinkNavigator: DeeplinkNavigator

    @Inject
    lateinit var dataManager: AppDataManager

    private var _binding: BuySongAlertBinding? = null

    /**
     * The picker returns a contact Uri, or null when cancelled, which returns early. The contact
     * row is read for its _ID and HAS_PHONE_NUMBER. Only when the flag is 1 is the phone table
     * queried by CONTACT_ID, and the first number found is used. Any exception is printed and
     * swallowed, so a failed lookup leaves the field unchanged.
     */
    val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            uri ?: return@registerForActivityResult
            context?.contentResolver?.query(uri, null, null, null, null)?.use { contactCursor ->
                try {
                    if (contactCursor.moveToFirst()) {
                        val contactId =
                            contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID))
                        val contactHasPhone =
                            contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                        if (Integer.valueOf(contactHasPhone) == 1) { // make sure contact has number
                            activity?.contentResolver?.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId),
                                null
                            )?.use { phoneCursor ->
                                try {
                                    if (phoneCursor.moveToNext()) {
                                        val number = phoneCursor.getString(
                                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                        )
                                        // Every run of non-digits is removed, so "+95 97 123 4567"
                                        // becomes "95971234567"; the leading plus is dropped along
                                        // with the spaces.
                                        val parsedNumber = number.replace("\\D+".toRegex(), "")
                                            .replace(" ".toRegex(), "")
                                        // The field update waits until the lifecycle is at least
                                        // STARTED, so binding is read while the view exists.
                                        lifecycleScope.launchWhenStarted {
                                            // The filter goes back to 14 before setText. A number
                                            // that passed isMobileNumberValid locks the filter to
                                            // its own length, and setText applies filters, so a
                                            // longer picked number would otherwise be cut short.
                                            binding.etUserNumber.filters = arrayOf(
                                                LengthFilter(14)
                                            )
                                            binding.etUserNumber.setText(parsedNumber)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    /**
     * A denied permission does nothing; only a grant opens the picker.
     */
    private val contactPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission())
        { isGranted: Boolean ->
            if (isGranted)
                contactPickerLauncher.launch(null)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RoundedCorneredDialog)
        // Destructuring takes the song first and the gift flag second from the generated args
        // class.
        val (song, isGift) = navArgs

        buySongViewModel.selectedSong.value = song
        // The gift flag is stored in loadingState, next to the selected song, before the binding
        // attaches this view model in onCreateView.
        buySongViewModel.loadingState.value = isGift
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            BuySongAlertBinding.inflate(inflater,  /* parent */container,  /* attachToParent */false)
                .apply {
                    setViewModel(buySongViewModel)
                    // The view lifecycle owner stops the binding's LiveData updates when the view
                    // is destroyed, not when the fragment is.
                    lifecycleOwner = viewLifecycleOwner

                }
        return _binding?.root
    }

    /**
     * This throws outside onCreateView through onDestroyView, because _binding is null there.
     */
    private val binding: BuySongAlertBinding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, including each dismiss() in the result handlers, also pops this
        // destination off the nav back stack.
        findNavController().popBackStack()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadPurchaseStatus()
        binding.apply {
            // Self-purchases start enabled; a gift starts enabled only with an already valid
            // number. The check also resets the field's length filter.
            btnClose.isEnabled = !navArgs.isGift || isMobileNumberValid(etUserNumber.text.toString())

            btnClose.setOnClickListener { submitPurchase() }
            imgDismiss.setOnClickListener { dismiss() }
            btnBuy.setOnClickListener { contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS) }

            etUserNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) { /* not used */
                }

                // After each edit the button is enabled only for a non-blank valid number, whether
                // or not this is a gift.
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    binding.btnClose.isEnabled =
                        !charSequence.isNullOrBlank() && isMobileNumberValid(charSequence.toString())
                }

                override fun afterTextChanged(editable: Editable) { /* not used */
                }
            })

            // The fragment itself is the observer's owner. buyCompleted lives in the view model,
            // so a SUCCESS or ERROR already handled is ignored if LiveData delivers it again.
            buySongViewModel.buyResponse.observe(this@BuySongDialogFragment) { resource ->
                if (!buySongViewModel.buyCompleted && resource != null) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            setLoading(false)
                            buySongViewModel.buyCompleted = true
                            val message = resource.data?.data?.attribute
                            if (message != null) {
                                // With a server message, the dashboard is opened only when the
                                // user dismisses that message; without one, it opens at once.
                                showFragmentDialog(
                                    title = message.title,
                                    message = message.message,
                                    showNegativeButton = true
                                ).setOnDismissListener { _ ->
                                    activity?.goToDashboard(clearData = false)
                                    dismiss()
                                }
                            } else {
                                activity?.goToDashboard(clearData = false)
                                dismiss()
                            }
                        }
                        Status.ERROR -> {
                            setLoading(false)
                            buySongViewModel.buyCompleted = true
                            resource.apiError?.let { showFragmentApiErrorDialog(it) }
                            dismiss()
                        }
                        Status.LOADING -> {
                            // LOADING hides the dialog window without dismissing it, so only the
                            // activity's progress indicator is visible.
                            dialog?.hide()
                            setLoading(true)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Gifts skip the service-status check and never include the CRBT price. Otherwise the CRBT
     * price is added only when a successful response carries status 0. Any missing level of the
     * response counts as false.
     */
    private fun loadPurchaseStatus() {
        if (navArgs.isGift) checkBalanceAndProceed(showCrbt = false)
        else {
            serviceStatusViewModel.serviceStatusResource.observe(viewLifecycleOwner) { resource ->
                if (resource != null) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            setLoading(false)
                            // Setting errorShown on success means a later ERROR goes straight to
                            // the error dialog instead of retrying.
                            buySongViewModel.errorShown = true
                            val attribute = resource.data?.data?.attribute
                            val status =
                                ((resource.data?.data?.attribute)?.getCrbtStatus())?.getStatus()
                            when {
                                resource.data == null || resource.data?.data == null || attribute == null
                                        || attribute.getCrbtStatus() == null || status == null -> {
                                    // hide this just in case
                                    checkBalanceAndProceed(showCrbt = false)
                                }
                                else -> checkBalanceAndProceed(showCrbt = status == 0)
                            }
                        }
                        Status.ERROR -> {
                            setLoading(false)
                            // The first ERROR triggers one refresh of the service status. An ERROR
                            // after that shows the API error and closes the dialog.
                            if (!buySongViewModel.errorShown) serviceStatusViewModel.refreshServiceStatus()
                            else {
                                resource.apiError?.let { showFragmentApiErrorDialog(it) }
                                dismiss()
                            }
                            buySongViewModel.errorShown = true
                        }
                        Status.LOADING -> setLoading(true)
                        else -> {}
                    }
                }
            }
        }
    }


    /**
     * Without a cached home balance the dialog closes silently. The elvis applies to the whole if,
     * so a null song price counts as 0.0 even when a CRBT price exists. With price 500, CRBT price
     * 100 and showCrbt true, the required amount is 600; with a null CRBT price it is 500.
     */
    private fun checkBalanceAndProceed(showCrbt: Boolean) {
        val availableBalance = dataManager.homeBalance?.data?.attribute?.mainBalance?.availableTotalBalance
            ?: return dismiss()
        val songPrice = if (showCrbt) {
            navArgs.song.price?.amount?.plus(navArgs.song.crbtPrice?.amount ?: 0.0)
        } else {
            navArgs.song.price?.amount
        } ?: 0.0

        if (availableBalance < songPrice) {
            showLowBalanceDialog()
            dismiss()
        } else {
            // The content is shown only on this path, after the balance covers the price; showCrbt
            // is published through dismissEvent first.
            buySongViewModel.dismissEvent.value = showCrbt
            binding.root.showView()
        }
    }

    private fun showLowBalanceDialog() {
        trackFragmentEvent("MyTune_LowBalance_Popup")
        // The nested dialog's OK opens the "topup" deeplink, and dismissing the nested dialog
        // closes this one too.
        dialog?.hide() // hide the current (this) dialog before showing nested one

        showFragmentDialog(
            title = getString(R.string.balance_low),
            message = getString(R.string.please_top_up_to_continue_buying_this_tune),
            false,
            showNegativeButton = true,
            okCallBack = {
                deeplinkNavigator.openDeeplink(Uri.parse("topup"))
            },
        ).setOnDismissListener { dismiss() }
    }

    private fun submitPurchase() {
        trackFragmentEvent(if (navArgs.isGift) "MyTune_Gift_It" else "MyTune_Confirm_BuyNow")
        val mobileNumber = binding.etUserNumber.text.toString()
        // A recipient number is sent only for gifts; a self-purchase passes null.
        buySongViewModel.buySong(navArgs.song, if (navArgs.isGift) mobileNumber else null)
    }

    /**
     * Progress is shown only when the host activity implements ProgressTarget; otherwise nothing
     * happens.
     */
    private fun setLoading(isVisible: Boolean) {
        (activity as? ProgressTarget)?.showProgress(Progress(isVisible))
    }

    private fun isMobileNumberValid(mobileNumber: String?): Boolean {
        // Null, empty or shorter-than-4 input is rejected before any parsing.
        if (TextUtils.isEmpty(mobileNumber) || mobileNumber!!.length < 4) {
            return false
        } else {
            // trim leading and trailing whitespace
            var startPos = 0
            var endPos = mobileNumber.length - 1
            var startFound = false
            // Leading characters up to and including space are skipped first, then trailing ones
            // from the end. For "  0977 " this stops with startPos 2 and endPos 5.
            while (startPos <= endPos) {
                val currentChar = mobileNumber[if (!startFound) startPos else endPos]
                if (!startFound) {
                    val b = currentChar <= ' '
                    if (!b) {
                        startFound = true
                    } else {
                        startPos++
                    }
                } else {
                    val b = currentChar <= ' '
                    if (!b) {
                        break
                    }

                    endPos--
                }
            }

            // Inner spaces are also removed before matching, so "0977 123 4567" is tested as
            // "09771234567".
            val numberPlain =
                mobileNumber.subSequence(startPos, endPos + 1).toString().replace(" ".toRegex(), "")

            /**
             * - starts with 09/9/0095/00959/(00|+)9 for mobile numbers
             */
            val pattern = "^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}\$".toRegex()
            // "09771234567" matches with prefix "0", then "97", then "7", then seven digits.
            // "+959771234567" matches through the "+95" prefix.
            return if (pattern.matches(numberPlain)) {
                // A valid number locks the length filter to the field's current raw length, spaces
                // included, so no more characters can be typed. An invalid one restores the
                // 14-character limit.
                binding.etUserNumber.filters = arrayOf(LengthFilter(binding.etUserNumber.text.length))
                true
            } else {
                binding.etUserNumber.filters = arrayOf(
                    LengthFilter(14)
                )
                false
            }
        }
    }

}
