/*
 * Shows the cinema subscription offer and runs the subscribe flow. Status is requested when the
 * fragment is created, and again whenever a "RESULT" fragment result reports success. The view
 * model then publishes an attribute, which sets the texts and buttons, and a navigation target,
 * which either opens the OTP screen or shows a dialog. Either button asks for confirmation in a
 * popup before the subscription change is sent.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.binding.CinemaSubscriptionBinding
import mm.cws.telenor.app.cinema.data.model.CinemaSubscriptionAttribute
import mm.cws.telenor.app.cinema.data.model.SubscriptionRequestBody
import mm.cws.telenor.app.cinema.ui.CinemaViewModel
import mm.cws.telenor.app.cinema.ui.NavigationTarget

class CinemaSubscriptionFragment : BaseBindingFragment<CinemaSubscriptionBinding>() {

    /**
     * Scoped to the fragment, so the loaded status survives view recreation but not the fragment
     * itself.
     */
    private val viewModel: CinemaViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CinemaSubscriptionBinding.inflate(inflater, container, false)

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    /**
     * Only NAVIGATE_TO_OTP navigates, and a missing requestId is passed as -1. Any other target,
     * null included, becomes a dialog built from its title and message.
     */
    private fun navigate(navigation: NavigationTarget?) {
        if (navigation == NavigationTarget.NAVIGATE_TO_OTP) {
            val requestId = navigation.requestId
            val action = CinemaOtpFragmentDirections.actionToCinemaOtpFragment(requestId ?: -1)
            navigateTo(action)
        } else {
            showDialog(navigation?.title, navigation?.message)
        }
    }

    /**
     * A null attribute hides the whole container. Otherwise actionType picks the controls: 0 shows
     * the subscription button layout, 1 shows an enabled subscribe button, 2 shows it disabled,
     * and any other value hides both.
     */
    private fun showSubscription(data: CinemaSubscriptionAttribute?) {
        binding.containerView.visibility = if (data == null) View.GONE else View.VISIBLE
        data ?: return

        val actionType = data.actionType
        binding.titleText.text = data.title
        binding.messageText.text = data.message
        binding.layoutSubscriptionButton.visibility = if (actionType == 0) View.VISIBLE else View.GONE
        binding.btnSubscribe.visibility = if (actionType in 1..2) View.VISIBLE else View.GONE
        binding.btnSubscribe.isEnabled = actionType == 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkSubscriptionStatus()
        // The status is checked again only when the message equals "success", ignoring case. A
        // missing or different message changes nothing.
        setFragmentResultListener("RESULT") { requestKey: String, bundle: Bundle ->
            if (bundle.getString("message")?.lowercase() == "success") {
                viewModel.checkSubscriptionStatus()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is reset each time the view is destroyed, before any new view observes
        // it.
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAction.setOnClickListener {
            onSubscribeClicked(it)
        }

        binding.btnSubscribe.setOnClickListener {
            onSubscribeClicked(it)
        }

        viewModel.subscriptionAttribute.observe(viewLifecycleOwner, this::showSubscription)
        viewModel.navigation.observe(viewLifecycleOwner, this::navigate)
    }

    /**
     * Both buttons share this handler. Without a loaded attribute or a confirmPopup it does
     * nothing. The request body uses the attribute read at click time.
     */
    private fun onSubscribeClicked(view: View) {
        val attribute = viewModel.subscriptionAttribute.value
        attribute ?: return

        val confirmPopup = attribute.confirmPopup
        confirmPopup?.also { popup ->
            showDialog(popup.title, popup.message, true) { dialog, which ->
                val body = SubscriptionRequestBody(
                    subscriptionSource = attribute.subscriptionSource,
                    subscriptionType = attribute.subscriptionType,
                    actionType = attribute.actionType,
                    expTime = attribute.expTime
                )
                viewModel.changeSubscription(body)
            }
        }
    }
}
