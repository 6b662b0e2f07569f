/*
 * Shows the loyalty rewards screen: a horizontal strip of categories and a vertical list of
 * partners grouped under category headers, with a search box and favourite marks. Offer data
 * arrives as an EventBus event and is grouped by category, then flattened into header and item
 * rows for RewardListAdapter. The current search query is then applied, and favourites observed
 * from MyFavouritesRepository for the current msisdn set each row's favourite flag. Tapping a
 * category computes a pixel offset and publishes it through
 * LoyaltyHomeFragment.scrollPositionData; tapping a row opens the partner's offer list. The views
 * must be bound in onViewCreated before any event is rendered, and the fragment only listens for
 * events between onStart and onStop.
 */
package mm.cws.telenor.app.mvp.view.loyality

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rd.PageIndicatorView
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.LoyaltyCategoryAdapter
import mm.cws.telenor.app.adapter.RewardListAdapter
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttribute
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartner
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.CategoryViewType
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.LoyaltyOfferWrapper
import mm.cws.telenor.app.utils.LoyaltyOffersDataCategoryWrapper
import mm.cws.telenor.app.utils.ModelListener
import mm.cws.telenor.app.utils.OfferEvent
import mm.cws.telenor.app.utils.dpToPx
import mm.cws.telenor.app.utils.snap.GravitySnapHelper
import mm.cws.telenor.app.utils.snap.OnSnapListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passed to RewardListAdapter as both listeners: onModelUpdated handles a row tap and
 * onItemChanged handles a favourite toggle.
 */
class AllRewardsFragment : BaseDashboardFragment(), ModelListener<LoyaltyOfferWrapper>,
    ItemChangeListener<LoyaltyOfferWrapper> {
    /**
     * Sets the category strip page size: it drives the page count, the snap interval and the page
     * index shown by the indicator.
     */
    private val itemsPerPage = 4
    private lateinit var recyclerView: RecyclerView
    private lateinit var pageIndicatorView: PageIndicatorView
    /**
     * Built with the fragment instance rather than the view, so it keeps its rows when the view is
     * recreated.
     */
    private val offerListAdapter: RewardListAdapter =
        RewardListAdapter(this, this)
    private var categoryAdapter: LoyaltyCategoryAdapter? = null
    /**
     * Keeps the last received attributes so onViewCreated can render the category strip again
     * after the view is rebuilt.
     */
    private var allAttributes: List<LoyaltyOffersDataAttribute>? =
        null
    /**
     * Both fields are set to the same row list in buildCategoryRows: listItems is what filterItems
     * searches, and unfilteredItems is what loadFavourites falls back to.
     */
    private var listItems: List<LoyaltyOfferWrapper>? = null
    private var unfilteredItems: List<LoyaltyOfferWrapper>? = null
    /**
     * filterItems clears and refills this set and returns it directly, not a copy. Any caller
     * holding the returned set therefore sees later searches and clears.
     */
    val searchResults = mutableSetOf<LoyaltyOfferWrapper>()

    private fun renderCategories(attribute: List<LoyaltyOffersDataAttribute>) {
        // Events can arrive after the view is gone, and updatePagesAndCategories touches the
        // lateinit pageIndicatorView bound in onViewCreated.
        if (!isAdded || view == null) return
        updatePagesAndCategories(attribute)
    }

    private fun groupByCategory(
        attribute: List<LoyaltyOffersDataAttribute>
    ): LinkedHashMap<LoyaltyOffersDataCategoryWrapper, ArrayList<LoyaltyOffersDataAttributePartner>> {

        // The LinkedHashMap keeps the categories in input order. A null partner list becomes an
        // empty list, so that category still gets a header row with no items.
        return attribute.associateTo(LinkedHashMap()) { categoryObjectFile ->
            LoyaltyOffersDataCategoryWrapper().apply {
                name = categoryObjectFile.catName
                image = categoryObjectFile.catImage
                categoryId = categoryObjectFile.categoryId
            } to (categoryObjectFile.partner ?: ArrayList())
        }
    }

    /**
     * Flattens the map into one CATEGORY_NAME row per category, each followed by its CATEGORY_ITEM
     * rows. For example, A with two partners and B with none gives [A header, A1, A2, B header].
     */
    private fun buildCategoryRows(hashMap: LinkedHashMap<LoyaltyOffersDataCategoryWrapper, ArrayList<LoyaltyOffersDataAttributePartner>>) {
        val rows = mutableListOf<LoyaltyOfferWrapper>()
        hashMap.keys.forEach { catKey ->
            rows += LoyaltyOfferWrapper().apply {
                type = CategoryViewType.CATEGORY_NAME
                categoryId = catKey.categoryId
                category = catKey
                name = catKey.name
                partner = null
            }
            hashMap[catKey]?.forEach { partner ->
                rows += LoyaltyOfferWrapper().apply {
                    name = catKey.name
                    categoryId = catKey.categoryId
                    type = CategoryViewType.CATEGORY_ITEM
                    category = null
                    this.partner = partner
                }
            }
        }

        listItems = rows
        unfilteredItems = rows

        // The full list goes in first; the current query is then applied again so a data refresh
        // keeps the visible filter and the favourite flags.
        offerListAdapter.submitItems(rows)
        val query = view?.findViewById<EditText>(R.id.searchAllRewards)?.text?.toString()
        loadFavourites(if (query.isNullOrEmpty()) emptySet() else filterItems(query))

    }


    /**
     * Must run while the view exists, because viewLifecycleOwner is used. Old observers are
     * removed only if getAll returns the same LiveData object on each call.
     */
    private fun loadFavourites(filteredResult: Set<LoyaltyOfferWrapper> = emptySet()) {
        if (favouritesRepository == null)
            favouritesRepository = MyFavouritesRepository(activity)
        favouritesRepository!!.getAll(dataManager.msisdn).removeObservers(viewLifecycleOwner)
        favouritesRepository!!.getAll(dataManager.msisdn)
            .observe(viewLifecycleOwner) { list ->
                val favouriteList = mutableListOf<MyFavouriteItem>().apply {
                    list.forEach {
                        // Only favourites stored for the current msisdn count.
                        if (it.msisdn == dataManager.msisdn) {
                            add(it)
                        }
                    }
                }

                // Gathers the stored offer ids into a set; a row counts as a favourite when its
                // partner's first offer id is in this set.
                val favouriteIds = favouriteList.mapTo(mutableSetOf()) { it.offer_id }

                // An empty set with an empty search box means "no filter"; with a query it shows no rows.
                val query = view?.findViewById<EditText>(R.id.searchAllRewards)?.text
                val targetList =
                    if (filteredResult.isNotEmpty() || !query.isNullOrEmpty()) {
                        filteredResult.toList()
                    } else {
                        unfilteredItems
                    }

                // Header rows have no partner, so their offerId is null. The flag is set on the
                // shared wrapper objects, so listItems, unfilteredItems and searchResults all see
                // it.
                targetList?.forEach { item ->
                    val offerId = item.partner?.offers?.get(0)?.id

                    val isFav = offerId in favouriteIds

                    item.isFavourite = isFav
                }

                // toList hands the adapter a new list instance on each emission, even when the
                // same wrapper objects are reused.
                offerListAdapter.submitItems(targetList?.toList())
            }
    }


    /**
     * Searches only item rows, so results never include category headers, and the result set
     * stores each match once even when several tests pass. The partner name and query are
     * lowercased with the default locale. The name's space-separated words are checked first, then
     * the category id as text, then the whole name. For example, "caf" matches "Coffee Cafe"
     * through the word "cafe", and "coffee ca" matches only through the whole-name test.
     */
    private fun filterItems(query: String): Set<LoyaltyOfferWrapper> {
        searchResults.clear()

        listItems?.filter { it.type == CategoryViewType.CATEGORY_ITEM }?.forEach { item ->
            if ((item.partner?.name ?: "").lowercase(Locale.getDefault()).split(" ")
                    .any { it.contains(query.lowercase(Locale.getDefault())) }
            )
                searchResults.add(item)
            if ((item.categoryId?.toString() ?: "").lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            ) searchResults.add(item)
            if ((item.partner?.name ?: "").lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                || (item.partner?.name ?: "").lowercase(Locale.getDefault()) == query.lowercase(Locale.getDefault())
            ) {
                searchResults.add(item)
            }
        }

        // The field itself is returned, so a later clear empties what the caller received.
        return searchResults
    }


    // Computes the scroll offset of the selected category header and publishes it to the home screen.
    private fun postCategoryOffset(model: LoyaltyOffersDataAttribute) {

        // Finds the header rows matching the tapped category by name and id, then derives from the
        // rows above each one the scroll offset that brings it into view.
        offerListAdapter.items?.filter { it.type == CategoryViewType.CATEGORY_NAME && it.category?.name == model.catName && it.category?.categoryId == model.categoryId }
            ?.forEach {
                val categoryIndex = offerListAdapter.items?.indexOf(it) ?: 0
                var categoryCount = 0
                // Counts the headers above the target, so categoryIndex - categoryCount is the
                // number of item rows above it.
                if (categoryIndex > 0) for (i in 0 until categoryIndex) {
                    if (offerListAdapter.items?.get(i)?.type == CategoryViewType.CATEGORY_NAME) {
                        categoryCount++
                    }
                }
                var requiredOffset = 0
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // those rows add 0 to the offset.
                if (categoryIndex > 0) for (i in 0 until categoryIndex) {
                    val viewHolder =
                        requireView().findViewById<RecyclerView>(R.id.rvAllRewards)
                            .findViewHolderForAdapterPosition(i)
                    requiredOffset += viewHolder?.itemView?.height ?: 0
                    // The row directly above the target is counted a second time, less two 16dp
                    // steps.
                    if (i == categoryIndex - 1) {
                        val viewHolder1 =
                            requireView().findViewById<RecyclerView>(R.id.rvAllRewards)
                                .findViewHolderForAdapterPosition(i)
                        requiredOffset += (viewHolder1?.itemView?.height
                            ?: 0) * 1 - requireContext().dpToPx(
                            16f
                        ) - requireContext().dpToPx(
                            16f
                        )
                    }
                }
                // Adds the header and search box heights, the measured row heights and 16dp per
                // item row. For example, a 200px header, a 120px search box, a 900px row sum and 3
                // item rows at density 3 give 200+120+900+144 = 1364.
                LoyaltyHomeFragment.scrollPositionData.value =
                    requireView().findViewById<LinearLayout>(R.id.layoutHeader).height + requireView().findViewById<EditText>(
                        R.id.searchAllRewards
                    ).height + requiredOffset + requireContext().dpToPx(16f) * (categoryIndex - categoryCount)
            }
    }

    private fun onCategorySelected(attribute: LoyaltyOffersDataAttribute) {
        // Taps are dropped until the throttle has elapsed; if dataManager is null the tap goes
        // through.
        if (dataManager?.isThrottleElapsed() == false) return
        postCategoryOffset(attribute)
    }

    private fun updatePagesAndCategories(attribute: List<LoyaltyOffersDataAttribute>) {
        val totalItems = attribute.size
        // Rounds up: 9 categories give (9+3)/4 = 3 pages. Four or fewer categories give at most
        // one page, so the indicator is hidden.
        val pages = (totalItems + (itemsPerPage - 1)) / itemsPerPage
        if (pages > 1) {
            pageIndicatorView.count = pages
            pageIndicatorView.visibility = View.VISIBLE
        } else
            pageIndicatorView.visibility = View.GONE
        categoryAdapter?.setItems(attribute)
    }

    /**
     * Opens the offer list with a single-offer list built from the partner's first offer. The !!
     * conversions need amount, gold and validity to be present on that offer.
     */
    override fun onModelUpdated(model: LoyaltyOfferWrapper) {
        if (dataManager?.isThrottleElapsed() == false) return
        val firstOffer = model.partner?.offers?.get(0)
        val partnerOffer = LoyaltyOffersDataAttributePartnerOffers().apply {
            id = firstOffer?.id ?: 0
            amount = firstOffer?.amount!!.toInt()
            amountUnit = firstOffer?.amountUnit
            details = firstOffer?.details
            eligibility = firstOffer?.eligibility ?: 0
            gold = firstOffer?.gold!!.toInt()
            tnc = firstOffer?.tnc
            validity = firstOffer?.validity!!.toInt()
            validityUnit = firstOffer?.validityUnit
            details2 = model.partner?.details
            images = firstOffer?.images
        }
        val list = ArrayList<LoyaltyOffersDataAttributePartnerOffers>()
        list.add(partnerOffer)
        val bundle = Bundle()
        bundle.putString("category_type", model.categoryId?.toString())
        // The offer is sent as a one-element JSON array, alongside the category id as text and the
        // first offer's id.
        bundle.putString("offers", Gson().toJson(list))
        bundle.putInt("offerId", firstOffer?.id ?: 0)
        bundle.putString("partname", model.partner?.name)
        // The image key is added only for a non-empty image, so an empty image leaves the key
        // missing instead of storing an empty string.
        if (!TextUtils.isEmpty(
                model.partner?.partnerImage?.image3x
            )
        ) bundle.putString("partImg", model.partner?.partnerImage?.image3x)
        bundle.putBoolean(
            "isEligible",
            model.partner?.offers?.get(0)?.eligibility == 1
        )
        bundle.putString("shortCode", model.partner?.shortCode ?: "")
        // add keeps this fragment under the new one, and the back-stack entry lets Back return to
        // it with its search and scroll intact.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                LoyaltyPartnerOfferListFragment.newInstance(bundle),
                "LoyaltyPartnerOfferListFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * isPreviouslyLiked decides the direction: true deletes the favourite, false inserts it. In
     * both cases the toast is shown before the repository call.
     */
    override fun onItemChanged(model: LoyaltyOfferWrapper?, isPreviouslyLiked: Boolean) {
        model ?: return
        if (favouritesRepository == null)
            favouritesRepository = MyFavouritesRepository(requireContext())
        if (isPreviouslyLiked) {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_remove_fav),
                Toast.LENGTH_SHORT
            ).show()
            // Deletes by the first offer's id and the current msisdn; nothing is deleted when the
            // partner or its offers are null.
            model.partner?.offers?.get(0)?.let {
                favouritesRepository!!.deleteTask(
                    it.id,
                    dataManager.msisdn
                )
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_added_fav),
                Toast.LENGTH_SHORT
            ).show()
            val firstOffer = model.partner?.offers?.get(0)
            // Stores a copy of the first offer together with the partner's image, name and short
            // code, keyed to the current msisdn.
            val partnerOffer = LoyaltyOffersDataAttributePartnerOffers().apply {
                id = firstOffer?.id ?: 0
                amount = firstOffer?.amount!!.toInt()
                amountUnit = firstOffer?.amountUnit
                details = firstOffer?.details
                eligibility = firstOffer?.eligibility ?: 0
                gold = firstOffer?.gold!!.toInt()
                tnc = firstOffer?.tnc
                validity = firstOffer?.validity!!.toInt()
                validityUnit = firstOffer?.validityUnit
                details2 = model.partner?.details
                images = firstOffer?.images
            }
            favouritesRepository!!.insertTask(
                partnerOffer,
                model.partner?.partnerImage?.image3x,
                model.partner?.name,
                model.partner?.shortCode,
                dataManager.msisdn
            )
        }
        // Reloads with the last search results so the current filter stays in place; an empty set
        // falls back to the full list only while the search box is empty.
        loadFavourites(searchResults)
    }

    override fun getLayoutId(): Int = R.layout.fragment_all_rewards
    /**
     * On becoming visible while already resumed, onResume runs again so the list is refreshed.
     * onResume returns early while the hint is false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLogger.logTagged("FragmentAllRewards", "view-created")
        // Creates the repository here as well; loadFavourites and onItemChanged also create it
        // lazily if it is still null.
        if (favouritesRepository == null) favouritesRepository =
            MyFavouritesRepository(requireActivity())
    }

    /**
     * Runs on the main thread. Events that arrive with no view, or with null data, are dropped and
     * not stored, and the previous rows stay on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfferEvent(event: OfferEvent) {
        if (!isAdded) return
        if (view == null) return
        if (event.data.all == null) return
        allAttributes = event.data.all!!
        // The category strip is rendered before the rows, because buildCategoryRows reads the
        // search box and ends by loading favourites.
        val hashMap = groupByCategory(event.data.all!!)
        renderCategories(event.data.all!!)
        buildCategoryRows(hashMap)
    }

    override fun onResume() {
        super.onResume()
        // Hidden pages skip the reload; otherwise a non-empty query is applied again before
        // favourites are loaded.
        if (!userVisibleHint) return
        val editBox = view?.findViewById<EditText>(R.id.searchAllRewards)
        if (editBox != null && editBox.text.isNotEmpty()) {
            val results = filterItems(editBox.text.toString())
            loadFavourites(results)
            return
        }
        loadFavourites()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so offer events are received only while the fragment
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageIndicatorView = view.findViewById(R.id.pageIndicatorView)
        // Binds the lateinit views that renderCategories needs before any event can be rendered.
        recyclerView = view.findViewById(R.id.rvCategory)
        recyclerView.isFocusable = false
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        categoryAdapter = LoyaltyCategoryAdapter {
            onCategorySelected(it)
        }
        recyclerView.adapter = categoryAdapter
        GravitySnapHelper(snapInterval = itemsPerPage).apply {
            attachToRecyclerView(recyclerView)
            setOnSnapListener(object : OnSnapListener {
                override fun onSnapPositionChanged(position: Int) {
                    AppLogger.logTagged("Page Indicator", "$position")
                    // Snap positions map to pages by integer division; position 9 selects page 2.
                    pageIndicatorView.setSelected(position / itemsPerPage)
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rvAllRewards).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvAllRewards).adapter = offerListAdapter
        requireView().findViewById<EditText>(R.id.searchAllRewards)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clearing the box shows listItems directly, without running loadFavourites,
                    // so each row keeps its last favourite flag.
                    if (s.toString().isEmpty()) {
                        searchResults.clear()
                        listItems?.let { offerListAdapter.submitItems(it) }
                    }
                    else {
                        val result = filterItems(s.toString())
                        loadFavourites(result)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        // Before any event has built rows, unfilteredItems is null, so the adapter is given null.
        loadFavourites()
        // Only the category strip is rebuilt from stored data here; the row adapter is a field and
        // still holds its rows.
        allAttributes?.let { renderCategories(it) }
    }

    companion object {
        /**
         * Creates a new fragment with no arguments.
         */
        fun create() = AllRewardsFragment()
    }
}
