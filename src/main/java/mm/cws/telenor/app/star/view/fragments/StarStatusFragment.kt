/*
 * Shows the user's star tier: its name and description, a row of tier icons with one lit, a list
 * of other tier info and, for code 1, a card image and a subscribe button. The status is fetched
 * in onCreate. Each non-null StarStatusDetails posted to starStatusDetails while the view exists
 * goes to bindStatus, which calls applyStarTier and then fills the card and the adapter. The
 * subscribe button reads the latest value again when clicked and keeps no copy of its own.
 */
package mm.cws.telenor.app.star.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.StarStatusBinding
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.utils.DeepLinkManager
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.data.model.StarStatusDetails
import mm.cws.telenor.app.star.view.offers.OtherStarInfoAdapter
import mm.cws.telenor.app.star.viewModel.StarStatusViewModel
import mm.cws.telenor.app.utils.ScreenUtils

class StarStatusFragment : StarStatusBaseFragment<StarStatusBinding>() {

    /**
     * viewModels scopes the view model to this fragment, so it survives when only the view is
     * destroyed and rebuilt.
     */
    private val viewModel by viewModels<StarStatusViewModel>()
    private var mAdapter by autoClearValue<OtherStarInfoAdapter>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StarStatusBinding {
        return StarStatusBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here rather than in onViewCreated, so rebuilding only the view, as on return from
        // the back stack, does not fetch again.
        viewModel.fetchStatus(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = OtherStarInfoAdapter()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; null values
        // are skipped, so the screen keeps its last bound state.
        viewModel.starStatusDetails.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                bindStatus(data)
            }
        }

        binding.rvStarTier.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvStarTier.adapter = mAdapter
        // The subscribe link opens in the dashboard, which handles the app's deep links.
        binding.btnStarSuboo.setOnClickListener {
            // The link is read at click time, so the latest delivered status is used; a null or
            // blank link makes the click do nothing.
            val link = viewModel.starStatusDetails.value?.starSuboLink
            if (!link.isNullOrBlank()) {
                // The URI is stored before the launch, so it is already pending when the dashboard
                // starts; CLEAR_TASK together with NEW_TASK clears the current task, including the
                // activity hosting this fragment.
                DeepLinkManager.instance.setPendingUri(Uri.parse(link))
                startActivity(Intent(requireContext(), DashboardMainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
        }
    }

    private fun bindStatus(data: StarStatusDetails) {
        // A null status code skips applyStarTier and leaves tier texts, icons and the button as
        // they were.
        data.starStatusCode?.toInt()?.let { code ->
            applyStarTier(code, data)
        }

        // The card is shown only for status code 1.
        binding.imgNonStarCard.isVisible =
            data.starStatusCode?.toInt() == 1
        if (binding.imgNonStarCard.isVisible) {
            binding.imgNonStarCard.apply {
                // Narrow screens get the 2x icon, wider ones the 3x icon
                val imgUrl =
                    if (ScreenUtils.getScreenWidth() < 750)
                        data.starDetails?.aboutStarTier?.icon?.imgUrl2x
                    else
                        data.starDetails?.aboutStarTier?.icon?.imgUrl3x
                // With a width of 720 the 2x URL is used, and with 750 or more the 3x URL; if the
                // chosen URL is null, the card is hidden again even for code 1.
                isVisible = imgUrl != null
                Glide.with(context)
                    .load(imgUrl)
                    .into(this)
            }

        }

        // Runs for every delivered status, including one without a status code.
        mAdapter.submitList(data.starDetails?.aboutStarTier?.otherStarInfo)
    }

    private fun applyStarTier(starStatusCode: Int, data: StarStatusDetails) {
        binding.tvStarStatus.text = data.starDetails?.aboutStarTier?.name
        binding.tvStarStatusMsg.text = data.starDetails?.aboutStarTier?.description
        // All five icons are reset to their inactive images first, so only the current tier's icon
        // is lit when a new status replaces an older one.
        binding.imgStarNon.setImageResource(R.mipmap.telenor_star_gray)
        binding.imgStarSilver.setImageResource(R.mipmap.star_non_active)
        binding.imgStarGold.setImageResource(R.mipmap.star_non_active)
        binding.imgStarPlatinum.setImageResource(R.mipmap.star_non_active)
        binding.imgStarBronze.setImageResource(R.mipmap.star_non_active)
        // A code outside 1 to 5 sets the texts and resets the icons, but lights none and leaves
        // the button's visibility unchanged.
        when (starStatusCode) {
            1 -> {
                binding.imgStarNon.setImageResource(R.mipmap.telenor_star_gray)
                // For code 1 the button is shown only when starSuboLink is non-null and non-empty.
                if (data.starSuboLink != null) {
                    if (!TextUtils.isEmpty(data.starSuboLink))
                        binding.btnStarSuboo.visibility = View.VISIBLE
                    else
                        binding.btnStarSuboo.visibility = View.GONE
                } else
                    binding.btnStarSuboo.visibility = View.GONE
            }

            // Tiers 2 to 5 each light their own icon and hide the subscribe button.
            2 -> {
                binding.imgStarSilver.setImageResource(R.mipmap.telenor_star_silver)
                binding.btnStarSuboo.visibility = View.GONE
            }

            3 -> {
                binding.imgStarGold.setImageResource(R.mipmap.telenor_star_gold)
                binding.btnStarSuboo.visibility = View.GONE
            }

            4 -> {
                binding.imgStarPlatinum.setImageResource(R.mipmap.telenor_star_platinum)
                binding.btnStarSuboo.visibility = View.GONE
            }

            5 -> {
                binding.imgStarBronze.setImageResource(R.mipmap.telenor_star_bronze)
                binding.btnStarSuboo.visibility = View.GONE
            }
        }

    }
}
