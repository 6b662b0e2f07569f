/*
 * Shows one partner offer. newInstance stores a PartnerX as JSON in the fragment arguments, and
 * onViewCreated parses it back, loads the logo with Glide and fills in the offer name, validity
 * and claim text. The offer button sends the partner link through the injected DeeplinkNavigator,
 * either as an in-app deeplink or as a website. A ZayPresenter is created and attached once the
 * activity exists, and errors come back to showError as toasts.
 */
package mm.cws.telenor.app.mvp.view.telenorzay

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import javax.inject.Inject
import mm.cws.telenor.app.R
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.telenor_zay.PartnerX
import mm.cws.telenor.app.mvp.model.telenor_zay.TelenorZayResponse
import mm.cws.telenor.app.mvp.presenter.zay.ZayPresenter
import mm.cws.telenor.app.utils.AppUtils

class ZayDetailsFragment : HiltZayDetailsFragment(), ZayView {

    /**
     * Built in onActivityCreated from the base class's dataManager. Because it is lateinit,
     * reading it before then throws.
     */
    private lateinit var mPresenter: ZayPresenter<ZayView>

    @Inject
    lateinit var deeplinkNavigator: DeeplinkNavigator

    /**
     * Gson returns null for an empty string, so this stays null when the argument is missing, and
     * the screen then shows empty text.
     */
    private var partner: PartnerX? = null

    private fun openPartnerLink() {
        partner?.let {
            // Links containing this host open in-app as a Uri. Any other non-null link opens as a
            // website, with isExternal defaulting to 0. A null link does nothing.
            if (it.link?.contains("mytm.telenor.com.mm") == true) {
                val uri = Uri.parse(it.link)
                deeplinkNavigator.openDeeplink(uri)
            } else {
                it.link?.let { it1 ->
                    deeplinkNavigator.openWebsite(it1, it.name, it.isExternal ?: 0, it.consentPopUpForCharging?.toGlobalConsentPopup())
                }

            }
        }

    }

    override fun showError(error: String?) {
        // A detached fragment or a missing view skips the toast.
        if (isAdded && view != null) {
            // Null or empty error text falls back to a generic message.
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onZayResponse(data: TelenorZayResponse) {
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter = ZayPresenter(dataManager)
        // The presenter can report back through onZayResponse or showError only after this view is
        // attached.
        mPresenter.attachView(this)
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the base screen state and subtitle match this page after
        // returning from elsewhere.
        setProgressVisible(true)
        setButtonEnabled(true)
        setRefreshing(true)
        setSubtitle(getString(R.string.telenor_zay))
        setFabVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This key must match the one written in newInstance.
        val partnerModelString = arguments?.getString("PARTNER_OFFER_MODEL", "") ?: ""
        partner = Gson().fromJson(partnerModelString, PartnerX::class.java)

        // Wide screens get the 3x logo, others the 2x one
        val screenWidth = AppUtils.getScreenWidth(requireContext())
        if (screenWidth > 750) {
            Glide.with(requireContext())
                .load(partner?.partnerImage?.logoImage3x ?: "").into(
                requireView().findViewById<ImageView>(R.id.partnerLogo)
            )
        } else {
            Glide.with(requireContext())
                .load(partner?.partnerImage?.logoImage2x ?: "").into(
                requireView().findViewById<ImageView>(R.id.partnerLogo)
            )
        }
        requireView().findViewById<TextView>(R.id.offerName).text = partner?.offerName ?: ""

        requireView().findViewById<TextView>(R.id.validity).text = partner?.validity ?: ""

        requireView().findViewById<TextView>(R.id.claimText).text = partner?.claimText ?: ""

        requireView().findViewById<Button>(R.id.offerButton).setOnClickListener {
            openPartnerLink()
        }
    }

    companion object Factory {

        /**
         * The model travels as a JSON string, so any field Gson serializes reaches onViewCreated.
         */
        fun newInstance(model: PartnerX): ZayDetailsFragment {
            val bundle = Bundle().apply {
                putString("PARTNER_OFFER_MODEL", Gson().toJson(model))
            }
            return ZayDetailsFragment().apply { arguments = bundle }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_telenor_zay_details
    }



}
