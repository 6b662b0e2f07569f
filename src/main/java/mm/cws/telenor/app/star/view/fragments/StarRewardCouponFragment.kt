/*
 * Shows a redeemed coupon for the offer and code received as navigation arguments: partner image,
 * reward title, terms, code, validity and favorite state. The view model is scoped to the
 * star_navigation graph, so it is shared with other fragments in that graph. Tapping the like icon
 * calls the view model, then flips the offer's local isFavorite flag and redraws the icon. OK
 * navigates to the star list, and the copy button puts the shown code on the clipboard.
 */
package mm.cws.telenor.app.star.view.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import mm.cws.telenor.app.NavigationHandler
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.StarRewardCouponBinding
import mm.cws.telenor.app.star.viewModel.StarViewModel
import mm.cws.telenor.app.utils.ScreenUtils

class StarRewardCouponFragment : StarRewardCouponBaseFragment<StarRewardCouponBinding>() {
    private val navArgs by navArgs<StarRewardCouponFragmentArgs>()
    /**
     * Every fragment in the star_navigation graph that requests StarViewModel this way receives
     * this same instance.
     */
    private val viewModel by hiltNavGraphViewModels<StarViewModel>(R.id.star_navigation)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StarRewardCouponBinding {
        return StarRewardCouponBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offer = navArgs.offer
        val couponCode = navArgs.couponCode
        binding.imgLike.setImageResource(if (offer.isFavorite) R.drawable.icon_mark_choice_fav_selected else R.drawable.icon_mark_choice_fav_not_selected)
        val imgPartner = binding.imgPartner
        var url = offer.offerImage?.imgUrl3x
        val url2x = offer.offerImage?.imgUrl2x
        // Screens narrower than 750 use the 2x image and wider ones use the 3x image, so a width
        // of 720 loads imgUrl2x and a width of 1080 loads imgUrl3x.
        if (ScreenUtils.getScreenWidth() < 750) {
            url = url2x
        }
        // Only the chosen URL decides visibility, so on a wide screen an offer with no 3x URL
        // hides the image even when a 2x URL exists.
        imgPartner.visibility = if (url == null) View.GONE else View.VISIBLE
        Glide.with(imgPartner.context)
            .load(url)
            .into(imgPartner)
        binding.tvReward.text = getString(R.string.your_reward_at, navArgs.offer.name)
        binding.tvTAndC.text = offer.tnc
        binding.tvCouponCode.text = couponCode
        binding.tvOfferPartner.text = offer.name
        // Joins the valid_for string, a colon, the validity and its unit with spaces. For example,
        // a validity of 30 and a unit of "days" gives "<valid_for>: 30 days".
        binding.tvOfferValidity.text = getString(R.string.valid_for) + ": " + offer.validity + " " + offer.validityUnit
        binding.btnOk.setOnClickListener {
            NavigationHandler.navigate(this, StarRewardCouponFragmentDirections.actionToStarList())
        }
        binding.imgLike.setOnClickListener {
            // The view model is called before the flag flips, so at the moment of the call
            // isFavorite still holds the old value.
            viewModel.favoriteOrUnfavorite(offer)
            // The flag is changed on the navigation-argument offer itself and the icon is redrawn
            // from it, without waiting for any result from the view model.
            offer.isFavorite = !offer.isFavorite
            binding.imgLike.setImageResource(if (offer.isFavorite) R.drawable.icon_mark_choice_fav_selected else R.drawable.icon_mark_choice_fav_not_selected)
        }
        binding.tvCopyCode.setOnClickListener {
            // The code is read back from the text view, which was filled from navArgs.couponCode.
            // An empty code copies nothing and shows no toast.
            val couponCode = binding.tvCouponCode.text.toString()
            if (couponCode.isNotEmpty()) {
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Coupon", couponCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
