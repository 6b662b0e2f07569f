/*
 * Shows a card from CardViewModel's aiaCard with a top image, info text and a bottom image, and
 * opens links from the challenge button and the bottom image. onViewCreated hides the root until a
 * card is present, observes aiaCard and then asks the view model to load it, so each loaded value
 * reaches bindCardData. Both click handlers read the current aiaCard value and pass the card's
 * consentPopUpForCharging to showConsentPopUp, opening the link inside its callback.
 */
package mm.cws.telenor.app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.binding.FragmentAiaBinding
import mm.cws.telenor.app.card.data.attributes.AiaAttribute
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.openBrowser
import com.bumptech.glide.Glide

class AiaFragment : BaseBindingFragment<FragmentAiaBinding>() {
    /**
     * Scoped to this fragment by viewModels(), unlike CardFragment's activity-scoped instance.
     */
    private val aiaViewModel: CardViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return aiaViewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAiaBinding {
        return FragmentAiaBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnChallenge.setOnClickListener(::onChallengeClick)
        binding.ivBottom.setOnClickListener(::onSiteClick)
        updateVisibility(aiaViewModel.aiaCard.value)
        aiaViewModel.aiaCard.observe(viewLifecycleOwner) { card ->
            bindCardData(card)
        }
        aiaViewModel.loadAiaCard()
    }

    private fun onChallengeClick(view: View) {
        // Clicks before a card has loaded do nothing. The plain event is logged on every click,
        // and the Confirm event only when the pop-up callback runs.
        val card = aiaViewModel.aiaCard.value ?: return
        showConsentPopUp(card.consentPopUpForCharging) {
            context?.openBrowser(card.challengeButtonLink)
            logEvent("AIA_Challenge_Confirm")
        }
        logEvent("AIA_Challenge")
    }

    private fun onSiteClick(view: View) {
        val card = aiaViewModel.aiaCard.value ?: return
        showConsentPopUp(card.consentPopUpForCharging) {
            context?.openBrowser(card.learnMoreLink)
            logEvent("AIA_Site_Confirm")
        }
        logEvent("AIA_Site")
    }

    private fun bindCardData(card: AiaAttribute?) {
        updateVisibility(card)
        card ?: return
        // Screens narrower than 750px load the 2x image, wider ones the 3x image
        with(binding.ivTop) {
            // On a 720px screen this picks imgUrl2x, and on a 1080px screen imgUrl3x. A null link
            // hides the view, whether topImage or its URL is null.
            val topLink = if (ScreenUtils.getScreenWidth() < 750) {
                card.topImage?.imgUrl2x
            } else {
                card.topImage?.imgUrl3x
            }
            visibility = if (topLink == null) View.GONE else View.VISIBLE
            Glide.with(context).load(topLink).into(this)
        }
        with(binding.tvInfo) {
            text = card.infoText
        }
        with(binding.ivBottom) {
            val bottomImageLink = if (ScreenUtils.getScreenWidth() < 750) {
                card.bottomImage?.imgUrl2x
            } else {
                card.bottomImage?.imgUrl3x
            }
            visibility = if (bottomImageLink != null) View.VISIBLE else View.GONE
            Glide.with(context).load(bottomImageLink).into(this)
        }
    }

    private fun updateVisibility(card: AiaAttribute?) {
        // A null card hides the whole fragment layout, not only its images.
        binding.root.visibility = if (card == null) View.GONE else View.VISIBLE
    }
}
