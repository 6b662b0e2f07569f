/*
 * Shows a searchable, categorised partner list with a snapping horizontal strip of partner pages,
 * an optional cards section and an onboarding link. onActivityCreated attaches ZayPresenter and
 * calls fetchZay with sergeantCallBack, and the presenter answers through onZayResponse or
 * showError. onZayResponse stores the category list in partners, which the search watcher and
 * filterPartners read later, and hands it to the three adapters created in onViewCreated. Item
 * taps come back through onItemResult, which opens a details fragment, and onModelReceived, which
 * opens a deeplink or website. A tap in the horizontal strip scrolls the page to the matching
 * category.
 */
package mm.cws.telenor.app.mvp.view.telenorzay

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rd.PageIndicatorView

import java.util.LinkedHashSet
import java.util.Locale

import javax.inject.Inject

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.ZayPartnerCategoryAdapter
import mm.cws.telenor.app.adapter.PartnerPageAdapter
import mm.cws.telenor.app.adapter.ZayCategoryAdapter
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.card.WebViewActivity
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.telenor_zay.Partner
import mm.cws.telenor.app.mvp.model.telenor_zay.PartnerX
import mm.cws.telenor.app.mvp.model.telenor_zay.TelenorZayResponse
import mm.cws.telenor.app.mvp.presenter.zay.ZayPresenter
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.home.ReferralDialogHelper
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ItemTextListener
import mm.cws.telenor.app.utils.ModelCallback
import mm.cws.telenor.app.utils.snap.GravitySnapHelper
import mm.cws.telenor.app.utils.snap.OnSnapListener

class TelenorZayFragment : HiltTelenorZayFragment(), ZayView, ModelCallback<PartnerX>, ItemTextListener<PartnerX> {
    companion object Companion {
        /**
         * The view type is stored under VIEW_TYPE_KEY and read back in onCreate. onViewCreated
         * shows the normal layout only for VIEW_TYPE_NORMAL and the alternate layout for any other
         * non-empty value. When the value is empty, both layouts keep their inflated visibility.
         */
        fun newInstance(viewType: String): TelenorZayFragment {
            val args = Bundle().apply {
                putString("VIEW_TYPE_KEY", viewType)
            }
            return TelenorZayFragment().apply { arguments = args }
        }
    }

    private val TAG: String = "TelenorZayFragment"
    /**
     * Number of items per page in the horizontal strip. It sets the snap interval, maps a snapped
     * position to an indicator page, and is the divisor for the page count in onZayResponse.
     */
    private val pageSize: Int = 4
    private lateinit var presenter: ZayPresenter<ZayView>
    private var referralDialogHelper: ReferralDialogHelper? = null
    private var partnerListAdapter: ZayCategoryAdapter? = null
    private var partnerCategoryAdapter: ZayPartnerCategoryAdapter? = null
    @Inject
    lateinit var deeplinkNavigator: DeeplinkNavigator
    private var horizontalAdapter: PartnerPageAdapter? = null
    /**
     * Unfiltered category list from the last response. It stays null until a response arrives, so
     * clearing the search box before then leaves the list unchanged.
     */
    private var partners: List<Partner>? = null
    /**
     * Rebuilt as a new insertion-ordered set on every search change, so matching categories keep
     * the order they have in partners.
     */
    private var filteredPartners: MutableSet<Partner>? = null
    /**
     * Falls back to empty when the response has no link; openOnBoardingLink ignores blank values.
     */
    private var onBoardingLink: String? = null


    override fun onAttach(context:Context) {
        super.onAttach(context)
        // Set only when the host is DashboardMainActivity; otherwise it stays null.
        if (context is DashboardMainActivity) {
            this.referralDialogHelper = context.homeView
        }
    }
    private var viewType = ""
    override fun getLayoutId(): Int = R.layout.fragment_telenor_zay

    //$ CALLBACKS $//
    override fun onItemResult(model: PartnerX?, type: String?) {
        // The cast and !! throw if an adapter reports a null model or null type.
        openPartnerDetails(model as PartnerX, type!!)
    }

    /**
     * Both list adapters receive this fragment as their callback, so a model they report lands
     * here.
     */
    override fun onModelReceived(model: PartnerX) {
        openPartnerLink(model)
    }

    override fun onCreate(args: Bundle?) {
        super.onCreate(args)

        arguments?.apply {
            // The default makes a missing key produce an empty view type, which leaves the layout
            // visibility untouched in onViewCreated.
            viewType = getString("VIEW_TYPE_KEY", "") ?: ""
        }

    }

    override fun onResume() {
        super.onResume()
        setProgressVisible(true)
        setButtonEnabled(true)
        setRefreshing(true)
        setSubtitle(getString(R.string.telenor_zay))
        setFabVisible(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter is created here, and sergeantCallBack.goForward calls it. The lateinit
        // field would throw if that callback ran before this point.
        presenter = ZayPresenter(dataManager)
        presenter.attachView(this)
        presenter.fetchZay(sergeantCallBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(viewType.isNotEmpty()) {
            if(viewType == "VIEW_TYPE_NORMAL") {
                requireView().findViewById<LinearLayout>(R.id.layoutNormalView)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.layoutAlternateView)
                    .setVisibility(View.GONE)
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutAlternateView)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.layoutNormalView).setVisibility(View.GONE)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvPartnerList)
            .setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        partnerListAdapter = ZayCategoryAdapter(requireContext(), this)
        requireView().findViewById<RecyclerView>(R.id.rvPartnerList).setAdapter(partnerListAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvPartnerCategories)
            .setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        partnerCategoryAdapter = ZayPartnerCategoryAdapter(requireContext(), this)
        requireView().findViewById<RecyclerView>(R.id.rvPartnerCategories).setAdapter(partnerCategoryAdapter)
        // Snapping moves in steps of pageSize, and the listener divides the position by pageSize.
        // For example, position 9 with pageSize 4 selects indicator page 2.
        val snapHelper = GravitySnapHelper(
            snapInterval = this.pageSize,
        )
        snapHelper.attachToRecyclerView(
            requireView().findViewById<RecyclerView>(R.id.rvPartnerPages)
        )
        snapHelper.setOnSnapListener(object : OnSnapListener {
            override fun onSnapPositionChanged(position: Int) {
                AppLogger.logTagged("Page Indicator", position.toString())
                requireView().findViewById<PageIndicatorView>(R.id.pageIndicator)
                    .setSelected(position / pageSize)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rvPartnerPages)
            .isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rvPartnerPages)
            .setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        horizontalAdapter = PartnerPageAdapter { model -> onPartnerSelected(model) }
        requireView().findViewById<RecyclerView>(R.id.rvPartnerPages).setAdapter(horizontalAdapter)
        // Appends the click-here string in bold and renders both parts as legacy-mode HTML.
        requireView().findViewById<TextView>(R.id.tvPartnerWithUs)
            .setText(
                HtmlCompat.fromHtml(getString(R.string.partner_with_us_in_the_program) + " <b>" + getString(
                    R.string.click_here) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every change. Empty text restores the full list, and any other text reruns
            // filterPartners against partners.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    if (partners != null) {
                        partnerListAdapter?.setCategories(partners)
                    }
                } else {
                    filterPartners(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        requireView().findViewById<TextView>(R.id.tvPartnerWithUs).setOnClickListener {
            onBoardingClicked(it)
        }

    }

    /**
     * Passed to fetchZay. goForward clears saved data and fetches again with this same callback,
     * so each later goForward repeats the reset and the fetch.
     */
    private val sergeantCallBack: MyTmSergeantCallBack = object : MyTmSergeantCallBack {
        override fun onRemoteFailed() {
            AppLogger.logTagged(TAG, "onRemoteFailed")
        }

        override fun goForward() {
            AppLogger.logTagged(TAG, "goForward")
            dataManager?.resetAllSavedData()

            presenter.fetchZay(this)
        }

        override fun onMaintananceModeOn() {
            AppLogger.logTagged(TAG, "onMaintananceModeOn")
        }

        override fun onMaintananceModeOff() {
            AppLogger.logTagged(TAG, "onMaintananceModeOff")
        }
    }

    /**
     * Matching ignores case using Locale.ROOT. A category is kept whole if its name, or any
     * space-separated word of it, starts with the text. Otherwise a copy is made that holds only
     * the partners whose name, or a word of it, starts with the text. For "ca", the category "Food
     * and Cafe" is kept whole through "cafe". A category "Shopping" with "City Mart" and "Capital"
     * becomes a copy holding only Capital.
     */
    private fun filterPartners(text: String) {
        filteredPartners = LinkedHashSet()
        var count = 0
        if (partners != null) {
            // With no response yet, the loop is skipped and the adapter receives an empty list.
            for (i in partners!!.indices) {
                if (!(partners?.get(i)?.catName?: "").lowercase(Locale.ROOT).startsWith(
                        text.lowercase(
                            Locale.ROOT
                        )
                    )
                ) {
                    var matchFound = false
                    for (c_name in (partners?.get(i)?.catName?: "").lowercase(Locale.ROOT).split(
                        " "
                    )) {
                        if (c_name
                                .startsWith(text.lowercase(Locale.ROOT))
                        ) {
                            matchFound = true
                            filteredPartners?.add(partners?.get(i)!!)
                            break
                        }
                    }
                    if (!matchFound) {
                        // Reset for each category so that matches from earlier categories cannot
                        // make a category with no matches look non-empty.
                        count = 0
                        // The copy carries only image, name and id from the source category. Its
                        // other fields keep their Partner() defaults.
                        val model = Partner().apply {
                            catImage = partners?.get(i)?.catImage
                            catName = partners?.get(i)?.catName
                            categoryId = partners?.get(i)?.categoryId
                        }
                        // A set, because a name that starts with the text also has a first word
                        // that starts with it. That partner is added only once, even though count
                        // rises twice; only count > 0 matters.
                        val partnerXs: MutableSet<PartnerX> = LinkedHashSet()
                        for (j in partners?.get(i)?.partner?.indices ?: IntRange.EMPTY) {
                            if ((partners?.get(i)?.partner?.get(j)?.name?: "").lowercase(Locale.ROOT)
                                    .startsWith(
                                        text.lowercase(
                                            Locale.ROOT
                                        )
                                    )
                            ) {
                                partnerXs.add(partners?.get(i)?.partner?.get(j)!!)
                                count++
                            }
                            for (p_n in (partners?.get(i)?.partner?.get(j)?.name?: "").lowercase(
                                Locale.ROOT
                            ).split(" ")) {
                                if (p_n
                                        .startsWith(text.lowercase(Locale.ROOT))
                                ) {
                                    partnerXs.add(partners?.get(i)?.partner?.get(j)!!)
                                    count++
                                }
                            }
                        }
                        model.partner = partnerXs.toList()
                        // A category is dropped when neither its name nor any of its partners
                        // matched.
                        if (count > 0) filteredPartners?.add(model)
                    }
                } else {
                    filteredPartners?.add(partners?.get(i)!!)
                }
            }
        }
        partnerListAdapter?.setCategories(filteredPartners?.toList())
    }

    private fun onBoardingClicked(view: View?) {
        openOnBoardingLink()
    }

    private fun openOnBoardingLink() {
        // Opens only a non-null, non-blank link, titled with the section string.
        if (onBoardingLink != null && onBoardingLink!!.isNotBlank()) WebViewActivity.start(
            getActivity(),
            onBoardingLink!!,
            getString(R.string.telenor_zay)
        )
    }

    /**
     * Looks up whichever child fragment currently sits in the card container. Only a
     * CardRedesignFragment receives the list; any other fragment, or none, ignores it. Returns
     * early when the view or the container is gone.
     */
    private fun setCardsData(getCards: List<GetCardsReDesignGetCardsReDesign>?) {
        val cardFragmentContainer = view?.findViewById<FragmentContainerView>(R.id.cardFragmentContainer)

        if (cardFragmentContainer == null) return

        val cardContainerId: Int = cardFragmentContainer.getId()
        val cardContainerFragment: Fragment? = childFragmentManager.findFragmentById(cardContainerId)
        if (cardContainerFragment is CardRedesignFragment) cardContainerFragment.setDataList(
            getCards
        )
    }

    private fun onPartnerSelected(model: Partner?) {
        // The check passes when the throttle has elapsed and also when dataManager is null, since
        // null is not false.
        if (dataManager?.isThrottleElapsed() != false) {
            scrollToCategory(model)
        }
    }

    /**
     * Finds the category adapter's entry with the same catName, adds up the heights of the rows
     * above it, then scrolls vertically to that sum plus the card container height, keeping X.
     * Rows with no bound view holder count as 0. For example, a target at position 2 with rows of
     * 300 and 250 and cards of 400 scrolls to y = 950.
     */
    private fun scrollToCategory(model: Partner?) {
        model?.let {
            partnerCategoryAdapter?.partners?.forEach { id ->
                if (id.catName == it.catName) {
                    // indexOf returns the first equal entry, so duplicate entries all resolve to
                    // the first position.
                    val position: Int =
                        partnerCategoryAdapter?.partners?.indexOf(id) ?: 0
                    var positionY = 0
                    if (position > 0) {
                        for (i in 0 until position) {
                            val holder: RecyclerView.ViewHolder? = requireView().findViewById<RecyclerView>(
                                R.id.rvPartnerCategories).findViewHolderForAdapterPosition(i)
                            val height: Int = holder?.itemView?.height ?: 0
                            positionY += height
                        }
                    }
                    val scrollView = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
                    val x: Int = scrollView.getScrollX()
                    val card = requireView().findViewById<FragmentContainerView>(R.id.cardFragmentContainer)
                    scrollView.smoothScrollTo(x, positionY + card.height)
                }
            }
        }
    }

    override fun onZayResponse(model: TelenorZayResponse) {
        // Ignores responses that arrive after the fragment is detached or its view is destroyed.
        if (isAdded && view != null) {
            applyBurmeseLocale()

            onBoardingLink = model.data?.attribute?.onBoardingLink ?: ""

            val showLink: CharSequence? = model.data?.attribute?.onBoardingLink
            // The onboarding card shows only for a non-null, non-empty link.
            requireView().findViewById<CardView>(R.id.cvOnBoarding).setVisibility(
                if (showLink == null || showLink.isEmpty()) GONE else VISIBLE
            )

            // Only the value 1 shows the category section. Null or any other value hides it.
            val show: Int? = model.data?.attribute?.showCategory
            requireView().findViewById<RelativeLayout>(R.id.rlCategory).setVisibility(
                if (show == 1) VISIBLE else GONE
            )
            model.data?.attribute?.let {
                val getCards: List<GetCardsReDesignGetCardsReDesign>? = it.getCards

                val cardFragmentContainer =
                    requireView().findViewById<FragmentContainerView>(
                        R.id.cardFragmentContainer
                    )
                // The cards section shows only for a non-empty list. When attribute is null, this
                // block is skipped and the container keeps its current visibility.
                if (getCards != null && !getCards.isEmpty()) {
                    cardFragmentContainer.setVisibility(VISIBLE)
                    setCardsData(getCards)
                } else {
                    cardFragmentContainer.setVisibility(GONE)
                }
            }

            partners = model.data?.attribute?.partners
            partnerListAdapter?.setCategories(partners)

            val list = arrayListOf<PartnerX>()
            model.data?.attribute?.partners?.forEach {
                it.partner?.forEach { p ->
                    list.add(p)
                }
            }

            val size = (model.data?.attribute?.partners ?: emptyList()).size
            // Ceiling division by pageSize. For example, 9 categories give (9 + 3) / 4 = 3 pages,
            // 4 give 1, and 0 give 0. The indicator appears only when there is more than one page.
            val pageCount = (size.plus(pageSize - 1)).div(pageSize)
            val pageIndicator = requireView().findViewById<PageIndicatorView>(R.id.pageIndicator)
            if (pageCount > 1) {
                pageIndicator.setCount(pageCount)
                pageIndicator.setVisibility(VISIBLE)
            } else {
                pageIndicator.setVisibility(GONE)
            }


            // scrollToCategory later searches this copy of the list by category name.
            partnerCategoryAdapter?.setPartners(model.data?.attribute?.partners)
            horizontalAdapter?.setPartners(model.data?.attribute?.partners)
        }
    }

    public override fun showError(error: String?) {
        // Ignored when the fragment is detached. A null or empty message falls back to a generic
        // text.
        if (!this.isAdded || this.view == null) return

        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(this.getActivity(), error, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this.getActivity(), "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Logs the partner and category names, then adds ZayDetailsFragment over R.id.container in the
     * parent manager. Because it uses add rather than replace, this fragment stays underneath. The
     * back stack entry lets Back remove the details screen.
     */
    fun openPartnerDetails(model: PartnerX, categoryName: String) {
        val bundle = Bundle()
        bundle.putString("name", model.name)
        bundle.putString("category_name", categoryName)
        AnalyticsTracker.logEvent(
            facebookEventLogger,
            firebaseAnalytics,
            bundle,
            "Zay_Partner_Name"
        )
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = ZayDetailsFragment.newInstance(model)
        transaction.add(R.id.container, fragment, "TelenorZayDetailsFragment")
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Logs the name under the key Name, not name as in openPartnerDetails. Links containing the
     * fixed host text are parsed into a Uri and routed as in-app deeplinks. Any other non-null
     * link opens as a website, with isExternal defaulting to 0 and a consent popup passed when
     * present. A null link is only logged.
     */
    fun openPartnerLink(model: PartnerX) {
        val bundle = Bundle()
        bundle.putString("Name", model.name)
        AnalyticsTracker.logEvent(
            facebookEventLogger,
            firebaseAnalytics,
            bundle,
            "Zay_Partner_Name"
        )

        if (model.link != null && model.link!!.contains("mytm.telenor.com.mm")) {
            val uri: Uri = Uri.parse(model.link)
            deeplinkNavigator.openDeeplink(uri)
        } else if (model.link != null) {

            deeplinkNavigator.openWebsite(
                model.link!!,
                model.name,
                model.isExternal ?: 0,
                model.consentPopUpForCharging?.toGlobalConsentPopup()
            )
        }
    }
}
