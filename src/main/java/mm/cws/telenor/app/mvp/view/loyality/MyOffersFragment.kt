/*
 * Shows a list of hot deals, marks the ones the current account has favourited, and lets the user
 * open a deal or toggle its favourite state. The deal list arrives through an EventBus OfferEvent,
 * received only between onStart and onStop, and is kept in hotDeals. Displaying it is driven by
 * the favourites query for the current msisdn: each emission recomputes every deal's isLiked flag
 * and resubmits the list to the adapter. Toggling a favourite writes to the repository and then
 * runs the query again. Tapping a deal turns its first offer into a partner offer, puts it in a
 * bundle as JSON and pushes the partner offer list screen.
 */
package mm.cws.telenor.app.mvp.view.loyality

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.HotDealsAdapter
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.OfferEvent
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ModelListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyOffersFragment : BaseDashboardFragment(), ModelListener<HotDeal>, ItemChangeListener<HotDeal> {

    /**
     * The adapter gets this fragment as both its tap listener (onModelUpdated) and its
     * favourite-toggle listener (onItemChanged).
     */
    private val dealsAdapter = HotDealsAdapter(this, this)
    /**
     * Only replaced by onOfferEvent, which does not redraw the list; the new deals appear the next
     * time loadFavourites emits.
     */
    private var hotDeals: List<HotDeal>? = null
    private var favouritesLiveData: LiveData<*>? = null
    companion object {
        fun newInstance() = MyOffersFragment()
    }

    /**
     * Runs from onViewCreated, onResume and after every favourite toggle; the previously observed
     * data is released by the view owner before observing again.
     */
    private fun loadFavourites() {
        // Without this, every reload would leave one more observer on the same owner, each one
        // rewriting the adapter.
        favouritesLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = favouritesRepository.getAll(dataManager.msisdn)
        favouritesLiveData = liveData
        liveData
            .observe(viewLifecycleOwner) {
                val localFav: MutableList<MyFavouriteItem> = ArrayList()
                for (favourite in it) {
                    // Keeps only rows for the current account, matched on msisdn.
                    if (favourite.msisdn == dataManager.msisdn) localFav.add(favourite)
                }
                // Duplicate offer ids collapse into one entry, and the set type also allows null
                // ids.
                val favIds = HashSet<Int?>()
                for (favourite in localFav) {
                    favIds.add(favourite.offer_id)
                }
                // Mark the deals whose first offer is among the current user's favourites
                hotDeals?.let { deals ->
                    deals.forEach {
                        // isLiked is set to false when the first offer's id is missing or is not
                        // among the favourite ids.
                        it.isLiked = (favIds.contains(it.offers?.get(0)?.id))
                    }
                }
                dealsAdapter.submitDeals(hotDeals)

                // The adapter is attached here on every emission rather than in onViewCreated,
                // which only sets the layout manager.
                view?.findViewById<RecyclerView>(R.id.rv_deal_list)!!.adapter = dealsAdapter

                dealsAdapter.notifyDataSetChanged()
            }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_only_my_offers
    }

    override fun onModelUpdated(hotDeal: HotDeal) {
        // A tap is ignored only when the throttle reports that it has not elapsed yet.
        if (dataManager?.isThrottleElapsed == false) {
            return
        }
        // Copies the deal's first offer. Missing id, eligibility, gold or validity become 0, so a
        // deal with no first-offer id produces id 0.
        val partnerOffer = LoyaltyOffersDataAttributePartnerOffers().apply {
            hotDeal.let { deal ->
                id = (deal.offers?.get(0)?.id ?: 0)
                amount = (deal.offers?.get(0)?.amount)
                amountUnit = (deal.offers?.get(0)?.amountUnit)
                details = (deal.offers?.get(0)?.details)
                eligibility = (deal.offers?.get(0)?.eligibility ?: 0)
                gold = (deal.offers?.get(0)?.gold ?: 0)
                tnc = (deal.offers?.get(0)?.tnc)
                validity = (deal.offers?.get(0)?.validity ?: 0)
                validityUnit = (deal.offers?.get(0)?.validityUnit)
                details2 = (deal.details)
                images = (deal.offers?.get(0)?.offerImage)
            }
        }

        // The offer is wrapped in a one-element list, so the "offers" extra is serialised as a
        // JSON array.
        val response = ArrayList<LoyaltyOffersDataAttributePartnerOffers>()
        response.add(partnerOffer)
        var bundle: Bundle?
        bundle = bundleOf(
            ("category_type") to (hotDeal.name),
            ("offers") to (Gson().toJson(response)),
            ("offerId") to (hotDeal.offers?.get(0)?.id ?: 0),
            ("partname") to (hotDeal.name)
        )
        // partImg is added only when the partner's image3x is non-empty.
        hotDeal.partnerImage?.let {
            if (!TextUtils.isEmpty(it.image3x))
                bundle!!.putString("partImg", hotDeal.partnerImage?.image3x)
        }
        // True only when eligibility is exactly 1; a value of 0 or null gives false.
        bundle?.putBoolean("isEligible", hotDeal.offers?.get(0)?.eligibility == 1)
        bundle?.putString("shortCode", hotDeal.shortCode)


        requireActivity().supportFragmentManager.apply {
            beginTransaction().apply {
                // The new screen is added on top of this one, not replacing it, and the back-stack
                // entry lets Back return to this list.
                add(R.id.container, LoyaltyPartnerOfferListFragment.newInstance(bundle!!), "LoyaltyPartnerOfferListFragment")
                addToBackStack(null)
            }.commit()
        }
    }

    override fun onItemChanged(model: HotDeal?, isPreviouslyLiked: Boolean) {
        // A null model does nothing: no toast and no reload.
        model ?: return

        // Creates the repository if it has not been created yet.
        if (favouritesRepository == null) {
            favouritesRepository = MyFavouritesRepository(requireContext())
        }

        // isPreviouslyLiked false means the tap adds a favourite; true means it removes one.
        if (!isPreviouslyLiked) {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_added_fav),
                Toast.LENGTH_SHORT
            ).show()

            val partnerOffer = LoyaltyOffersDataAttributePartnerOffers().apply {
                id = (model.offers?.get(0)?.id ?: 0)
                amount = (model.offers?.get(0)?.amount)
                amountUnit = (model.offers?.get(0)?.amountUnit)
                details = (model.offers?.get(0)?.details)
                eligibility = (model.offers?.get(0)?.eligibility ?: 0)
                gold = (model.offers?.get(0)?.gold ?: 0)
                tnc = (model.offers?.get(0)?.tnc)
                validity = (model.offers?.get(0)?.validity ?: 0)
                validityUnit = (model.offers?.get(0)?.validityUnit)
                details2 = (model.details)
                images = (model.offers?.get(0)?.offerImage)
            }

            // The row stores the partner image, deal name and short code together with the current
            // msisdn, which is the value loadFavourites filters on.
            favouritesRepository.insertTask(
                partnerOffer,
                model.partnerImage?.image3x,
                model.name,
                model.shortCode,
               dataManager.msisdn
            )
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.label_remove_fav),
                Toast.LENGTH_SHORT
            ).show()
            // When the first offer has no id, nothing is deleted, but the removal toast has
            // already been shown.
            model.offers?.get(0)?.id?.let { favouritesRepository.deleteTask(it,  dataManager.msisdn) }
        }
        // Runs the query again so the isLiked flags and the list reflect the insert or delete.
        loadFavourites()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfferEvent(event: OfferEvent) {
        // An event that arrives while the view is gone is dropped instead of being stored.
        if (!isAdded || view == null) return
        event.data.forMe?.let {
            hotDeals=it
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses a vertical, non-reversed list; the adapter itself is attached later in
        // loadFavourites.
        this.view?.findViewById<RecyclerView>(R.id.rv_deal_list)!!.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        if (favouritesRepository == null) {
            favouritesRepository = MyFavouritesRepository(requireContext())
        }
        loadFavourites()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the page becomes visible while it is already resumed, onResume runs again so the
        // favourites are reloaded.
        if (isVisibleToUser && isResumed) onResume()
    }

    override fun onResume() {
        super.onResume()
        // Pages that are resumed but not visible skip the reload.
        if (!userVisibleHint) return
        loadFavourites()
    }
}
