/*
 * Shows one loyalty offer taken from the navigation arguments and lets the user mark it as a
 * favorite or redeem it for points. Redeeming needs the point balance from the activity-shared
 * star status. If that status is not loaded yet, a flag is set and a fetch is started, and the
 * status observer then opens the confirmation. Confirming sends a redeem request through the
 * fragment-scoped StarViewModel. Its coupon observer then shows a dialog for telco offers or opens
 * the coupon screen for the others. Too few points leads to a dialog that restarts the dashboard
 * with a pending shop link.
 */
package mm.cws.telenor.app.star.view.fragments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.common.DialogUtils
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.binding.StarRewardDetailsBinding
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.star.data.model.CouponAttribute
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.data.model.RedeemOfferRequestBody
import mm.cws.telenor.app.star.data.model.StarStatusDetails
import mm.cws.telenor.app.star.viewModel.StarStatusViewModel
import mm.cws.telenor.app.star.viewModel.StarViewModel
import mm.cws.telenor.app.utils.DeepLinkManager
import mm.cws.telenor.app.utils.ScreenUtils

class StarRewardDetailsFragment : StarRewardDetailsBaseFragment<StarRewardDetailsBinding>() {
    private val args by navArgs<StarRewardDetailsFragmentArgs>()
    /**
     * Read lazily, so the arguments are only touched once the fragment has them.
     */
    private val offer: LoyaltyOffer by lazy { args.offer }
    /**
     * Chooses the partner display, the confirmation texts and the type sent in the redeem request.
     */
    private val isTelco: Boolean by lazy { offer.isTelco() }

    /**
     * Scoped to this fragment, so redeem state such as isRedeeming lasts only as long as this
     * screen.
     */
    private val starViewModel by viewModels<StarViewModel>()

    /**
     * Shared by activity.
     */
    private val starStatusViewModel by activityViewModels<StarStatusViewModel>()

    companion object {}

    override fun getViewModel(): BaseViewModel =
        starViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = StarRewardDetailsBinding.inflate(inflater, container, false)

    /**
     * Takes the title and message from the nested error. If any link in the chain is null, the
     * dialog gets null for that text.
     */
    override fun showApiErrorDialog(apiError: ApiError?) {
        var title = apiError?.errors?.message?.title
        var message = apiError?.errors?.message?.message

        showDialog(title, message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the initial icon from the offer's flag; onFavoriteClicked keeps the icon in step
        // with it.
        binding.likeImage.setImageResource(if (offer.isFavorite) R.drawable.icon_mark_choice_fav_selected else R.drawable.icon_mark_choice_fav_not_selected)
        binding.offerValue.text = offer.getAmountDetails()
        binding.offerDetail.text = offer.details

        binding.offerDetailPrice.text = offer.getOptInPointDetails() // points

        if(isTelco){
            binding.partnerImage.setImageResource(R.drawable.ic_telco_offer)
            binding.offerPartnerText.setText(R.string.telenor)
        }else{
            binding.offerPartnerText.text = offer.name // offer name
            binding.partnerImage.apply {
                var url2x: String? = offer.offerImage?.imgUrl2x
                var url3x: String? = offer.offerImage?.imgUrl3x
                val densityDpi = ScreenUtils.getScreenDensity()
                // Below the threshold the 2x URL replaces the 3x one. For example, a density of
                // 480 loads imgUrl2x.
                if (densityDpi < 750) {
                    url3x = url2x
                }
                // The image is hidden only when the chosen URL is null, and Glide is still given
                // that null.
                visibility = if (url3x == null) View.GONE else View.VISIBLE
                Glide.with(this.context).load(url3x).into(this)
            }

            // Only non-telco offers can be shown as ineligible. Any value other than 1 greys out
            // and disables the redeem button and shows the member notice.
            if (offer.eligibility != 1) {
                binding.eligibleMessage.setText(R.string.star_member_will_get)
                binding.redeemButton.isEnabled = false
                binding.redeemButton.isClickable = false
                binding.redeemButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.button_bg_grey)
                binding.notStarMemberText.visibility = View.VISIBLE
            }
        }

        // LiveData also delivers the current value when the observer becomes active, but
        // onStatusChanged acts only when a confirmation was requested.
        starStatusViewModel.starStatusDetails.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }

        binding.redeemButton.setOnClickListener(::onRedeemClicked)
        binding.likeImage.setOnClickListener(::onFavoriteClicked)

        // coupon received after a redeem request
        starViewModel.couponResult.observe(viewLifecycleOwner) {
            onCouponReceived(it)
        }
    }

    private fun onStatusChanged(it: StarStatusDetails){
        // The flag is cleared before the dialog opens, so later status updates do not open it
        // again.
        if (starStatusViewModel.shouldShowRedeemConfirmation()) {
            starStatusViewModel.setShowRedeemConfirmation(false)
            showRedeemConfirmation(it)
        }
    }

    /**
     * With no status loaded yet, the confirmation is deferred: onStatusChanged shows it once the
     * fetch delivers.
     */
    private fun onRedeemClicked(view: View) {
        val statusDetails = starStatusViewModel.starStatusDetails.value
        if (statusDetails == null) {
            starStatusViewModel.setShowRedeemConfirmation(true)
            starStatusViewModel.fetchStatus()
        } else {
            showRedeemConfirmation(statusDetails)
        }
    }

    private fun onFavoriteClicked(view: View) {
        // The local flag and icon flip right away, without waiting for any result from the view
        // model.
        starViewModel.favoriteOrUnfavorite(offer)
        offer.isFavorite = !offer.isFavorite
        binding.likeImage.setImageResource(if (offer.isFavorite) R.drawable.icon_mark_choice_fav_selected else R.drawable.icon_mark_choice_fav_not_selected)
    }

    private fun onCouponReceived(couponAttribute: CouponAttribute) {
        // Acts only while a redeem is marked in progress, then clears the mark. The same coupon
        // delivered again to a new observer is then ignored.
        if (starViewModel.isRedeeming) {
            starViewModel.isRedeeming = false

            val title = couponAttribute.title
            val message = couponAttribute.message

            if(isTelco){
                showCouponDialog(title, message)
            }else{
                val couponCode = couponAttribute.couponCode
                // A non-telco coupon with a null or blank code leads to neither a dialog nor
                // navigation.
                if (!couponCode.isNullOrBlank()) {
                    // have coupon code, navigate with it
                    navigateTo(StarRewardDetailsFragmentDirections.actionToStarRewardCoupon(offer, couponAttribute.couponCode ?: ""))
                }
            }
        }
    }

    private fun showCouponDialog(title: String?, message: String?) {
        showDialog(title, message, false) { dialog, _ ->
            onCouponDialogConfirmed(dialog, 0)
        }
    }

    /**
     * Returns to the star list whatever button was pressed.
     */
    private fun onCouponDialogConfirmed(dialog: DialogInterface, which: Int) {
        navigateTo(StarRewardDetailsFragmentDirections.actionToStarList())
    }

    private fun showRedeemConfirmation(starStatusDetails: StarStatusDetails) {
        // If either the required points or the balance is null, the method returns with no dialog
        // at all.
        val requiredPoint = offer.optInPoint ?: return
        val availablePoint = starStatusDetails.pointBalance ?: return
        // For example, a balance of 500 against 300 required opens the confirmation, while 200
        // opens the sorry dialog.
        if (availablePoint >= requiredPoint) {
            let {
                val title: String
                    val telco: String
                    val msg: String
                    if (isTelco) {
                        title = it.getString(R.string.redeem_confirmation_title_telco, offer.getOptInPointDetails())
                        msg = it.getString(R.string.redeem_confirmation_msg_telco, offer.getOptInPointDetails())
                        // This label becomes the type field of the redeem request.
                        telco = "telco"

                    } else {
                        title = it.getString(R.string.redeem_caps)
                        msg = it.getString(R.string.redeem_confirmation_msg, offer.getOptInPointDetails(), "${offer.getAmountDetails()} ${offer.details}")
                        telco = "non-telco"
                    }
                    // The string resource may hold HTML, and it is turned into plain text,
                    // dropping the markup.
                    val message = HtmlCompat.fromHtml(
                        msg, HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).toString()
                // Confirming passes the telco or non-telco label on to onRedeemConfirmed.
                DialogUtils.showAlertDialog(
                    this,
                    title,
                    message,
                    true,
                    it.getString(R.string.confirm_caps)
                ) { dialog, which ->
                    onRedeemConfirmed(telco, dialog, which)
                }
            }
        } else {
            showDialog(
                getString(R.string.sorry_caps),
                getString(R.string.redeem_sorry_msg)
            ) { dialog, which ->
                onShopDialogConfirmed(dialog, which)
            }
        }
    }


    // callback

    private fun onRedeemConfirmed(offerType: String, dialog: DialogInterface, which: Int) {
        // The request is keyed by the offer's shortCode, and its outcome comes back through the
        // couponResult observer.
        starViewModel.redeemCoupon(RedeemOfferRequestBody(offer.shortCode, type = offerType))
    }

    private fun onShopDialogConfirmed(dialog: DialogInterface, which: Int) {
        // Telco offers open the shop filtered to the data type.
        val url = if (isTelco) {
            "https://app.example/shop?type=data"
        } else {
            "https://app.example/shop"
        }
        // The URI is stored on the DeepLinkManager singleton before the activity starts. It is
        // stored even when no activity is attached.
        DeepLinkManager.instance.setPendingUri(Uri.parse(url))
        activity?.let {
            val intent = Intent(it, DashboardMainActivity::class.java).apply {
                // These flags clear the existing task, so the dashboard starts as the root of a
                // new one.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            it.startActivity(intent)
        }

    }
}
