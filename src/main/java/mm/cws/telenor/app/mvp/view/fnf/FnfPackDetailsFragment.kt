/*
 * Shows one FnF pack offer in detail and lets the user confirm it, either as a new registration or
 * as the last step of a plan migration. When the view is created, bindViews calls readArguments,
 * which picks the flow and finds the matching offer in the data manager's cached FnF attribute. It
 * then fills the headline, banner, paired offer rows, insurance heading and terms. The Next button
 * routes by flow to the presenter: registerFnf for registration, fetchAccountInfo for migration.
 * The presenter is built and attached in onActivityCreated and reports back through showOtpInput
 * and showError.
 */
package mm.cws.telenor.app.mvp.view.fnf

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.fnf.FnfOffer
import mm.cws.telenor.app.mvp.fnf.presenter.FnfAccountPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppUtils

class FnfPackDetailsFragment : BaseDashboardFragment(), FnfShareOtpView {

    /**
     * Assigned in onActivityCreated; the confirm paths and showOtpInput read it, so using it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: FnfAccountPresenter<FnfShareOtpView>
    /**
     * Stays null when no cached offer matches the pack type; bindViews then leaves headline and
     * terms empty and skips the banner and offer rows.
     */
    private var offer: FnfOffer? = null

    /**
     * Switched to Migration only by readArguments, and only when FNF_TYPE_KEY is empty and
     * FNF_MIGRATION_PACK_KEY is set.
     */
    private var flow: Flow = Flow.Registation
    /**
     * Set only in the migration flow; while it is empty, trackPlanSuccess does nothing.
     */
    private var migrationStatus: String = ""

    /**
     * Any type not listed leaves the ImageView as the layout defines it.
     */
    private fun loadTypeIcon(type: String, img: ImageView) {
        when(type) {
            "validity" -> Glide.with(requireContext()).load(R.drawable.icon_validity).into(img)
            "sms" ->  Glide.with(requireContext()).load(R.drawable.icon_sms).into(img)
            "data" -> Glide.with(requireContext()).load(R.drawable.icon_buy_data).into(img)
            "voice" -> Glide.with(requireContext()).load(R.drawable.icon_voice).into(img)
            "currency" -> Glide.with(requireContext()).load(R.drawable.icon_currency).into(img)
        }
    }

    /**
     * Does nothing when there is no offer or its item list is null or empty.
     */
    private fun populateOfferItems() {
        val offer = this.offer ?: return
        val itemsList = offer.list
        if (itemsList == null || itemsList.isEmpty())
            return

        // Each inflated row shows two offer items side by side
        for (i in itemsList.indices step 2) {

            // Each row is inflated with no parent and attached to llPackOffers by hand. For
            // example, with 5 items i takes 0, 2 and 4, giving three rows; the last row holds item
            // 4 alone.
            val view = layoutInflater.inflate(R.layout.item_shop_pack_offers, null, false)

            val imgOfferItemOne = view.findViewById<ImageView>(R.id.imgOfferItemOne)
            val tvVolumeItemOne = view.findViewById<TextView>(R.id.tvVolumeItemOne)
            val tvVolumeLabelOne = view.findViewById<TextView>(R.id.tvVolumeLabelOne)

            val imgOfferItemTwo = view.findViewById<ImageView>(R.id.imgOfferItemTwo)
            val tvVolumeItemTwo = view.findViewById<TextView>(R.id.tvVolumeItemTwo)
            val tvVolumeLabelTwo = view.findViewById<TextView>(R.id.tvVolumeLabelTwo)

            val itemOne = itemsList[i]
            val typeOne = itemOne?.type

            if (typeOne != null && typeOne.isNotEmpty()) {
                loadTypeIcon(typeOne, imgOfferItemOne)
            }
            tvVolumeItemOne.text = itemOne?.title
            tvVolumeLabelOne.text = itemOne?.desc

            // With an odd item count, the final row hides its second slot instead of leaving it
            // blank.
            if (itemsList.size > i + 1) {
                val itemTwo = itemsList[i + 1]
                val typeTwo = itemTwo?.type
                if (typeTwo != null && typeTwo.isNotEmpty()) {
                    loadTypeIcon(typeTwo, imgOfferItemTwo)
                }
                tvVolumeItemTwo.text = itemTwo?.title
                tvVolumeLabelTwo.text = itemTwo?.desc
            } else {
                imgOfferItemTwo.visibility = View.GONE
                tvVolumeItemTwo.visibility = View.GONE
                tvVolumeLabelTwo.visibility = View.GONE
            }

            // The container is never cleared, so running bindViews a second time would duplicate
            // every row.
            requireView().findViewById<LinearLayout>(R.id.llPackOffers).addView(view)
        }
    }

    private fun submitRegistration() {
        // The event is picked from a digit in the title. "2" is tested first, so a title holding
        // both digits logs the FNF2 event.
        if (offer?.title?.contains("2") == true) {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FNF2_Family_Confirm")
        } else if (offer?.title?.contains("4") == true)  {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FNF4_Family_Confirm")
        }
        // No registration request is sent when the offer or its fnfType is null.
        offer?.fnfType?.let { mPresenter.registerFnf(it) }
    }

    private fun onConfirmClick() {
        when (flow) {
            Flow.Registation -> submitRegistration()
            Flow.Migration -> trackPlanSuccess()
        }
    }

    private fun bindViews() {
        readArguments()

        // The entry events key on fnfType "1" and "3", while the confirm events key on the title
        // text.
        if (offer?.fnfType == "1") {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FNF2_Family")
        } else if (offer?.fnfType == "3") {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FNF4_Family")
        }

        requireView().findViewById<TextView>(R.id.tvHeadline).text = offer?.title ?: ""

        val screenWidth = AppUtils.getScreenWidth(requireContext())
        if (offer != null) {
            // Wider screens get the higher resolution banner
            if (screenWidth > 750) {
                // A missing banner URL is passed to Glide as an empty string instead of null.
                Glide.with(requireContext()).load(offer?.bannerImage?.image3x ?: "").into(requireView().findViewById<ImageView>(R.id.imgPackBanner))
            } else {
                Glide.with(requireContext()).load(offer?.bannerImage?.image2x ?: "").into(requireView().findViewById<ImageView>(R.id.imgPackBanner))
            }
        }

        populateOfferItems()

        // A null offer makes this check true, so the insurance heading is hidden.
        if (!offer?.insuranceTitle.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llInsuranceHeading).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvInsuranceHeading).text = offer?.insuranceTitle
        } else {
            requireView().findViewById<LinearLayout>(R.id.llInsuranceHeading).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tvTnc).text = offer?.tnc ?: ""

        requireView().findViewById<TextView>(R.id.tvTncHeading).setOnClickListener(this::onTncToggle)
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener(this::onConfirmButtonClick)
    }

    /**
     * The plus icon shows while the terms are hidden and the minus icon while they are shown.
     */
    private fun onTncToggle(v: View) {
        val tvTnc = requireView().findViewById<TextView>(R.id.tvTnc)
        if (tvTnc.visibility == View.VISIBLE) {
            tvTnc.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTncHeading).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_plus), null)
        } else {
            tvTnc.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTncHeading).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_minus), null)
        }
    }

    private fun onConfirmButtonClick(v: View) {
        onConfirmClick()
    }

    /**
     * For example, migrationStatus "upgrade" logs "FNF_Upgrade_Plan_success" and then asks the
     * presenter for account info with "upgrade".
     */
    private fun trackPlanSuccess() {
        if (migrationStatus.isNotEmpty()) {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FNF_${migrationStatus.capitalize()}_Plan_success")
            mPresenter.fetchAccountInfo(migrationStatus)
        }
    }

    /**
     * Chosen once in readArguments and read when confirm is clicked.
     */
    enum class Flow {
        Registation,
        Migration
    }


    /**
     * Responds to this callback by asking the presenter to reload the FnF account info.
     */
    override fun showOtpInput() {
        mPresenter.fetchFnfAccountInfo()
    }

    /**
     * Skips callbacks that arrive after the fragment is detached, where requireContext would
     * throw. An empty message falls back to "Failed".
     */
    override fun showError(_error: String) {
        if (!isAdded || view == null)
            return

        if (!TextUtils.isEmpty(_error)) {
            Toast.makeText(requireContext(), _error, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * readArguments only calls this on a match, so an offer set here before the view exists
     * survives when no cached offer matches.
     */
    fun setOffer(offer: FnfOffer) {
        this.offer = offer
    }

    /**
     * Runs after onViewCreated, which is harmless because bindViews never touches the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mPresenter = FnfAccountPresenter(dataManager)
        mPresenter.attachView(this)
    }

    /**
     * Resets the shared dashboard chrome every time this screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        setProgressVisible(true)
        setButtonEnabled(true)
        setRefreshing(true)
        setSubtitle(getString(R.string.f_f_pack))
        setFabVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * The registration key wins. The migration keys are read only when FNF_TYPE_KEY is absent or
     * empty, and if both are empty, flow keeps its current value and no offer is looked up.
     */
    private fun readArguments() {
        var packType: String = arguments?.getString("FNF_TYPE_KEY", "") ?: ""
        if (packType.isNotEmpty()) {
            packType = arguments?.getString("FNF_TYPE_KEY", "") ?: ""
            flow = Flow.Registation
        } else {
            val _packType = arguments?.getString("FNF_MIGRATION_PACK_KEY", "") ?: ""
            if (_packType.isNotEmpty()) {
                packType = arguments?.getString("FNF_MIGRATION_PACK_KEY", "") ?: ""
                migrationStatus = arguments?.getString("FNF_MIGRATION_KEY", "") ?: ""
                flow = Flow.Migration
            }
        }

        if (packType.isNotEmpty()) {
            val attribute = dataManager.getFnfAttribute()
            if (attribute != null) {
                if (attribute.fnfOfferList?.isNotEmpty() == true) {
                    attribute.fnfOfferList?.forEach {
                        // There is no early exit, so when several offers share the pack type, the
                        // last one wins.
                        if (it.fnfType == packType) {
                            setOffer(it)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fnf_pack_details
    }

    companion object Factory {

        /**
         * Creates the registration-flow screen by storing the pack type under FNF_TYPE_KEY.
         */
        fun newInstance(fnfType: String): FnfPackDetailsFragment {
            val bundle = Bundle()
            bundle.putString("FNF_TYPE_KEY", fnfType)

            val fragment = FnfPackDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves FNF_TYPE_KEY unset, so readArguments falls through to the migration keys.
         */
        fun newMigrationInstance(fnfType: String, migrationStatus: String): FnfPackDetailsFragment {
            val bundle = Bundle()
            bundle.putString("FNF_MIGRATION_KEY", migrationStatus)
            bundle.putString("FNF_MIGRATION_PACK_KEY", fnfType)

            val fragment = FnfPackDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
