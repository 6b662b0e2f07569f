/*
 * Shows the user's friends-and-family account screen and routes its buttons into the add-member,
 * change-number, migration, share and buy-again flows. The view model's accountAttribute goes
 * through bindAttribute, which sets the text, visibility, progress and enabled state of the views.
 * bindAttribute also starts two contact lookups. One uses the linked accounts' numbers and its
 * result goes to the adapter. The other uses the user's own number and its result goes to the
 * profile header. Result observers for subscription and removal are registered once in onCreate.
 * View observers are registered in onActivityCreated, after onViewCreated has created the adapter
 * that bindAttribute needs.
 */
package mm.cws.telenor.app.mvp.view.fnf

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.SharedAccountAdapter
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.fnf.AddMemberAttribute
import mm.cws.telenor.app.mvp.model.fnf.FnfAttribute
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer
import mm.cws.telenor.app.mvp.model.fnf.FnfSubscriptionAttribute
import mm.cws.telenor.app.mvp.model.fnf.LinkedAccount
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.BaseMvpFragment
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ContactUtils
import mm.cws.telenor.app.utils.ProfilePhotoCache
import mm.cws.telenor.app.utils.SimpleTextWatcher
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.doubleToString
import mm.cws.telenor.app.utils.getFaqUrl
import mm.cws.telenor.app.utils.intToString

/**
 * Inherits screen plumbing from BaseMvpFragment. getLayoutId supplies the layout and getPresenter
 * exposes the fragment-scoped view model.
 */
class FnfManagementFragment : BaseMvpFragment() {
    val logTag: String
        get() = "FragmentFnfManagement"

    companion object {
        fun newInstance() = FnfManagementFragment()
    }

    /**
     * viewModels() scopes this view model to the fragment, so it outlives the view and keeps its
     * LiveData values when the view is recreated.
     */
    private val viewModel: FnfAccountViewModel by viewModels()

    /**
     * Assigned in onViewCreated. bindAttribute and updateSharedList use it, so they must not run
     * before the view exists.
     */
    private lateinit var sharedListAdapter: SharedAccountAdapter

    /**
     * Two separate ContactUtils are kept so each has its own LiveData result. Linked-account
     * lookups reach only updateSharedList, and the own-number lookup reaches only showContact.
     */
    private val linkedAccountsRequest = ContactUtils()
    private val contactsRequest = ContactUtils()

    /**
     * A null attribute counts as registered: the screen is shown, the popup is hidden, and every
     * nullable field leaves its view blank, hidden or disabled. Several later steps read the
     * visibility that earlier steps set, so the order of the blocks matters.
     */
    private fun bindAttribute(attribute: FnfAttribute?) {
        AppLogger.log(logTag, "FnfAttribute: $attribute")
        // Only the exact string "unregistered" shows the popup. Any other value, including null,
        // shows the main screen.
        if (attribute?.regStatus == "unregistered") {
            requireView().findViewById<CardView>(R.id.ccvPopUp).visibility = VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.nscScreenFnf).visibility = GONE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.nscScreenFnf).visibility = VISIBLE
            requireView().findViewById<CardView>(R.id.ccvPopUp).visibility = GONE
        }

        // Nothing in the header changes when selfAccountInfo or its msisdn is null, so values from
        // an earlier binding stay in place.
        attribute?.accountManage?.selfAccountInfo?.let {
            it.msisdn?.let { msisdn ->
                val myProfile = UserSession.dataManager.getHomeProfile()
                val myName = myProfile?.data?.attributes?.name
                val myPhoto = ProfilePhotoCache.getProfilePhoto()

                requireView().findViewById<TextView>(R.id.tvFnfProfileName).text = myName
                requireView().findViewById<TextView>(R.id.tvFnfAcntCodeNumber).text = msisdn

                Glide.with(requireView().findViewById<View>(R.id.iv_userProfile))
                        .load(myPhoto)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.tm_logo_round)
                        .into(requireView().findViewById<ImageView>(R.id.iv_userProfile))

                // look the own number up in the contacts when the profile lacks a name or photo
                if (myName == null || myPhoto == null) {
                    // The lookup result arrives through contactsRequest's LiveData and reaches
                    // showContact, which overwrites the name, number and photo set just above.
                    contactsRequest.fetchContactListAsync(this@FnfManagementFragment, listOf(msisdn), lifecycle.coroutineScope)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvTextFnfManageOthersAcntHeader).text = attribute?.accountManage?.linkAccountInfo?.title

        val mDesc = attribute?.accountManage?.linkAccountInfo?.desc
        requireView().findViewById<TextView>(R.id.tvTextFnfManageOthersAcntDesc).text = mDesc
        // The description is hidden when it is null or blank. For example, "  " hides it.
        requireView().findViewById<TextView>(R.id.tvTextFnfManageOthersAcntDesc).visibility = if (mDesc != null && !mDesc.isBlank()) VISIBLE else GONE
        requireView().findViewById<TextView>(R.id.tvTextFnfManageOthersAcntAdd).text = attribute?.accountManage?.linkAccountInfo?.addMemberButtonText

        // With a balance present, the bar's max is totalAmount and its progress is
        // remainingAmount, both truncated by toInt. For example, 10.0 total and 2.7 remaining give
        // max 10 and progress 2, and a null total gives max 0. With no balance, the whole
        // container is hidden.
        attribute?.accountManage?.selfAccountInfo?.balance?.let { available ->
            requireView().findViewById<RelativeLayout>(R.id.rlPacksDataPendingProgessContainer).visibility = VISIBLE
            requireView().findViewById<ProgressBar>(R.id.pbPacksPendingCapsule).progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.packs_pie_available_progress_bar_data_capsule, context?.theme)
            requireView().findViewById<ProgressBar>(R.id.pbPacksPendingCapsule).max = available.totalAmount?.toInt() ?: 0
            requireView().findViewById<ProgressBar>(R.id.pbPacksPendingCapsule).progress = available.remainingAmount?.toInt() ?: 0
            // The label shows convertRemainingAmount, not remainingAmount, so the text and the bar
            // can come from different values.
            requireView().findViewById<TextView>(R.id.tvPacksLabelRemainingCountPending).text = available.convertRemainingAmount?.let { doubleToString(it) }
            requireView().findViewById<TextView>(R.id.tvPacksLabelRemainingUnitPending).text = available.remainingUnit
        } ?: run {
            requireView().findViewById<RelativeLayout>(R.id.rlPacksDataPendingProgessContainer).visibility = GONE
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout when sharing is off.
        requireView().findViewById<ImageView>(R.id.iv_share).visibility = if (attribute?.accountManage?.selfAccountInfo?.isDataShareEnable == "enable") VISIBLE else INVISIBLE

        val username = attribute?.accountManage?.nameForInsurance ?: ""
        // Inside the character class, "(\\s)" keeps '(' , ')' and whitespace along with ASCII
        // letters. For example, "Aung 123 (Ko)" becomes "Aung  (Ko)". Setting the text fires the
        // watcher added in onViewCreated, and the enabled state computed below then overrides it.
        requireView().findViewById<EditText>(R.id.iedtPackReceiverName).setText(username.replace("[^A-Za-z(\\s)]".toRegex(), ""))
        val insuranceSection = attribute?.accountManage?.insuranceSection
        // The name section is shown only for "enable". The continue button logic below reads this
        // visibility, so this line must stay before that block.
        requireView().findViewById<LinearLayout>(R.id.layoutInputName).visibility = if (attribute?.accountManage?.nameSectionStatus  == "enable") VISIBLE else GONE
        requireView().findViewById<CardView>(R.id.cvInsurance).apply {
            if (insuranceSection != null) {
                visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.tvPrivilegedNumberTitle).text = insuranceSection.title
                requireView().findViewById<TextView>(R.id.tvPrivilegedNumberDesc).text = insuranceSection.desc
            } else {
                visibility = GONE
            }
        }
        // The button is enabled only when the status is "enable" and either the name section is
        // hidden or the name is non-blank. It is hidden only for "disable", so a null or other
        // status leaves it visible but disabled.
        requireView().findViewById<Button>(R.id.btnPackReceiverContinue).apply {
            isEnabled = if (attribute?.accountManage?.continueButtonStatus == "enable") {
                if (requireView().findViewById<View>(R.id.layoutInputName).visibility == VISIBLE) {
                    // The blank check uses the filtered text placed in the field.
                    requireView().findViewById<EditText>(R.id.iedtPackReceiverName).text.isNotBlank()
                } else {
                    true
                }

            } else {
                false
            }
            visibility = if (attribute?.accountManage?.continueButtonStatus == "disable") GONE else VISIBLE
        }

        // let is called without a safe call, so the block also runs when buyAgain is null and
        // hides the card.
        attribute?.accountManage?.buyAgain.let { buyAgain ->
            requireView().findViewById<CardView>(R.id.cvFnfBuyAgain).apply {
                if (buyAgain == null) {
                    visibility = GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_TextBuyAgain).text = buyAgain.text
                    visibility = VISIBLE
                }
            }
        }

        // The migration row is hidden when there is no migration. For fnfType "3" the normal
        // layout gives way to an image. For any other type, or with no migration, the normal
        // layout is shown.
        requireView().findViewById<LinearLayout>(R.id.cvFnfMigrate).apply {
            val migration = attribute?.accountManage?.migration
            visibility = if (migration == null) GONE else VISIBLE
            if (migration != null && migration.fnfType.equals("3")) {
                requireView().findViewById<LinearLayout>(R.id.cvFnfNormal).visibility = GONE
                requireView().findViewById<ImageView>(R.id.cvFnfMigrateImage).visibility = VISIBLE
                // findLast picks the last offer with fnfType "3". When none matches, or it has no
                // image URL, Glide is given "".
                val fnfTypeImage = attribute?.fnfOfferList?.findLast { it.fnfType == "3" }
                // larger screens get the 3x image
                if (AppUtils.getScreenWidth(requireContext()) > 750) {
                    Glide.with(requireContext()).load(fnfTypeImage?.thumbImage?.image3x ?: "").into(requireView().findViewById<ImageView>(R.id.cvFnfMigrateImage))
                } else {
                    Glide.with(requireContext()).load(fnfTypeImage?.thumbImage?.image2x ?: "").into(requireView().findViewById<ImageView>(R.id.cvFnfMigrateImage))
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.cvFnfNormal).visibility = VISIBLE
                requireView().findViewById<ImageView>(R.id.cvFnfMigrateImage).visibility = GONE
            }
        }

        requireView().findViewById<TextView>(R.id.tvFnfMigrateText).text = attribute?.accountManage?.migration?.text

        // let is called without a safe call, so a null linkAccountInfo still runs the block. In
        // that case the add button is disabled but visible, and its label is hidden.
        attribute?.accountManage?.linkAccountInfo.let { linkAccount ->
            requireView().findViewById<Button>(R.id.btnFNFManageOthersAcntAdd).apply {
                if (linkAccount?.addMemberButtonStatus == "enable") {
                    isEnabled = true
                } else {
                    isEnabled = false
                }
                visibility = if (linkAccount?.addMemberButtonStatus == "disable") GONE else VISIBLE
            }

            requireView().findViewById<TextView>(R.id.tvTextFnfManageOthersAcntAdd).visibility = if (linkAccount?.addMemberButtonStatus == "enable") VISIBLE else GONE

            // A non-empty list goes to the adapter straight away, then its numbers are looked up.
            // Accounts without a msisdn are left out of the lookup. An empty or null list only
            // hides the section, and the adapter keeps whatever it held before.
            linkAccount?.list?.takeIf { it.isNotEmpty() }?.let { accounts ->
                requireView().findViewById<LinearLayout>(R.id.cvSharedAccounts).visibility = VISIBLE
                sharedListAdapter.setAccounts(accounts)
                linkedAccountsRequest.fetchContactListAsync(this@FnfManagementFragment, accounts.mapNotNull { it.msisdn }, lifecycle.coroutineScope)
            } ?: run {
                requireView().findViewById<LinearLayout>(R.id.cvSharedAccounts).visibility = GONE
            }
        }
    }

    /**
     * Only logs the offer. The flows that need it read viewModel.fnfOffer.value at click time.
     */
    private fun showCurrentPlan(offer: FnfOffer?) {
        AppLogger.log(logTag, "CurrentPlan: $offer")
    }

    /**
     * Receives linkedAccountsRequest's lookup result and hands it to the adapter's submitList. The
     * accounts set in bindAttribute come first, and this contact list follows.
     */
    private fun updateSharedList(list: List<ContactsList>) {
        AppLogger.log(logTag, list.toString())
        sharedListAdapter.submitList(list)
    }

    /**
     * Uses only the first entry of the own-number lookup and expects a non-empty list, since
     * first() throws on an empty one.
     */
    private fun showContact(list: List<ContactsList>) {
        requireView().findViewById<TextView>(R.id.tvFnfProfileName).text = list.first().name
        requireView().findViewById<TextView>(R.id.tvFnfAcntCodeNumber).text = list.first().number
        Glide.with(requireView().findViewById<View>(R.id.iv_userProfile))
                .load(list.first().photo)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.tm_logo_round)
                .into(requireView().findViewById<ImageView>(R.id.iv_userProfile))
    }


    /**
     * The dialog is made non-cancelable only when showCommonDialogWithCancel returns a dialog.
     * Nothing is shown when the activity is not a BaseDashboardActivity.
     */
    private fun onSubscribeResponse(response: FnfSubscriptionAttribute?) {
        AppLogger.log(logTag, "SubscribeResponse: $response")
        (activity as? BaseDashboardActivity)?.showCommonDialogWithCancel(response?.title, response?.message, DialogInterface.OnClickListener { dialog, which -> onSubscribeDialogConfirm(dialog, which) })?.setCancelable(false)
    }

    /**
     * Clears the stored FnF attribute JSON before asking viewCallback to refresh. dialog and which
     * are not used.
     */
    private fun onSubscribeDialogConfirm(dialog: DialogInterface, which: Int) {
        UserSession.dataManager.setFnfAttributeJson(null)
        viewCallback?.refreshData()
    }

    /**
     * Handles results of viewModel.addMember, which removal uses. Success reloads account info.
     * Otherwise the response's title and message are shown, and a null response shows both as
     * null.
     */
    private fun onRemoveResponse(response: AddMemberAttribute?) {
        AppLogger.log(logTag, "RemoveResponse: $response")
        if (response?.status == true) {
            viewModel.loadAccountInfo()
        } else {
            viewCallback?.showDialogWithMessage(response?.title, response?.message)
        }
    }

    /**
     * Returns without a dialog if the msisdn, the account's fnfType or removeActionType is
     * missing. Only an exact "CHANGE" picks the change-number wording. Any other action type uses
     * the remove wording with the number filled in.
     */
    private fun confirmRemoveAccount(linkedAccount: LinkedAccount) {
        val requestedMsisdn = linkedAccount.msisdn ?: return
        val fnfType = viewModel.accountAttribute.value?.accountManage?.fnfType ?: return
        val actionType = linkedAccount.removeActionType ?: return
        val isChange = linkedAccount.removeActionType == "CHANGE"
        val title = getString(if (isChange) R.string.fnf_title_change_number else R.string.fnf_title_remove_account)
        val msg = if (isChange) getString(R.string.fnf_msg_change_number) else getString(R.string.fnf_msg_remove_account, requestedMsisdn)
        (activity as? BaseDashboardActivity)?.showCommonDialog(title, msg, DialogInterface.OnClickListener { dialog, which -> onRemoveConfirmed(isChange, fnfType, actionType, requestedMsisdn, dialog, which) })
    }

    /**
     * Runs when the dialog is confirmed. A change opens ChangeAccountFragment on the back stack. A
     * removal calls addMember with the account's remove action type, and the result comes back
     * through addMemberAttribute to onRemoveResponse.
     */
    private fun onRemoveConfirmed(isChange: Boolean, fnfType: String, actionType: String, secondaryMsisdn: String, dialog: DialogInterface, which: Int) {
        if (isChange) {
            requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ChangeAccountFragment.newInstance(fnfType, actionType, secondaryMsisdn))
                    .addToBackStack(null)
                    .commit()
        } else {
            viewModel.addMember(fnfType, actionType, secondaryMsisdn)
        }
    }

    /**
     * Does nothing if there is no current offer or price, or when isBalanceInsufficient reports
     * true for the price. Otherwise it submits the name as typed, which was filtered when bound.
     * The result returns through subscriptionAttribute to onSubscribeResponse.
     */
    private fun onContinueClicked(view: View) {
        val offer = viewModel.fnfOffer.value
        val amount = offer?.price?.toDouble() ?: return
        if (isBalanceInsufficient(amount)) {
            return
        }
        val fnfName = requireView().findViewById<EditText>(R.id.iedtPackReceiverName).text.toString()
        viewModel.submitSubscription(fnfName)
    }

    private fun onTextLinkClicked(view: View) {
        // Uses getFaqUrl when it returns a value, and otherwise formats R.string.url_faq with the
        // session language.
        viewCallback?.showAlert(getFaqUrl() ?: getString(R.string.url_faq, UserSession.dataManager.language), "FAQs")
    }

    private fun openDetailsScreen(view: View) {
        // Replaces the container with the share screen and adds the step to the back stack, so
        // Back returns here.
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container, FnfPlanShareFragment())
                .addToBackStack(null)
                .commit()
    }

    /**
     * Needs addMemberActionType to proceed. The fnfType is passed on even when it is null.
     */
    private fun openAddMember(view: View) {
        val manage = viewModel.accountAttribute.value?.accountManage
        val actionType = manage?.linkAccountInfo?.addMemberActionType ?: return
        val fnfType = manage.fnfType
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container, FnfAddMemberFragment.newInstance(fnfType, actionType))
                .addToBackStack(null)
                .commit()
    }

    /**
     * Needs both the migration fnfType and its status. The event name is built from the status, so
     * "upgrade" would send "FNF_upgrade_Plan".
     */
    private fun openMigrationPlan(view: View) {
        val fnfAttribute = viewModel.accountAttribute.value
        val fnfType = fnfAttribute?.accountManage?.migration?.fnfType ?: return
        val status = fnfAttribute.accountManage?.migration?.status ?: return
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container, FnfPackDetailsFragment.newMigrationInstance(fnfType, status))
                .addToBackStack(null)
                .commit()
        sendEvent("FNF_${status}_Plan")
    }

    /**
     * The event is sent even when there is no current offer and no dialog appears.
     */
    private fun onBuyAgainClicked(view: View) {
        val fnfAttribute = viewModel.fnfOffer.value
        showBuyAgainDialog(fnfAttribute)
        sendEvent("FNF_Buy_Again")
    }

    /**
     * A null offer shows nothing. Missing fields are shown as "" or 0 rather than left empty.
     */
    private fun showBuyAgainDialog(fnfOffer: FnfOffer?) {
        fnfOffer?.let { fnf ->
            layoutInflater.inflate(R.layout.dialog_layout_fnf_pack_purchase_confirm, null, false).let { v ->
                val fnfPackDescription = v.findViewById<TextView>(R.id.tvFnfPackDescription)
                val fnfPackPrice = v.findViewById<TextView>(R.id.tvPackPrice)
                val fnfPackPriceUnit = v.findViewById<TextView>(R.id.tvPackPriceUnit)
                val fnfPackData = v.findViewById<TextView>(R.id.tvPackData)
                val fnfPackDataUnit = v.findViewById<TextView>(R.id.tvPackDataUnit)
                val fnfPackVoice = v.findViewById<TextView>(R.id.tvPackVoice)
                val fnfPackSms = v.findViewById<TextView>(R.id.tvPackSms)
                val fnfPackValidity = v.findViewById<TextView>(R.id.tvPackValidity)
                val fnfPackValidityUnit = v.findViewById<TextView>(R.id.tvPackValidityUnit)
                val fnfPackConfirmationBuy = v.findViewById<Button>(R.id.btnConfirm)
                val fnfPackDismissAlert = v.findViewById<ImageView>(R.id.imgDismissDialog)

                // prep data
                fnfPackDescription.text = fnf.confirmText ?: ""
                fnfPackPrice.text = (fnf.price ?: 0).intToString()
                fnfPackPriceUnit.text = fnf.priceUnit ?: ""
                fnfPackData.text = (fnf.dataTotalVolume ?: 0).toString()
                fnfPackDataUnit.text = fnf.dataTotalVolumeUnit ?: ""
                fnfPackVoice.text = fnf.voiceTotalVolume ?: ""
                fnfPackSms.text = fnf.smsTotalVolume ?: ""
                fnfPackValidity.text = (fnf.validity ?: 0).toString()
                fnfPackValidityUnit.text = fnf.validityUnit ?: ""

                // popup
                val dialogBuyAgain = AlertDialog.Builder(requireContext(), R.style.AlertDialogTransparent).setView(v).setCancelable(true).show()

                // dismiss popup using the close button
                fnfPackDismissAlert.setOnClickListener { dismissDialog(dialogBuyAgain, it) }

                // button action to purchase now
                fnfPackConfirmationBuy.setOnClickListener { onBuyAgainConfirmed(dialogBuyAgain, it) }
            }
        }
    }

    private fun dismissDialog(dialogBuyAgain: AlertDialog, it: View) {
        dialogBuyAgain.dismiss()
    }

    /**
     * Buy-again submits the fixed name "buyagain" rather than the text field's value. The response
     * reaches onSubscribeResponse like a normal subscription.
     */
    private fun onBuyAgainConfirmed(dialogBuyAgain: AlertDialog, view: View) {
        viewModel.submitSubscription("buyagain")
        dialogBuyAgain.dismiss()
    }

    override fun getLayoutId(): Int? = R.layout.fragment_fnf_management

    override fun getPresenter(): BaseViewModel? =
        viewModel

    /**
     * Uses viewLifecycleOwner so these observers stop with the view and are registered again for
     * each new view. This runs after onViewCreated, so sharedListAdapter already exists when the
     * first value arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.accountAttribute.observe(viewLifecycleOwner) { bindAttribute(it) }
        viewModel.fnfOffer.observe(viewLifecycleOwner) { showCurrentPlan(it) }
        linkedAccountsRequest.getContactList().observe(viewLifecycleOwner) { updateSharedList(it) }
        contactsRequest.getContactList().observe(viewLifecycleOwner) { showContact(it) }
    }

    /**
     * Uses the fragment as lifecycle owner, so these observers are registered once per fragment
     * and outlive view recreation. Their handlers use the activity, the view model and
     * viewCallback rather than the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscriptionAttribute.observe(this) { onSubscribeResponse(it) }
        viewModel.addMemberAttribute.observe(this) { onRemoveResponse(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter's callback receives the tapped linked account and starts the remove or
        // change confirmation.
        sharedListAdapter = SharedAccountAdapter {
            AppLogger.log(logTag, "SharedListDelete: $it")
            confirmRemoveAccount(it)
        }

        requireView().findViewById<RecyclerView>(R.id.rvFNfManageOthersAccounts).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rvFNfManageOthersAccounts).adapter = sharedListAdapter
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener { openDetailsScreen(it) }
        requireView().findViewById<Button>(R.id.btnFNFManageOthersAcntAdd).setOnClickListener { openAddMember(it) }
        requireView().findViewById<LinearLayout>(R.id.cvFnfMigrate).setOnClickListener { openMigrationPlan(it) }
        requireView().findViewById<Button>(R.id.btnFnfBuyAgain).setOnClickListener { onBuyAgainClicked(it) }
        requireView().findViewById<Button>(R.id.btnPackReceiverContinue).setOnClickListener { onContinueClicked(it) }
        requireView().findViewById<TextView>(R.id.tvPackReceiverLink).setOnClickListener { onTextLinkClicked(it) }
        // Empty text disables the button. Non-empty text re-enables it only when
        // continueButtonStatus is "enable". Spaces-only text counts as non-empty here, while
        // bindAttribute's check treats it as blank.
        requireView().findViewById<EditText>(R.id.iedtPackReceiverName).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.isNullOrEmpty()) {
                    this@FnfManagementFragment.view?.findViewById<Button>(R.id.btnPackReceiverContinue)?.isEnabled = false
                } else {
                    this@FnfManagementFragment.view?.findViewById<Button>(R.id.btnPackReceiverContinue)?.apply {
                        val fnfAttribute = viewModel.accountAttribute.value
                        this.isEnabled = fnfAttribute?.accountManage?.continueButtonStatus == "enable"
                    }
                }
            }
        })

    }

}
