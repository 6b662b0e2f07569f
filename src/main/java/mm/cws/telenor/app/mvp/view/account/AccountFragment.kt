/*
 * Shows the account screen: the profile header and SIM registration state, subscriptions, packs
 * and extras, and a list of switchable services, each drawn into its own view block.
 * onActivityCreated builds the presenter, the Facebook callback manager and the enabled-services
 * list, so it must run before any other method here. The presenter reports back through
 * showAccount, showAttributes, onServiceSettingChanged, showServiceSettingResult and
 * showServiceError, and each of these draws only while the fragment is added and has a view.
 * Service switches go through one shared dialog layout that either calls the presenter or clears
 * pending enable values and redraws. Taps that open another screen add a fragment to
 * R.id.container on the back stack, and most of them first pass the data manager's throttle check.
 */
package mm.cws.telenor.app.mvp.view.account

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.PacksExtrasAdapter
import mm.cws.telenor.app.adapter.ServiceSettingsAdapter
import mm.cws.telenor.app.adapter.AccountSubscriptionAdapter
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.FaceBookProfile
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.account.Account
import mm.cws.telenor.app.mvp.model.account.service_setting_change.ServiceSettingChange
import mm.cws.telenor.app.mvp.model.account.service_settings.Attribute
import mm.cws.telenor.app.mvp.presenter.account.AccountPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.account.vas.VasFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidFragment
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ProfilePhotoCache
import org.json.JSONException

class AccountFragment : HiltAccountFragment(), ServiceSettingsView {
    /**
     * Created in onActivityCreated. Most calls use !!, so any presenter call that runs before
     * onActivityCreated throws.
     */
    private var presenter: AccountPresenter? = null
    /**
     * Set only by showAccount, and read again by the click handlers at tap time, so taps always
     * act on the latest account.
     */
    private var account: Account? = null
    /**
     * Built on the first showSubscriptions call and kept. Later binds only hand it the new
     * account.
     */
    private var subscriptionsAdapter: AccountSubscriptionAdapter? = null
    private var packsAdapter: PacksExtrasAdapter? = null
    /**
     * Created in onActivityCreated. onActivityResult forwards login results to it, and that is how
     * the callback registered in loginWithFacebook gets called.
     */
    private var facebookCallbackManager: CallbackManager? = null
    private var loyaltyOpened = false
    /**
     * This must be assigned before a packs-and-extras row with a link is tapped, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var deeplinkNavigator: DeeplinkNavigator
    private var serviceSettingsAdapter: ServiceSettingsAdapter? = null
    /**
     * Filled once in onActivityCreated from the cached app settings, with enable cleared.
     * bindAccount draws it whenever it is not empty.
     */
    private val servicesEnabled = ArrayList<Attribute>()

    // Both buttons reset the pending toggle states and redraw the service list
    private fun showCommonDialog(title: String, message: String, b: ArrayList<Attribute>) {
        val copyUssdDialogBuilder = AlertDialog.Builder(activity, R.style.AlertDialogTransparent)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_layout_common_four, null, false)
        copyUssdDialogBuilder.setView(dialogLayout)
        // Back press and outside taps can't close this dialog, so it closes only through its two
        // buttons.
        copyUssdDialogBuilder.setCancelable(false)
        val copyUssdDialog = copyUssdDialogBuilder.show()

        val mTitle = dialogLayout.findViewById<TextView>(R.id.tvTitle)
        val mDescription = dialogLayout.findViewById<TextView>(R.id.tvDescription)
        // An empty title or message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            mTitle.text = title
        }
        if (!TextUtils.isEmpty(message)) {
            mDescription.text = message

        }

        dialogLayout.findViewById<View>(R.id.imgDismissDialog).setOnClickListener { v ->
            copyUssdDialog.dismiss()
            // This is the same enable reset that onActivityCreated applies, and it runs before the
            // list is bound again.
            for (attribute in b) {
                attribute.enable = null
            }
            showServiceSettings(b)
        }
        dialogLayout.findViewById<View>(R.id.btnOK).setOnClickListener { v ->
            copyUssdDialog.dismiss()
            for (attribute in b) {
                attribute.enable = null
            }
            showServiceSettings(b)
        }
    }


    /**
     * The dialog offers two paths. Confirm saves a profile whose picture field is an empty string,
     * through the same presenter call and callback that a fresh login uses. Cancel starts a new
     * Facebook login instead.
     */
    private fun startFacebookLinking() {
        RemoveFbProfileLinkDialog.show(parentFragmentManager, object : RemoveFbProfileLinkListener {
            override fun onConfirm() {
                val profile = FaceBookProfile()
                profile.fb_data.fb_profile_picture = ""
                presenter!!.saveFacebookProfile(profile, sergeantCallBack)
            }

            override fun onCancel() {
                loginWithFacebook()
            }
        },
        )
    }

    private fun showPacksAndExtras() {
        // The layout manager is replaced on every call. The adapter is built only once.
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvPacksAndExtras).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvPacksAndExtras).isNestedScrollingEnabled = false
        if (packsAdapter == null) {
            // The tapped index i is looked up in the current account's packsAndExtra list, so it
            // has to match the list most recently passed to setAccount.
            packsAdapter = PacksExtrasAdapter(activity, PacksExtrasAdapter.PackListener<Any> { i ->
                if (dataManager?.isThrottleElapsed() != false) {
                    if (!TextUtils.isEmpty(account!!.data.relationships.packsAndExtra[i].link)) {
                        val uri = Uri.parse(account!!.data.relationships.packsAndExtra[i].link)
                        // The host activity must be a BaseDashboardActivity. Otherwise this cast
                        // throws, because the deeplink is handed to that activity's
                        // handleDeeplink.
                        deeplinkNavigator.openDeeplink(
                            uri,
                            consume = (activity as BaseDashboardActivity)::handleDeeplink,
                        )
                    } else {
                        openDefaultPage()
                    }
                }
            },
            )
            requireView().findViewById<RecyclerView>(R.id.rvPacksAndExtras).adapter = packsAdapter
            requireView().findViewById<RecyclerView>(R.id.rvPacksAndExtras).isFocusable = false
        }

        // This runs on every call, so a new account refreshes the rows without building a new
        // adapter.
        packsAdapter!!.setAccount(account)

        // bindAccount hides this block again when the packs list is null or empty.
        requireView().findViewById<View>(R.id.layoutPacksAndExtras).visibility = View.VISIBLE
    }

    /**
     * Unlike the other two lists, the layout manager here is set only when the adapter is first
     * created.
     */
    private fun showServiceSettings(b: ArrayList<Attribute>) {
        if (serviceSettingsAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvServiceSettings).layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.rvServiceSettings).isNestedScrollingEnabled = false
            serviceSettingsAdapter = ServiceSettingsAdapter(
                activity,
                object : ServiceSettingsAdapter.ServiceActionListener<Any> {
                    override fun onAttributeClick(attribute: Attribute) {
                        AppLogger.logTagged("attribute", Gson().toJson(attribute))
                        presenter!!.fetchServiceSettingsStatus(attribute.serviceName, b)
                    }

                    override fun onSwitchToggled(
                        attribute: Attribute?,
                        b: ArrayList<Attribute>?,
                    ) {
                        if (dataManager?.isThrottleElapsed() != false) {
                            // The title is the service label in the data manager's language. It is
                            // an empty string when the attribute is null.
                            val title = attribute?.getServiceLabel(dataManager!!.language) ?: ""
                            // A null enable is passed as 0, so an attribute with no known state
                            // gets a turn-on message.
                            val message = confirmationMessageFor(
                                attribute?.getServiceLabel(dataManager!!.language) ?: "",
                                attribute?.enable ?: 0,
                                attribute?.serviceName ?: "",
                            )
                            // isConfirmation is true and isFromAPi is false here. OK then calls
                            // changeServiceSetting, and the dismiss button fetches that service's
                            // status again.
                            showServiceChangeDialog(title, message, true, attribute?.serviceName ?: "", attribute?.enable, b ?: arrayListOf(), false)
                        }
                    }
                },
            )
            requireView().findViewById<RecyclerView>(R.id.rvServiceSettings).adapter = serviceSettingsAdapter
            requireView().findViewById<RecyclerView>(R.id.rvServiceSettings).isFocusable = false
        }

        // dataManager must be set here. Its language is the labels' language.
        serviceSettingsAdapter!!.setAttributes(b, dataManager!!.language)

        requireView().findViewById<View>(R.id.layoutServiceSettings).visibility = View.VISIBLE
    }

    private fun showSubscriptions() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvSubscriptions).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvSubscriptions).isNestedScrollingEnabled = false
        if (subscriptionsAdapter == null) {
            subscriptionsAdapter = AccountSubscriptionAdapter(
                activity,
                object : AccountSubscriptionAdapter.SubscriptionListener<Any> {
                    // This opens plan details with isSwitchPlan set to false and the chosen plan
                    // id.
                    override fun onPlanSelected(id: Int) {
                        if (dataManager?.isThrottleElapsed() != false) {
                            val b = Bundle()
                            b.putBoolean("isSwitchPlan", false)
                            b.putInt("id", id)
                            parentFragmentManager.beginTransaction().add(R.id.container, PlanDetailsFragment.newInstance(b), "PlanDetailsFragment")
                                .addToBackStack(null)
                                .commit()
                        }
                    }

                    // This opens the data subscriptions for the account's msisdn. When the msisdn
                    // is empty the tap does nothing.
                    override fun onDataClicked() {
                        if (dataManager?.isThrottleElapsed() != false) {
                            AppLogger.logTagged(tag, "planTypeData")
                            if (!TextUtils.isEmpty(account!!.data.attribute.msisdn)) {
                                val bundle = Bundle()
                                bundle.putString("planType", "data")
                                bundle.putString("msisdn", account!!.data.attribute.msisdn)
                                parentFragmentManager.beginTransaction().add(
                                    R.id.container,
                                    SubscriptionFragment.newInstance(bundle),
                                    "SubscriptionFragment",
                                ).addToBackStack(null).commit()
                            }
                        }
                    }

                    // Same as onDataClicked but with planType "voice". Here the log line is
                    // written before the throttle check.
                    override fun onVoiceClicked() {
                        AppLogger.logTagged(tag, "planTypeVoice")
                        if (dataManager?.isThrottleElapsed() != false) {
                            if (!TextUtils.isEmpty(account!!.data.attribute.msisdn)) {
                                val bundle = Bundle()
                                bundle.putString("planType", "voice")
                                bundle.putString("msisdn", account!!.data.attribute.msisdn)
                                parentFragmentManager.beginTransaction()
                                    .add(R.id.container, SubscriptionFragment.newInstance(bundle), "SubscriptionFragment")
                                    .addToBackStack(null)
                                    .commit()
                            }
                        }
                    }
                },
            )
            requireView().findViewById<RecyclerView>(R.id.rvSubscriptions).adapter = subscriptionsAdapter
            requireView().findViewById<RecyclerView>(R.id.rvSubscriptions).isFocusable = false
        }
        // Passing the account again on each bind refreshes the subscription rows.
        subscriptionsAdapter!!.setAccount(account)

        requireView().findViewById<View>(R.id.layoutSubscriptions).visibility = View.VISIBLE
    }

    /**
     * Only a registered account with a name sends its data on. Worked cases: account null →
     * ProfileFragment with no arguments. Empty name → no arguments. Name present and registered
     * false or null → no arguments. Name present and registered true → the account as JSON.
     */
    private fun openProfileDetails() {
        if (dataManager?.isThrottleElapsed() != false) {
            if (account != null) {
                if (!TextUtils.isEmpty(account!!.data.attribute.name)) {
                    val bundle = Bundle()
                    bundle.putString("account", Gson().toJson(account))
                    if (account!!.data.attribute.registered == true) {
                        openProfileDetailsFragment(bundle)
                        return
                    }
                    openProfileDetailsFragment(null)
                    return
                }
            }
            openProfileDetailsFragment(null)
        }
    }

    private fun loginWithFacebook() {
        // Logging out first means every link attempt starts a new login rather than reusing an
        // existing session.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            listOf("email", "public_profile"),
        )
        // The callback is registered after the login starts. That works because the result only
        // arrives later, through onActivityResult and facebookCallbackManager.
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            FacebookLoginCallback("Facebook-Linking", this),
        )
    }

    /**
     * enable 1 means the service is on now, so the message asks to turn it off. Any other value
     * asks to turn it on. For "dnd" and "roaming" the label line is added only when language is
     * "en", and other languages get the resource text alone. Every other service always gets the
     * label line. Example with "en", label "Roaming" and enable 1: the turn_off_roaming text, a
     * newline, then "Roaming?".
     */
    private fun confirmationMessageFor(
        serviceLabel: String,
        enable: Int,
        serviceName: String,
    ): String {
        var description: String
        // The label is written to the log under a fixed tag before the message is built.
        AppLogger.logTagged("getServiceSettingChangeConfirmationDescription", serviceLabel)
        when (enable) {
            // In each two-line branch, trimIndent drops the blank first and last lines and the
            // shared leading spaces. That leaves exactly two lines with no indentation.
            1 -> when (serviceName) {
                "dnd" -> description = if (dataManager?.language == "en") {
                    """
     ${getString(R.string.service_settings_change_confirmation_turn_off_dnd)}
     $serviceLabel?
     """.trimIndent()
                } else {
                    getString(R.string.service_settings_change_confirmation_turn_off_dnd)
                }
                "roaming" -> description = if (dataManager?.language == "en") {
                    """
     ${getString(R.string.service_settings_change_confirmation_turn_off_roaming)}
     $serviceLabel?
     """.trimIndent()
                } else {
                    getString(R.string.service_settings_change_confirmation_turn_off_roaming)
                }
                else -> description = """
     ${getString(R.string.service_settings_change_confirmation_turn_off)}
     $serviceLabel?
     """.trimIndent()
            }
            else -> when (serviceName) {
                "dnd" -> description = if (dataManager?.language == "en") {
                    """
     ${getString(R.string.service_settings_change_confirmation_turn_on_dnd)}
     $serviceLabel?
     """.trimIndent()
                } else {
                    getString(R.string.service_settings_change_confirmation_turn_on_dnd)
                }
                "roaming" -> description = if (dataManager?.language == "en") {
                    """
     ${getString(R.string.service_settings_change_confirmation_turn_on_roaming)}
     $serviceLabel?
     """.trimIndent()
                } else {
                    getString(R.string.service_settings_change_confirmation_turn_on_roaming)
                }
                else -> description = """
     ${getString(R.string.service_settings_change_confirmation_turn_on)}
     $serviceLabel?
     """.trimIndent()
            }
        }
        return description
    }

    /**
     * flowTag labels the log lines. The fragment reference gives access to its presenter and
     * sergeantCallBack once the Graph response comes back.
     */
    private class FacebookLoginCallback(private val flowTag: String, private val f: AccountFragment) : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            AppLogger.logInfo(flowTag, "LoginResult.onSuccess: $loginResult")
            // The Graph "me" response is handled inside this lambda. A null data object ends the
            // lambda silently, and nothing is saved.
            val request = GraphRequest.newMeRequest(
                loginResult.accessToken,
            ) { data, response ->
                if (data == null) return@newMeRequest

                try {
                    // getJSONObject and getString throw JSONException when a key is missing, so a
                    // missing picture, data, url, id or email skips the save entirely. For
                    // example, no email in the response means no profile is saved.
                    val pic = data.getJSONObject("picture")
                    val picData = pic.getJSONObject("data")
                    val url = picData.getString("url")
                    AppLogger.logTagged("facebook", data.getString("id"))

                    val fbprofile = FaceBookProfile()

                    fbprofile.fb_data.fb_email = data.getString("email")
                    fbprofile.fb_data.fb_profile_picture = url
                    if ("live" == "staging") {
                        AppLogger.logInfo(flowTag, "FB onSuccess: $data")
                        println("FB-Profile: $data")
                    }
                    // This runs asynchronously after onSuccess has returned, so the fragment's
                    // presenter must still be set at that point.
                    f.presenter!!.saveFacebookProfile(fbprofile, f.sergeantCallBack)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    AppLogger.logTagged("facebook", "failed " + e.message)
                    if ("live" == "staging") {
                        AppLogger.logInfo(flowTag, "JSONException: " + e.message)
                    }
                }
            }
            val parameters = Bundle()
            // picture.type(large) asks for the larger picture. Its URL is read from
            // picture.data.url.
            parameters.putString("fields", "id,first_name,last_name,email,picture.type(large)")
            request.parameters = parameters
            request.executeAsync()
        }

        /**
         * A cancelled login only writes a log line. Nothing is saved and the session is left as it
         * is.
         */
        override fun onCancel() {
            AppLogger.logTagged("facebook", "onCancel")
        }

        override fun onError(exception: FacebookException) {
            exception.printStackTrace()
            AppLogger.logTagged("facebook", "onError " + exception.message)
            AppLogger.logTagged("facebook", "onError " + exception.localizedMessage)
            if ("live" == "staging") {
                AppLogger.logError(flowTag, "FB onError: ", exception)
                println("FB-Error: " + exception.message)
            }
            // Every error path ends by logging out of the Facebook session.
            LoginManager.getInstance().logOut()
        }
    }

    /**
     * Nothing is drawn when the fragment is detached, has no view, or has no account data.
     * Sections are shown or hidden one at a time: for example, one subscription and an empty packs
     * list show subscriptions and hide packs. A null relationships object hides both sections.
     */
    private fun bindAccount() {
        if (isAdded && view != null) {
            if (account != null && account!!.data != null) {
                if (account!!.data.attribute != null) {
                    bindAccountDetails()
                }
                if (account!!.data.relationships != null) {
                    if (account!!.data.relationships.subscriptions != null && account!!.data.relationships.subscriptions.isNotEmpty()) {
                        showSubscriptions()
                    } else {
                        requireView().findViewById<View>(R.id.layoutSubscriptions).visibility = View.GONE
                    }
                    if (account!!.data.relationships.packsAndExtra != null && account!!.data.relationships.packsAndExtra.isNotEmpty()) {
                        showPacksAndExtras()
                    } else {
                        requireView().findViewById<View>(R.id.layoutPacksAndExtras).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<View>(R.id.layoutPacksAndExtras).visibility = View.GONE
                    requireView().findViewById<View>(R.id.layoutSubscriptions).visibility = View.GONE
                }

                // The service list comes from the app settings, not from the account, so it is
                // drawn even when relationships is null.
                if (servicesEnabled.isNotEmpty()) {
                    showServiceSettings(servicesEnabled)
                }
            }
        }
    }

    /**
     * The blocks below run in order, and later blocks overwrite views set by earlier ones. For
     * example, registrationStatus 1 replaces the name and the SIM status text chosen by the
     * registered block.
     */
    private fun bindAccountDetails() {
        // Resource lookups and the view finds below need the fragment to still be attached to an
        // activity.
        if (activity == null) return

        val attribute = account!!.data.attribute

        val name = attribute.name
        if (!TextUtils.isEmpty(name)) {
            requireView().findViewById<TextView>(R.id.tvName).text = name
            // A non-empty name is also stored in the data manager through setProfileName.
            dataManager!!.setProfileName(name!!)
        } else {
            requireView().findViewById<TextView>(R.id.tvName).text = getString(R.string.telenor_user)
        }
        // The photo is loaded from ProfilePhotoCache, shown as a circle, with the round logo
        // displayed until it loads.
        Glide.with(requireView().findViewById<ImageView>(R.id.imgProfile))
            .load(ProfilePhotoCache.getProfilePhoto())
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.tm_logo_round)
            .into(requireView().findViewById<ImageView>(R.id.imgProfile))

        val msisdn = attribute.msisdn
        if (!TextUtils.isEmpty(msisdn)) {
            requireView().findViewById<TextView>(R.id.tvMsisdn).text = msisdn
        }
        val starStatus = attribute.starStatus
        if (!TextUtils.isEmpty(starStatus)) {
            requireView().findViewById<TextView>(R.id.tvStarStatus).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvStarStatus).text = starStatus
        } else {
            requireView().findViewById<TextView>(R.id.tvStarStatus).visibility = View.GONE
        }
        // registered true shows the linked-SIM look and the Facebook link icon. false shows the
        // incomplete-registration look and hides the icon. null only hides the SIM status line.
        if (attribute.registered != null) {
            if (attribute.registered == true) {
                requireView().findViewById<TextView>(R.id.tvRegistrationAction).setText(R.string.change_sim_ownership)
                requireView().findViewById<ImageView>(R.id.imgLinkFacebook).visibility = View.VISIBLE
                val d1 = activity?.resources?.getDrawable(R.drawable.info_icon)
                requireView().findViewById<TextView>(R.id.tvSimStatus).setCompoundDrawablesWithIntrinsicBounds(d1, null, null, null)
                requireView().findViewById<TextView>(R.id.tvSimStatus).text = activity?.resources?.getString(R.string.your_sim_is_registered)
                requireView().findViewById<TextView>(R.id.tvSimStatus).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.layoutSimCard).background = activity?.resources?.getDrawable(R.drawable.bg_white_corner_6dp)
                requireView().findViewById<ImageView>(R.id.imgProfileHeader).background = activity?.resources?.getDrawable(R.drawable.bg_profile_top_0dp)
            } else {
                requireView().findViewById<TextView>(R.id.tvRegistrationAction).setText(R.string.complete_your_registration)
                requireView().findViewById<ImageView>(R.id.imgLinkFacebook).visibility = View.GONE
                val d1 = activity?.resources?.getDrawable(R.drawable.icon_exclamation)
                requireView().findViewById<TextView>(R.id.tvSimStatus).setCompoundDrawablesWithIntrinsicBounds(d1, null, null, null)
                requireView().findViewById<TextView>(R.id.tvSimStatus).text = activity?.resources?.getString(R.string.your_sim_is_registered_with)
                requireView().findViewById<TextView>(R.id.tvSimStatusDetail).text = activity?.resources?.getString(R.string.incomplete_information)
                requireView().findViewById<TextView>(R.id.tvSimStatusDetail).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSimStatus).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.layoutSimCard).background = activity?.resources?.getDrawable(R.drawable.bg_account_sim_not_registered)
                requireView().findViewById<ImageView>(R.id.imgProfileHeader).background = activity?.resources?.getDrawable(R.drawable.bg_profile_top_0dp_unregistered)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvSimStatus).visibility = View.GONE
        }
        // Status 1 hides the profile details row and the Facebook icon, and puts the in-progress
        // texts into the name and SIM status views.
        if (attribute.registrationStatus != null && attribute.registrationStatus == 1) {
            requireView().findViewById<RelativeLayout>(R.id.layoutSimCard).background = activity?.resources?.getDrawable(R.drawable.bg_white_corner_6dp)
            val d1 = activity?.resources?.getDrawable(R.drawable.icon_exclamation)
            requireView().findViewById<TextView>(R.id.tvSimStatus).setCompoundDrawablesWithIntrinsicBounds(d1, null, null, null)
            requireView().findViewById<TextView>(R.id.tvSimStatus).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutProfileDetails).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgLinkFacebook).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvName).text = activity?.resources?.getString(R.string.sim_registration_in_progress)
            requireView().findViewById<TextView>(R.id.tvSimStatus).text = activity?.resources?.getString(R.string.sim_registration_in_progress_msg)
            requireView().findViewById<TextView>(R.id.tvSimStatusDetail).text = activity?.resources?.getString(R.string.sim_registration_in_progress_msg2)
            requireView().findViewById<TextView>(R.id.tvSimStatusDetail).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutSimStatus).background = activity?.resources?.getDrawable(R.drawable.bg_sim_reg_submitted_corner_6dp)
        }
        // A null eligibleNow leaves the shop-postpaid row at whatever visibility it already has.
        if (attribute.eligibleNow != null) {
            if (attribute.eligibleNow == true) {
                requireView().findViewById<RelativeLayout>(R.id.layoutShopPostpaid).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.layoutShopPostpaid).visibility = View.GONE
            }
        }
        if (dataManager?.simRegistrationStatus == 1) {
            requireView().findViewById<LinearLayout>(R.id.layoutProfileDetails).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutProfileDetails).visibility = View.VISIBLE
        }
        // This check runs last, so it sets the final visibility of layoutProfileDetails.
        // simRegistration 0 hides the row. null or any other value shows it.
        if (account!!.data.app_settings.simRegistration != null && account!!.data.app_settings.simRegistration == 0) {
            requireView().findViewById<LinearLayout>(R.id.layoutProfileDetails).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutProfileDetails).visibility = View.VISIBLE
        }
    }



    /**
     * Nothing opens until an account has been loaded.
     */
    override fun openLoyaltyHome() {
        if (dataManager?.isThrottleElapsed() != false) {
            if (account == null) return

            loyaltyOpened = true
            parentFragmentManager.beginTransaction().add(R.id.container, LoyaltyHomeFragment.newInstance(), "LoyaltyHomeFragment")
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The same callback is passed to fetchAppSettings and to saveFacebookProfile, so both requests
     * share these handlers. Three handlers only write logs. goForward clears the data manager's
     * saved data and fetches the app settings again with this same callback.
     */
    val sergeantCallBack: MyTmSergeantCallBack =
        object : MyTmSergeantCallBack {
            override fun onMaintananceModeOn() {
                AppLogger.logTagged(tag, "onMaintananceModeOn")
            }

            override fun onMaintananceModeOff() {
                AppLogger.logTagged(tag, "onMaintananceModeOff")
            }

            override fun onRemoteFailed() {
                AppLogger.logTagged(tag, "onRemoteFailed")
            }

            override fun goForward() {
                AppLogger.logTagged(tag, "goForward")
                dataManager?.resetAllSavedData()
                presenter!!.fetchAppSettings(this)
            }
        }

    /**
     * An account that arrives while the fragment is detached is dropped rather than stored.
     */
    override fun showAccount(account: Account) {
        if (isAdded && view != null) {
            this.account = account

            bindAccount()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val params = Bundle()
        // user_id goes into the Account_View event only when a cached user id exists.
        // facebookEventLogger must be set before this line.
        if (dataManager?.cachedUserId != null) {
            val user_id = dataManager?.cachedUserId!!
            params.putInt("user_id", user_id.toInt())
        }
        AnalyticsTracker.logEvent(facebookEventLogger!!, firebaseAnalytics, params, "Account_View")

        // The presenter must be attached before onResume, which is the first place that calls it.
        presenter = AccountPresenter(dataManager)
        presenter?.attachView(this)

        facebookCallbackManager = CallbackManager.Factory.create()

        val attributes = dataManager?.appSettings?.data?.attributes?.servicesEnabled

        // Each enable is cleared after copying, so the first drawn list starts with no switch
        // values from the cache.
        if (attributes != null && attributes.isNotEmpty()) {
            servicesEnabled.addAll(attributes)
            for (attribute in servicesEnabled) {
                attribute.enable = null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the login callback from loginWithFacebook would never be
        // called.
        if (facebookCallbackManager != null) facebookCallbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each resume resets the presenter's retry count and then fetches the app settings again
     * through sergeantCallBack.
     */
    override fun onResume() {
        super.onResume()

        presenter?.resetRetryCount()
        presenter?.fetchAppSettings(sergeantCallBack)
    }

    /**
     * The profile photo and the Facebook icon both lead to onLinkAccountClicked. The other rows
     * each open their own screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.layoutShopPostpaid).setOnClickListener { v -> openShopPostpaid() }
        requireView().findViewById<RelativeLayout>(R.id.layoutLoyalty).setOnClickListener { v -> openLoyaltyHome() }
        requireView().findViewById<LinearLayout>(R.id.layoutProfileDetails).setOnClickListener { v -> openProfileDetails() }
        requireView().findViewById<LinearLayout>(R.id.layoutManageAccount).setOnClickListener { v -> openManageAccount() }
        requireView().findViewById<ImageView>(R.id.imgProfile).setOnClickListener { v -> onLinkAccountClicked() }
        requireView().findViewById<ImageView>(R.id.imgLinkFacebook).setOnClickListener { v -> onLinkAccountClicked() }
        requireView().findViewById<LinearLayout>(R.id.layoutRegisteredSim).setOnClickListener { v -> openLoyaltyRegistration() }
    }

    /**
     * Unlike most other openers here, this one has no throttle check.
     */
    private fun openLoyaltyRegistration() {
        parentFragmentManager.beginTransaction()
            .add(R.id.container, RegisteredSimFragment.newInstance(), "LoyaltyHomeFragment")
            .addToBackStack(null)
            .commit()
    }

    // The profile screen reads the account, as JSON, from its "account" argument.
    private fun openProfileDetailsFragment(bundle: Bundle?) {
        parentFragmentManager.beginTransaction()
            .add(R.id.container, ProfileFragment().apply { arguments = bundle }, "ProfileFragment")
            .addToBackStack(null)
            .commit()
    }

    // A packs-and-extras row without a link opens the value-added services screen.
    private fun openDefaultPage() {
        parentFragmentManager.beginTransaction()
            .add(R.id.container, VasFragment(), "VasFragment")
            .addToBackStack(null)
            .commit()
    }

    private fun openShopPostpaid() {
        if (dataManager?.isThrottleElapsed() != false) {
            parentFragmentManager.beginTransaction().add(R.id.container, ShopPostpaidFragment.newInstance(), "ShopPostpaidFragment")
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * This opens the account management page in a Custom Tab, using a cross icon as the close
     * button.
     */
    private fun openManageAccount() {
        if (dataManager?.isThrottleElapsed() != false) {
            val builder = CustomTabsIntent.Builder()
            val icon = BitmapFactory.decodeResource(resources, R.drawable.icon_cross)
            builder.setCloseButtonIcon(icon)
            val customTabsIntent = builder.build()

            customTabsIntent.launchUrl(requireActivity(), Uri.parse("https://manage.account-portal.example/"))
        }
    }

    /**
     * Only a registered account reacts. With no cached profile photo it starts a Facebook login.
     * With a cached photo it shows the remove-or-relink dialog. Exceptions are printed and then
     * dropped.
     */
    private fun onLinkAccountClicked() {
        if (dataManager?.isThrottleElapsed() != false) {
            if (account != null && account!!.data.attribute.registered == true) {
                try {
                    if (TextUtils.isEmpty(ProfilePhotoCache.getProfilePhoto())) {
                        loginWithFacebook()
                    } else {
                        startFacebookLinking()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * isFromAPi decides what both buttons do. When it is true, they only clear enable on every
     * attribute and redraw the list. When it is false, dismiss fetches the service's status again,
     * and OK either toggles the setting (when isConfirmation is true) or fetches the status again.
     */
    private fun showServiceChangeDialog(
        title: String,
        message: String,
        isConfirmation: Boolean,
        serviceName: String,
        enable: Int?,
        serviceSettings: ArrayList<Attribute>,
        isFromAPi: Boolean,
    ) {
        val copyUssdDialogBuilder = AlertDialog.Builder(activity, R.style.AlertDialogTransparent)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_layout_common_four, null, false)
        copyUssdDialogBuilder.setView(dialogLayout)
        copyUssdDialogBuilder.setCancelable(false)
        val copyUssdDialog = copyUssdDialogBuilder.show()

        val mTitle = dialogLayout.findViewById<TextView>(R.id.tvTitle)
        val mDescription = dialogLayout.findViewById<TextView>(R.id.tvDescription)
        mTitle.text = title
        mDescription.text = message

        // When isFromAPi is false, dismissing makes the presenter fetch the real state again, so
        // the list doesn't keep a switch position that was never sent.
        dialogLayout.findViewById<View>(R.id.imgDismissDialog).setOnClickListener { v ->
            copyUssdDialog.dismiss()
            if (isFromAPi) {
                for (attribute in serviceSettings) {
                    attribute.enable = null
                }
                showServiceSettings(serviceSettings)
            } else {
                presenter!!.fetchServiceSettingsStatus(serviceName, serviceSettings)
            }
        }
        dialogLayout.findViewById<View>(R.id.btnOK).setOnClickListener { v ->
            copyUssdDialog.dismiss()
            if (isFromAPi) {
                for (attribute in serviceSettings) {
                    attribute.enable = null
                }
                showServiceSettings(serviceSettings)
            } else {
                if (isConfirmation) {
                    // Toggle: anything other than "on" (1) is switched on, "on" is switched off
                    if (enable == null || enable != 1) {
                        presenter!!.changeServiceSetting(serviceName, 1, serviceSettings)
                    } else {
                        presenter!!.changeServiceSetting(serviceName, 0, serviceSettings)
                    }
                } else {
                    presenter!!.fetchServiceSettingsStatus(serviceName, serviceSettings)
                }
            }
        }
    }

    /**
     * The presenter's list is drawn only while the fragment is added and has a view.
     */
    override fun showAttributes(servicesEnabled: ArrayList<Attribute>) {
        if (isAdded && view != null) showServiceSettings(servicesEnabled)
    }

    /**
     * The log tag used by the subscription handlers and sergeantCallBack.
     */
    private val tag = "AccountFragment"
    override fun showServiceError(msg: String) {
        if (isAdded && view != null) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The dialog appears only when both title and message are non-empty. It is passed
     * isConfirmation false and enable null, so OK never sends another change. It only fetches the
     * status again or, when isFromAPi is true, resets and redraws.
     */
    override fun onServiceSettingChanged(
        serviceSettingChange: ServiceSettingChange,
        serviceSettings: ArrayList<Attribute>,
        serviceName: String,
        isFromAPi: Boolean,
    ) {
        if (isAdded && view != null) {
            if (!TextUtils.isEmpty(serviceSettingChange.data.attribute.title) &&
                !TextUtils.isEmpty(serviceSettingChange.data.attribute.message)
            ) {
                val title = serviceSettingChange.data.attribute.title
                val message = serviceSettingChange.data.attribute.message
                showServiceChangeDialog(title, message, false, serviceName, null, serviceSettings, isFromAPi)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account
    }

    /**
     * An empty message shows nothing. Otherwise the result goes to showCommonDialog, where either
     * button clears enable and redraws the list.
     */
    override fun showServiceSettingResult(
        title: String,
        msg: String,
        serviceSettings: ArrayList<Attribute>,
    ) {
        if (isAdded && view != null && !TextUtils.isEmpty(msg)) {
            AppLogger.logTagged("onChangeRequestFailed", msg)
            showCommonDialog(title, msg, serviceSettings)
        }
    }

    companion object Factory {
        /**
         * This takes no arguments, so a new instance starts with an empty state until
         * onActivityCreated runs.
         */
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}
