/*
 * Lists the saved favourite offers for the number from dataManager.getMsisdn(), opens an offer's
 * details when one is tapped and deletes it when it is un-liked. reloadFavourites and onOfferEvent
 * both observe the repository's getAll result, keep only rows whose msisdn matches, hand them to
 * dataManager, prune stale ones and feed the adapter; an empty result hides the list. onOfferEvent
 * also stores the event's attribute, which pruneStaleFavourites needs before it will delete
 * anything. The adapter gets the fragment as both listeners, so taps arrive in onModelUpdated and
 * like changes in onItemChanged, which deletes the row and reloads. favouritesRepository is
 * created lazily by whichever of onViewCreated, onActivityCreated or onItemChanged runs first.
 */
package mm.cws.telenor.app.mvp.view.loyality

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.MyFavouriteAdapter
import mm.cws.telenor.app.mvp.model.loyalty.Attribute
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository
import mm.cws.telenor.app.mvp.model.loyalty.offers.ImageWrapper
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.ItemChangeListener
import mm.cws.telenor.app.utils.ModelListener
import mm.cws.telenor.app.utils.OfferEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFavouritesFragment : BaseDashboardFragment(), ModelListener<MyFavouriteItem>,
    ItemChangeListener<MyFavouriteItem> {

    private val adapter = MyFavouriteAdapter(this, this)

    override fun getLayoutId(): Int =
        R.layout.fragment_my_favourites

    companion object Factory {
        fun newInstance(): MyFavouritesFragment {
            return MyFavouritesFragment()
        }
    }


    /**
     * Replaced on each observer emission; pruneStaleFavourites removes entries from it in place.
     */
    var favourites: MutableList<MyFavouriteItem> = ArrayList()


    /**
     * The tap is dropped while dataManager reports the throttle not elapsed; with a null
     * dataManager the check is skipped. The favourite is then rebuilt as a single partner offer,
     * using partnerImage for both image densities, and passed as Gson JSON under "offers".
     */
    override fun onModelUpdated(model: MyFavouriteItem) {
        dataManager?.let {
            if (!it.isThrottleElapsed()) {
                return
            }
        }

        val content = LoyaltyOffersDataAttributePartnerOffers()
        content.id = model.offer_id
        content.amount = model.amount
        content.amountUnit = model.amountUnit
        content.details = model.details
        content.tnc = model.tnc
        content.validity = model.validity
        content.validityUnit = model.validityUnit
        content.eligibility = model.eligibility
        content.details2 = model.details2

        val imageWrapper = ImageWrapper()
        imageWrapper.image2x = model.partnerImage
        imageWrapper.image3x = model.partnerImage

        content.images = imageWrapper

        val listData = java.util.ArrayList<LoyaltyOffersDataAttributePartnerOffers>()
        listData.add(content)

        val mBundle = Bundle()
        mBundle.putString("category_type", "My Favourites")
        mBundle.putString("offers", Gson().toJson(listData))
        mBundle.putInt("offerId", model.offer_id)
        mBundle.putString("partname", model.name)
        mBundle.putString("partImg", model.image)
        // Only an eligibility of exactly 1 gives true; null counts as 0 and gives false.
        mBundle.putBoolean("isEligible", (model.eligibility ?: 0) == 1)
        mBundle.putString("shortCode", model.shortCode)

        val loyaltyPartnerOfferListFragment = LoyaltyPartnerOfferListFragment.newInstance(mBundle)

        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // add rather than replace, plus the back stack entry, keeps this fragment underneath so
        // Back returns to it.
        transaction.add(
            R.id.container,
            loyaltyPartnerOfferListFragment,
            "LoyaltyPartnerOfferListFragment"
        )
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Only an un-like (isPreviouslyLiked true) acts; a null model or a new like does nothing here.
     */
    override fun onItemChanged(model: MyFavouriteItem?, isPreviouslyLiked: Boolean) {
        model ?: return
        if (isPreviouslyLiked) {
            if (favouritesRepository == null) {
                favouritesRepository = MyFavouritesRepository(activity)
            }
            Toast.makeText(requireContext(), getString(R.string.label_remove_fav), Toast.LENGTH_SHORT).show()
            favouritesRepository.deleteTask(model.offer_id, dataManager.getMsisdn())

            reloadFavourites()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (favouritesRepository == null) {
            favouritesRepository = MyFavouritesRepository(activity)
        }
    }

    override fun onStart() {
        super.onStart()
        // With registration held only between onStart and onStop, OfferEvents posted while the
        // fragment is stopped are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfferEvent(event: OfferEvent) {
        // The guard matters because the observer calls requireView; this observer uses the
        // fragment itself as owner, whereas reloadFavourites observes with viewLifecycleOwner and
        // removes observers under both owners.
        if (isAdded && view != null) {
            favouritesRepository.getAll(dataManager.getMsisdn()).removeObservers(this)
            favouritesRepository.getAll(dataManager.getMsisdn()).observe(this) {
                val list: MutableList<MyFavouriteItem> = java.util.ArrayList()
                for (model in it) {
                    if (model.msisdn == dataManager.getMsisdn()) { // filter by phoneNumber
                        list.add(model)
                    }
                }

                if (list.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recycler).visibility =
                            View.VISIBLE
                    dataManager.setFavourites(list)
                    // Set before pruning so pruneStaleFavourites checks against this event's offer
                    // sections.
                    this.attribute = event.attribute
                    favourites = list
                    pruneStaleFavourites()
                    adapter.submitItems(favourites)
                    adapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler).visibility =
                            View.GONE
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the fragment is not marked visible the reload is skipped; setUserVisibleHint calls
        // onResume later once it becomes visible while resumed.
        if (!userVisibleHint) return
        reloadFavourites()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        if (favouritesRepository == null) {
            favouritesRepository = MyFavouritesRepository(activity)
        }
        reloadFavourites()

    }

    private var attribute: Attribute? = null

    /**
     * Does nothing until an OfferEvent has set attribute. It gathers offer ids from three sections
     * (all→partner→offers, forMe→offers, hotDeals→offers, the last two via toInt with null ids
     * skipped), and any favourite whose offer_id is in none of them is deleted from the repository
     * and from favourites.
     */
    private fun pruneStaleFavourites() {
        if (attribute != null) {
            val forYou = ArrayList<Int>()
            attribute?.all?.forEach { he ->
                he.partner?.forEach { part ->
                    part.offers?.forEach { off ->
                        forYou.add(off.id)
                    }
                }
            }

            val latest = ArrayList<Int>()
            attribute?.forMe?.forEach { he ->
                he.offers?.forEach { off ->
                    off.id?.toInt()?.let { id ->
                        latest.add(id)
                    }
                }
            }

            val offer = ArrayList<Int>()
            attribute?.hotDeals?.forEach { he ->
                he.offers?.forEach { off ->
                    off.id?.toInt()?.let { id ->
                        offer.add(id)
                    }
                }
            }

            // index advances only when an item is kept, because removeAt shifts the next item into
            // the same slot; e.g. ids [5,7,9] with only 7 current: 5 removed at index 0, 7 kept, 9
            // removed, leaving [7].
            var index = 0
            while (index < favourites.size) {
                if (!forYou.contains(favourites[index].offer_id) && !latest.contains(favourites[index].offer_id) && !offer.contains(
                        favourites[index].offer_id
                    )
                ) {
                    favouritesRepository.deleteTask(
                        favourites[index].offer_id,
                        dataManager.getMsisdn()
                    )
                    favourites.removeAt(index)
                } else {
                    index++
                }
            }

        }
    }

    private fun reloadFavourites() {
        adapter.submitItems(null)

        // Observers from earlier calls (onViewCreated, onResume, onItemChanged) are removed for
        // both owners first, so when getAll returns the same LiveData each call does not add
        // another observer.
        favouritesRepository.getAll(dataManager.getMsisdn()).removeObservers(this)
        favouritesRepository.getAll(dataManager.getMsisdn()).removeObservers(viewLifecycleOwner)
        favouritesRepository.getAll(dataManager.getMsisdn())
            .observe(
                viewLifecycleOwner
            ) {
                val list: MutableList<MyFavouriteItem> = java.util.ArrayList()
                for (model in it) {
                    if (model.msisdn == dataManager.getMsisdn()) { // filter by phoneNumber
                        list.add(model)
                    }
                }

                if (list.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recycler).visibility =
                            View.VISIBLE
                    dataManager.setFavourites(list)
                    // A copy, so pruning changes favourites but not the list just given to
                    // dataManager.
                    favourites = list.toMutableList()
                    pruneStaleFavourites()
                    adapter.submitItems(favourites)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recycler).visibility =
                            View.GONE
                }

            }
    }

    /**
     * When the fragment becomes visible while already resumed, onResume is called by hand so that
     * reloadFavourites runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            //Only manually call onResume if fragment is already visible
            //Otherwise allow natural fragment lifecycle to call onResume
            onResume()
        }
    }
}
