/*
 * Runs the local sign-in screen: it inflates the layout, watches the view model's loader state and
 * signed-in attribute, and reacts to each. Loader states switch between a plain and a "pretty"
 * loading layout. An arriving Attribute is recorded in the session and offer storage before the
 * app moves on with proceedAfterLogin. The messenger button opens an external chat link.
 */
package mm.cws.telenor.app.local_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide

import java.util.Date

import mm.cws.telenor.app.BaseActivity
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.ActivityLayoutBinding
import mm.cws.telenor.app.local_auth.data.model.VisibilityMode
import mm.cws.telenor.app.local_auth.util.getMvpModel
import mm.cws.telenor.app.mvp.model.jwt.Attribute
import mm.cws.telenor.app.network2.ApiServiceProvider
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.hideKeyboard
import mm.cws.telenor.app.utils.logEventDigital
import mm.cws.telenor.app.utils.openUrl

internal class LocalAuthActivity : BaseActivity() {

	/**
	 * Assigned only in createContentView; reading it before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ActivityLayoutBinding
	private val viewModel by viewModels<LocalAuthViewModel>()

	/**
	 * Maps each state to a loader call; a null or unmatched value falls to the empty else branch
	 * and changes nothing.
	 */
	private fun handleLoaderState(loaderState: VisibilityMode?) {
		when (loaderState) {
			VisibilityMode.Show -> {
				showLoader()
			}
			VisibilityMode.Hide -> {
				hideLoader()
			}
			VisibilityMode.ShowPretty -> {
				showLoader(true)
			}
			VisibilityMode.HidePretty -> {
				hideLoader(true)
			}
			else -> {

			}
		}
	}

	// Stores the logged-in user's attributes and continues into the app
	private fun handleAttribute(attribute: Attribute) {
		// Only the value 1 counts as a sign-up; null or any other number skips the event.
		if (attribute.isSignUp == 1) {
			AnalyticsTracker.logEvent("sign_up")
		}
		// The refreshed token is saved before the provider reset, and the offer calls below read
		// UserSession.parentToken after this save.
		UserSession.saveRefreshedToken(attribute)
		ApiServiceProvider.reset()

		if (attribute.referralPopup != null) {
			getMvpModel(this).saveReferralPopup(attribute.referralPopup)
		}
		if (attribute.isSpecialOfferEligible != null) {
			val specialOfferEligible = attribute.isSpecialOfferEligible
			// Only eligibility 1 stores the offer id together with a start time in epoch
			// milliseconds from Date().time.
			if (specialOfferEligible == 1) {
				getMvpModel(this).setFirstTimeLoginOfferId(UserSession.parentToken, attribute.isSpecialOfferEligible)
				getMvpModel(this).setFirstTimeLoginOfferStartTime(UserSession.parentToken, Date().time)
			}
		}

		UserSession.saveToken(attribute)
		proceedAfterLogin(false)
		logEventDigital("Digital_First_Login")
	}

	override fun createContentView(inflater: LayoutInflater): View? {
		// Inflates with the activity's own layoutInflater; the inflater argument is not used.
		binding = ActivityLayoutBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun getNavHostId(): Int? {
		return R.id.nav_host_fragment
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val image = findViewById<ImageView>(R.id.ivProgressPretty)
		val res = R.raw.local_auth_progress
		image.visibility = View.VISIBLE
		Glide.with(image.context).load(res).into(image)

		// Both observers follow this activity's lifecycle, so callbacks stop once it is destroyed.
		viewModel.loaderState.observe(this) { handleLoaderState(it) }
		viewModel.attribute.observe(this) { handleAttribute(it) }

		// Needs binding to be set by createContentView before this point.
		binding.messengerButton.setOnClickListener { openMessengerChat(it) }
		AnalyticsTracker.logEvent("Local_Auth")
	}

	override fun getToolbar(): Toolbar? {
		return binding.toolbar
	}

	/**
	 * Both layouts are hidden first so that at most one loader shows, e.g. Show after ShowPretty
	 * leaves only the plain one visible.
	 */
	fun showLoader(isPretty: Boolean = false) {
		binding.prettyLoadingLayout.visibility = View.GONE
		binding.loadingLayout.root.visibility = View.GONE
		if (isPretty) {
			binding.prettyLoadingLayout.visibility = View.VISIBLE
		} else {
			binding.loadingLayout.root.visibility = View.VISIBLE
		}
	}

	/**
	 * Hides only the chosen layout; hideLoader() with the default leaves the pretty loader as it
	 * was.
	 */
	fun hideLoader(isPretty: Boolean = false) {
		if (isPretty) {
			binding.prettyLoadingLayout.visibility = View.GONE
		} else {
			binding.loadingLayout.root.visibility = View.GONE
		}
	}

	override fun onDestroy() {
		// Uses the default, so only the plain loader is hidden here.
		hideLoader()
		hideKeyboard(this)
		super.onDestroy()
	}

	private fun openMessengerChat(view: View) {
		val link = "http://m.me/ExamplePage"
		openUrl(link)
	}
}
