/*
 * Shows the associate dashboard and sends the user from it to balance, history, onboarding, OTP
 * and change-MPIN screens. onViewCreated starts four observers on the activity-scoped view model
 * (settings, profile, balance, cards). Each observer writes into the view binding only while that
 * binding exists. The settings and profile observers also fill the fields resetMpinContact, msisdn
 * and hasLoadBalance, which the click handlers read later. Handlers either navigate or show a
 * dialog. An OTP string that arrives through saved state is verified, and on success the user goes
 * on to change the MPIN.
 */
package mm.cws.telenor.app.associate

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.balance.AssociateNavDirections
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.data.AssociateViewModel
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.ApiStatusResponse
import mm.cws.telenor.app.associate.data.model.Balance
import mm.cws.telenor.app.associate.data.model.Card
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.associate.data.model.VerifyOtpBody
import mm.cws.telenor.app.associate.onboard.OnboardPreferences
import mm.cws.telenor.app.binding.AssociateDashboardBinding
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.reformatDate

/**
 * Relies on the base class for language, bearerToken, loading dialogs, showDialog, event tracking
 * and saved-state access.
 */
class AssociateDashboardFragment : AssociateBaseFragment() {

    private val TAG = "AssociateDashboardFragm"
    /**
     * Null outside the view lifecycle, so every observer and helper checks it or uses a safe call
     * before touching views.
     */
    private var binding: AssociateDashboardBinding? = null
    /**
     * Filled by the settings observer and used to build the dialer link in onResetMpinClicked.
     */
    private var resetMpinContact: String? = null
    /**
     * Copied from the profile response and passed to OnboardPreferences.
     */
    private var msisdn: String? = null
    /**
     * Only assigned inside the profile observer. Reading it before the first non-null profile
     * response throws UninitializedPropertyAccessException.
     */
    private lateinit var onBoardPreferences: OnboardPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AssociateDashboardBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep views after they are destroyed.
        // Observers tied to viewLifecycleOwner stop at the same point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Terms are shown only when the response carries settings and the view still exists; a
        // null response or null attribute changes nothing.
        viewModel.getSettings(language, bearerToken).observe(viewLifecycleOwner) { resp: ApiResponse<Settings>? ->
            val settings = resp?.data?.attribute
            if (settings != null && binding != null) {
                showTerms(settings?.terms)
                resetMpinContact = settings?.reset_mpin_contact
            }
        }
        // The profile drives the avatar, name, number, the load-balance flag and the visual state
        // of the balance card.
        viewModel.getProfile(language, bearerToken, true).observe(viewLifecycleOwner) { resp: ApiResponse<Profile>? ->
            if (resp != null) {
                binding?.apply {
                    val profile = resp.data?.attribute
                    val url = profile?.profile_picture
                    if (url != null) {
                        // The round logo is shown while the image loads; with no URL the ImageView
                        // keeps whatever it already shows.
                        Glide.with(requireActivity()).load(url).placeholder(R.drawable.tm_logo_round).into(profileImage)
                    }
                    profileNameText.text = profile?.name
                    profileMsisdnText.text = profile?.msisdn
                    hasLoadBalance = profile?.has_load_balance
                    msisdn = profile?.msisdn
                    // Any status other than the three handled here, including null, leaves the
                    // balance card as it was.
                    when(profile?.lifecycle_status) {
                        "inactive" -> {
                            // The padding is read before setBackgroundResource and applied again
                            // afterwards, because a drawable background can replace the view's
                            // padding with the drawable's own.
                            val pad = balanceContainer.paddingEnd
                            balanceContainer.setBackgroundResource(R.drawable.bg_blue_home_balance_corner_6dp)
                            informImage.visibility = View.GONE
                            // In this case the balance card and the recharge button are drawn at
                            // half opacity.
                            balanceContainer.alpha = 0.5f
                            rechargeLayout.alpha = 0.5f
                            balanceContainer.setPadding(pad,pad,pad,pad)
                        }
                        "grace" -> {
                            // In this case the info icon is shown, and tapping it opens the
                            // explanation dialog from onInfoClicked.
                            balanceContainer.setBackgroundColor(Color.parseColor("#FFB4B4"))
                            informImage.visibility = View.VISIBLE
                            balanceContainer.alpha = 1f
                            rechargeLayout.alpha = 1f
                        }
                        "normal" -> {
                            val pad = balanceContainer.paddingEnd
                            balanceContainer.setBackgroundResource(R.drawable.bg_blue_home_balance_corner_6dp)
                            informImage.visibility = View.GONE
                            balanceContainer.alpha = 1f
                            rechargeLayout.alpha = 1f
                            balanceContainer.setPadding(pad,pad,pad,pad)
                        }

                    }
                }
                // Runs on every non-null profile response, after msisdn has been set from that
                // same response.
                onBoardPreferences = OnboardPreferences(
                    requireContext(),
                    msisdn
                )
                // The flag is set right after navigating, so onboarding opens once and later
                // profile emissions skip it.
                if (onBoardPreferences.willNotShowOnboard == false) {
                    findNavController().navigate(R.id.action_associateDashboardFragment_to_associateOnBoardFragment)
                    onBoardPreferences.willNotShowOnboard = true
                }
            }
        }

        // The balance text is left untouched when the balance is null. Earnings and transactions
        // are always written.
        viewModel.getBalance(language, bearerToken).observe(viewLifecycleOwner) { balance: Balance? ->
            if (balance != null && binding != null) {
                with(binding!!) {
                    if (balance.balance != null) {
                        balanceText.text = "${balance.balance?.let { AppUtils.formatAmount(it) }} Ks"
                    }
                    earningText.text = "${AppUtils.formatAmount(balance.earnings)} Ks"
                    transactionText.text = getString(R.string.x_transactions, balance.transactions)
                    // Converts the server date from yyyy-MM-dd to dd MMM yyyy. A null updated_at
                    // is passed to the string resource as null.
                    updatedText.text = getString(R.string.updated_date, balance.updated_at?.let {
                        it.reformatDate("yyyy-MM-dd", "dd MMM yyyy")
                    })
                }
            }
        }

        viewModel.getCards(language, bearerToken).observe(viewLifecycleOwner) { card: Card? ->
            if (card != null && binding != null) {
                // Only the first card is shown as an image, and its link opens on tap. cardsLayout
                // becomes visible only when at least one card exists.
                card.cards?.firstOrNull()?.also { data ->
                    Glide.with(requireActivity()).load(data.image).into(binding!!.cardImage)
                    binding!!.cardImage.setOnClickListener {
                        onCardClicked(data, it)
                    }
                    binding!!.cardsLayout.visibility = View.VISIBLE
                }
                // Runs even when the card list is empty, so the embedded card fragment still gets
                // data.
                showCardsFragment(card.getCardsReDesign, binding?.cardsDashboardContainer)
            }
        }
        // The toolbar title is assigned after manageToolbar runs, so this string is the last value
        // written to it here.
        binding?.apply {
            manageToolbar(appBarLayout.toolbar)
            requireView().findViewById<MaterialToolbar>(R.id.toolbar).title =
                getString(R.string.telenor_associate)
            loadBalanceLayout.setOnClickListener { onLoadBalanceClicked(it) }
            rechargeLayout.setOnClickListener { onRechargeClicked(it) }
            informImage.setOnClickListener { onInfoClicked(it) }
            loadBalanceHistoryLayout.setOnClickListener { onTransactionsClicked(it) }
            rechargeHistoryLayout.setOnClickListener { onHistoryClicked(it) }
            changeMpinText.setOnClickListener { onChangeMpinClicked(it) }
            resetMpinText.setOnClickListener { onResetMpinClicked(it) }
        }
        // Registered on every view creation, so a result saved while the user was on another
        // screen is handled on return.
        observeOtpResult()
    }

    private fun onCardClicked(data: Card.CardData, v: View) {
        AppUtils.openLink(requireActivity(), data.link)
    }

    /**
     * Set by the profile observer and again by onRechargeClicked; only the recharge handler reads
     * it.
     */
    private var hasLoadBalance: Boolean? = false

    private fun onLoadBalanceClicked(v: View) {
        // The load-balance entry passes 1 to balanceDestination, while recharge passes 0.
        findNavController().navigate(AssociateDashboardFragmentDirections.balanceDestination(1))
        trackFragmentEvent("Load Balance")
    }

    private fun onResetMpinClicked(v: View) {
        val title = getString(R.string.reset_mpin)
        val description = getString(R.string.reset_mpin_instruction)
        val yes = getString(R.string.call_now)
        // Only the confirm action does anything. Until settings arrive, orEmpty keeps null out of
        // the dialer link.
        showDialog(title, description, yes, null, {
            AppUtils.openLink(requireActivity(), "tel:${resetMpinContact.orEmpty()}")
        }, {

        })
    }

    private fun onChangeMpinClicked(v: View) {
        // Starts the OTP flow. The OTP screen is expected to return its result under the "otp" key
        // read by observeOtpResult.
        findNavController().navigate(AssociateDashboardFragmentDirections.otpDestination(2, ""))
    }

    private fun onHistoryClicked(v: View) {
        // History and transactions share one destination: 0 here and 1 in onTransactionsClicked.
        // Both log the same "History" event.
        findNavController().navigate(AssociateDashboardFragmentDirections.historyDestination(0))
        trackFragmentEvent("History")
    }

    private fun onTransactionsClicked(v: View) {
        findNavController().navigate(AssociateDashboardFragmentDirections.historyDestination(1))
        trackFragmentEvent("History")
    }


    private fun onInfoClicked(v: View) {
        showErrorDialog(
            getString(R.string.sorry),
            getString(R.string.telenor_assoc_info)
        )
    }

    private fun onRechargeClicked(v: View) {
        // Fetches the profile again instead of trusting the cached status, then decides: inactive
        // shows an error, any other status navigates only when has_load_balance is true.
        viewModel.getProfile(language, bearerToken, true)
            .observe(viewLifecycleOwner) { resp: ApiResponse<Profile>? ->
                if (resp != null) {
                    hasLoadBalance = resp.data?.attribute?.has_load_balance

                    when(resp.data?.attribute?.lifecycle_status) {
                        "inactive" -> {
                            showErrorDialog(
                                getString(R.string.sorry),
                                getString(R.string.telenor_assoc_info_inactive)
                            )
                        } else -> {
                            if (hasLoadBalance == true) {
                                findNavController().navigate(AssociateDashboardFragmentDirections.balanceDestination(0))
                                trackFragmentEvent("Eload recharge")
                            } else {
                                showErrorDialog(
                                    getString(R.string.sorry),
                                    getString(R.string.telenor_assoc_loadbalance_error)
                                )
                            }
                        }
                    }
                }
            }
    }

    private fun showTerms(text: String?) {
        binding?.apply {
            var show = true
            var tncheight = 0
            // The text is set and left INVISIBLE so it takes up layout space and gets a real
            // height, unlike GONE.
            tvTnC.text = text
            cvTnC.isVisible = true
            tvTnC.visibility = View.INVISIBLE
            // Measure the laid-out terms text once, then collapse it
            tvTnC.post {
                tncheight = tvTnC.height
                tvTnC.isVisible = false
            }

            // show is captured by this listener and flipped on each click: the first click
            // expands, the next collapses, and so on.
            cvTnC.setOnClickListener {

                val layoutParams = tvTnC.layoutParams
                val valueAnimator: ValueAnimator
                if (show) {
                    valueAnimator = ValueAnimator.ofInt(0, tncheight)
                    valueAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // Made visible at the start of expanding and hidden only at the end of
                            // collapsing, so the text is visible for the whole animation.
                            tvTnC.isVisible = true
                            plusImage.setImageResource(R.drawable.icon_minus)
                        }

                        override fun onAnimationEnd(animator: Animator) {

                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }
                    })
                } else {
                    valueAnimator = ValueAnimator.ofInt(tncheight, 0)
                    valueAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            tvTnC.isVisible = false
                            plusImage.setImageResource(R.drawable.icon_plus)
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }
                    })
                }

                valueAnimator.interpolator = AccelerateDecelerateInterpolator()
                // Both directions take 400 ms with ease-in and ease-out.
                valueAnimator.setDuration(400)
                valueAnimator.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Int
                    layoutParams.height = value
                    // Assigning layoutParams again requests a new layout, so each frame's height
                    // takes effect. After expanding, the height stays fixed at the measured pixel
                    // value.
                    tvTnC.layoutParams = layoutParams
                }


                valueAnimator.start()
                show = !show
            }
        }
    }

    /**
     * Scoped to the activity, so this fragment shares one AssociateViewModel instance with other
     * fragments of the same activity.
     */
    private val viewModel: AssociateViewModel by activityViewModels()

    private fun showCardsFragment(data: List<GetCardsReDesignGetCardsReDesign>?, containerView: FragmentContainerView?) {
        if (containerView == null) return
        // Updates only a CardRedesignFragment already hosted in the container and creates none. A
        // null list becomes an empty one.
        val f = childFragmentManager.findFragmentById(containerView.id) as? CardRedesignFragment
        f?.setDataList(data.orEmpty())
    }

    /**
     * The close icon and the OK button both dismiss the dialog; setCancelable(true) also lets back
     * or an outside tap close it.
     */
    fun showErrorDialog(title: String, msg: String) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false)
        val imgClose = dialogView.findViewById<ImageView>(R.id.imgDismissDialog)
        val description = dialogView.findViewById<TextView>(R.id.txtDescription)
        dialogView.findViewById<TextView>(R.id.txtTitle).text = title
        description.text = msg

        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTransparent)
            .setView(dialogView)
            .setCancelable(true)
            .show()
        imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.btnOK)
            .setOnClickListener {
                dialog.dismiss()
            }
    }

    private fun observeOtpResult() {
        // Does nothing if the base class returns no LiveData for the key.
        getSavedStateLiveData<String>("otp")?.observe(viewLifecycleOwner) { result ->
            onOtpReceived(result)
        }
    }

    private fun onOtpReceived(result: String) {
        getSavedStateValue<String>("otp")
        // The OTP result is JSON with requestId and otp. If parsing yields null, the method
        // returns before showing the loading dialog.
        val resultBody = Gson().fromJson(
            result,
            VerifyOtpBody::class.java
        ) ?: return
        showLoading()
        // The loading dialog is dismissed as soon as any response arrives, before success is
        // checked.
        viewModel.verifyChangeMpinOtp(
            language,
            bearerToken,
            VerifyOtpBody(resultBody.requestId, resultBody.otp)
        ).observe(viewLifecycleOwner
        ) { response: ApiStatusResponse? ->
            dismissLoading()
            // Success needs a response with errors being null. A null response shows the error
            // dialog.
            if (response != null && response.errors == null) {
                // The requestId that was verified is passed on to the change-MPIN screen.
                findNavController()
                    .navigate(
                        AssociateNavDirections.navigateToChangeMpin(
                            requestId = resultBody.requestId
                        )
                    )
            } else {
                // Prefers the server's error message and falls back to the invalid-OTP string,
                // including when the response is null.
                showErrorDialog(
                    getString(R.string.failed), response?.errors?.message ?: getString(
                        R.string.invalid_otp
                    )
                )
            }
        }
    }

}
