/*
 * Loads one card by id through the activity-scoped CardViewModel and acts on its first item's link
 * when the data arrives, without displaying the card. The id comes from the navigation argument,
 * or from the launching URI when that argument is null.
 */
package mm.cws.telenor.app.card

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentCardBinding
import mm.cws.telenor.app.card.data.attributes.CardData
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.openBrowser

class CardFragment : BaseBindingFragment<FragmentCardBinding>() {
    private val args: CardFragmentArgs by navArgs()
    private val cardViewModel: CardViewModel by activityViewModels()

    override fun getViewModel(): BaseViewModel {
        return cardViewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCardBinding {
        return FragmentCardBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        cardViewModel.cardItem.observe(viewLifecycleOwner, ::onCardDataLoaded)
        // Observing comes before loading. In linkCardId, ?id=42 and /card/42 both give 42. ?id=
        // gives an empty string, which beats the path and then fails the check, so the result is
        // null. With no card segment, indexOf returns -1 and the first segment is tried.
        cardViewModel.loadCardById(args.cardId ?: linkCardId())
    }

    /** A card opened from a link has no card_id argument: the link carries it ("card/{id}" or "?id="). */
    private fun linkCardId(): String? = activity?.intent?.data?.let { uri ->
        uri.getQueryParameter("id") ?: uri.pathSegments.let { it.getOrNull(it.indexOf("card") + 1) }
    }?.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }

    // Links to the app's own host are stored as a deep link and handed to the dashboard;
    // any other link is opened after the consent pop-up
    private fun onCardDataLoaded(data: CardData?) {
        // Null data, an empty item list or a null link does nothing, and later items are ignored.
        val item = data?.items?.firstOrNull() ?: return
        val uri = item.link?.toUri() ?: return
        if (uri.host == "deeplink.operator.example") {
            UserSession.dataManager.deepLinkUri = uri
            val context = activity ?: return
            val intent = Intent(context, DashboardMainActivity::class.java).apply {
                // Clearing the task removes this activity, so the dashboard starts fresh with the
                // URI already stored.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        } else {
            showConsentPopUp(item.consentPopUpForCharging) {
                // A value of 0 opens the in-app web view, titled by the card title or the app
                // name. Any other value opens a browser and posts status 6.
                if (item.linkInApp == 0) {
                    val args = CardFragmentDirections.actionToWebView(data.title ?: getString(R.string.app_name), item.link)
                    navigateTo(args)
                } else {
                    context?.openBrowser(item.link)
                    cardViewModel.postStatusCode(6)
                }
            }
        }
    }

}
