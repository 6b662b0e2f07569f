/*
 * Holds the state behind the loyalty offer screens. Offer models from the API are merged with the
 * user's favorite short codes from the local DAO, which sets each offer's isFavorite flag. The
 * merged model then feeds derived LiveData: the "for me" list, categorized lists with header rows,
 * a search-filtered list, the favorites list and a distance-sorted list for the map. Toggling a
 * favorite writes through the DAO, and the merges read the flags again from its stream. The map
 * list is rebuilt from the merged offers together with the location passed to setCurrentLocation.
 */
package mm.cws.telenor.app.star.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.star.data.StarApiService
import mm.cws.telenor.app.star.data.StarPointFavoriteDao
import mm.cws.telenor.app.star.data.model.CouponAttribute
import mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.data.model.LoyaltyOfferCategory
import mm.cws.telenor.app.star.data.model.LoyaltyOfferModel
import mm.cws.telenor.app.star.data.model.RedeemOfferRequestBody
import mm.cws.telenor.app.star.data.model.StarPointFavorite
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.combineThree
import mm.cws.telenor.app.utils.combineTwo
import mm.cws.telenor.app.utils.combineWithScope

@SuppressLint("StaticFieldLeak")
class StarViewModel(
    private val context: Context,
    private val starApi: StarApiService,
    private val favoriteDao: StarPointFavoriteDao,
) : BaseViewModel() {

    /**
     * Set to true by redeemCoupon; nothing in this class sets it back to false.
     */
    var isRedeeming: Boolean = false

    private val _pointBadgeCount = MutableLiveData<Int>()
    val pointBadgeCount: MutableLiveData<Int>
        get() = _pointBadgeCount

    private val _refresh = MutableLiveData<Unit>()
    val refresh: MutableLiveData<Unit>
        get() = _refresh


    private val searchStarOffersQuery: MutableLiveData<String> = MutableLiveData("")

    private val _loyaltyOffers = MutableLiveData<LoyaltyOfferModel>()


    private val _telenorRewards = MutableLiveData<LoyaltyOfferModel>()

    /**
     * Favorites are keyed by UserSession.parentToken as read when the view model is built.
     * addFavorite stores the same token as msisdn, and deleteFavorite passes it as well.
     */
    private val favoriteOfferIds = favoriteDao.getFavorites(UserSession.parentToken)

    /**
     * Sets isFavorite in place on every forMe, hotDeals and category offer whose shortCode is
     * among the favorites, then passes on the same model object.
     */
    val loyaltyOfferModel = _loyaltyOffers.combineWithScope(viewModelScope, favoriteOfferIds) { offers, favorites ->
        offers.forMe?.forEach { offer -> offer?.isFavorite = favorites.contains(offer?.shortCode) }
        offers.hotDeals?.forEach { offer -> offer?.isFavorite = favorites.contains(offer?.shortCode) }
        offers.allOffers?.forEach { categoryOffer ->
            categoryOffer.offers?.forEach { offer ->
                offer?.isFavorite = favorites.contains(offer?.shortCode)
            }
        }
        offers
    }

    /**
     * Each item is copied, so consumers get objects separate from the model that the merge above
     * mutates in place.
     */
    val forMeOffers = loyaltyOfferModel.map { it?.forMe?.map { it.copy() } }

    private val rewardsOffers = _telenorRewards.combineWithScope(viewModelScope, favoriteOfferIds) { offers, favorites ->
        offers.allOffers?.forEach { categoryOffer ->
            categoryOffer.offers?.forEach { offer ->
                offer.isFavorite = favorites.contains(offer.shortCode)
            }
        }
        offers.allOffers
    }

    val categorizedOffers = rewardsOffers.map { rewards -> rewards?.categorizeOffers() }


    private val categorizedLoyalty = loyaltyOfferModel.map { model -> model?.allOffers?.categorizeOffers() }


    /**
     * A blank query returns the full list, header rows included. Otherwise a row is kept when its
     * category name or offer name contains the query, ignoring case, and header rows are then
     * dropped. For example, "data" keeps every offer row in a category named "Data" but not that
     * category's header.
     */
    private val favoriteCategorizedOffers = categorizedLoyalty.combineTwo(searchStarOffersQuery) { loyalties, query ->
        val queryString = query.toString()
        if (queryString.isBlank()) return@combineTwo loyalties
        loyalties?.filter { it.getCategoryName()?.contains(queryString, true) == true || it.loyaltyOffer?.name?.contains(queryString, true) == true }
            ?.filter { !it.getIsHeader() }
    }

    /**
     * Builds a shortCode-to-offer map from the loyalty categories, then forMe, then rewards, so a
     * later source overwrites an earlier one for the same code. The result follows the order of
     * the favorites list, and a favorite code with no loaded offer yields a null entry.
     */
    val allFavoriteOffer =
        loyaltyOfferModel.combineThree(rewardsOffers, favoriteOfferIds) { offers, rewards, favorites ->
            val allFavorites = HashMap<String?, LoyaltyOffer?>()
            offers.allOffers?.forEach {
                it.offers?.filter { it.isFavorite }?.forEach { allFavorites[it.shortCode] = it }
            }
            offers.forMe?.filter { it.isFavorite }?.forEach { allFavorites[it.shortCode] = it }
            rewards?.forEach {
                it.offers?.filter { it.isFavorite }?.forEach { allFavorites[it.shortCode] = it }
            }
            val favoriteOffers = favorites.map { allFavorites[it] }
            favoriteOffers
        }


    private val _couponResult = MutableLiveData<CouponAttribute>()
    val couponResult: LiveData<CouponAttribute> = _couponResult

    private val _currentLocation = MutableLiveData<Location>()
    val currentLocation: LiveData<Location>
        get() = _currentLocation

    private val _marker = MutableLiveData<Marker>()
    val selectedMarker: LiveData<Marker> = _marker


    private val _dataPoint = MutableLiveData<Int>()
    val dataPoint: LiveData<Int>
        get() = _dataPoint

    /**
     * An offer without a shortCode returns silently with no toast. The insert runs in a coroutine,
     * and the toast is shown right away without waiting for it.
     */
    private fun addFavorite(offer: LoyaltyOffer) {
        val offerShortCode: String = offer.shortCode ?: return
        viewModelScope.launch {
            favoriteDao.insertFavorite(
                StarPointFavorite(
                    shortCode = offerShortCode,
                    msisdn = UserSession.parentToken,
                )
            )
        }
        Toast.makeText(context, R.string.label_added_fav, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same pattern as addFavorite: a null shortCode is ignored, and the toast does not wait for
     * the delete to finish.
     */
    private fun deleteFavorite(offer: LoyaltyOffer) {
        val offerShortCode: String = offer.shortCode ?: return
        viewModelScope.launch { favoriteDao.deleteFavorite(UserSession.parentToken, offerShortCode) }
        Toast.makeText(context, R.string.label_remove_fav, Toast.LENGTH_SHORT).show()
    }

    /**
     * Offers are copied before their locations are trimmed, so the shared model keeps its full
     * location lists. The combined list is sorted by nearest distance, ascending.
     */
    val favoritesForMaps = loyaltyOfferModel.combineTwo(currentLocation.distinctUntilChanged()) { offers, location ->
        val favorites = mutableListOf<LoyaltyOffer>()
        offers.allOffers?.forEach { categoryOffer ->
            val copies = categoryOffer.offers?.map { it.copy() }
            copies?.forEach { offer -> offer.updateDistanceAndSort(location) }
            // Runs after updateDistanceAndSort has removed far locations, so an offer whose
            // locations were all farther than 100 km is excluded here.
            val nearbyOffers = copies?.filter { it.locations?.isNotEmpty() == true } ?: listOf()
            favorites.addAll(nearbyOffers)
        }
        favorites.sortedBy { it.minimumDistance }
    }

    /**
     * Records each partner location's distance in km and the offer's name on it, and tracks the
     * smallest distance. Because min is taken before far locations are removed, with locations at
     * 5 and 150 km the list becomes [5] and minimumDistance is 5. An offer with no locations keeps
     * Float.MAX_VALUE.
     */
    private fun LoyaltyOffer.updateDistanceAndSort(from: Location) {
        var min = Float.MAX_VALUE
        locations?.forEach { partnerLocation ->
            val toLocation = Location("").apply {
                latitude = partnerLocation.lat
                longitude = partnerLocation.long
            }
            // distanceTo gives meters; dividing by 1000 gives km, matching the 100 cutoff below.
            val distance = distanceBetween(from, toLocation) / 1000
            partnerLocation.distance = distance
            partnerLocation.name = name
            if (distance < min) min = distance
        }
        // Partner locations farther than 100 km are dropped
        locations?.removeAll { it.distance?.let { it > 100 } ?: false }
        locations?.sortBy { it.distance }
        minimumDistance = min
    }

    private fun distanceBetween(from: Location, to: Location): Float = from.distanceTo(to)

    fun searchStarOffersQuery(): MutableLiveData<String> = searchStarOffersQuery
    /**
     * Flattens categories into one header row followed by one row per copied offer, skipping null
     * or empty categories. A category with two offers gives three rows.
     */
    fun List<LoyaltyOfferCategory>.categorizeOffers(): ArrayList<LoyaltyCategorizedOffer> {
        val categories = ArrayList<LoyaltyCategorizedOffer>()
        forEach {
            if (it.offers.isNullOrEmpty()) return@forEach
            categories.add(LoyaltyCategorizedOffer(it))
            val subOffers = ArrayList(it.offers.map { offer ->
                LoyaltyCategorizedOffer(
                    it,
                    offer.copy()
                )
            })
            categories.addAll(subOffers)
        }
        return categories
    }

    fun getFavoriteCategorizedOffers() = favoriteCategorizedOffers

    /**
     * A null attribute is ignored, so the previous model stays in place.
     */
    fun loadLoyaltyOffers() {
        starApi.getLoyalityOffers(language, authHeader).getAttribute(block = {
            if (it != null) {
                _loyaltyOffers.value = it
            }
        })
    }

    fun loadTelenorRewards() {
        starApi.getTelenorRewards(language, authHeader).getAttribute(block = {
            if (it != null) _telenorRewards.value = it
        })
    }

    fun redeemCoupon(body: RedeemOfferRequestBody) {
        isRedeeming = true
        starApi.redeemOffer(language, authHeader, body).getAttribute(
            block = { if (it != null) _couponResult.value = it },
        )
    }

    /**
     * Relies on the isFavorite flag that the merges set from the DAO's favorites.
     */
    fun favoriteOrUnfavorite(data: LoyaltyOffer) {
        if (data.isFavorite) deleteFavorite(data) else addFavorite(data)
    }

    fun setSelectedMarker(marker: Marker) {
        _marker.value = marker
    }

    fun setPointsCount(data: Int) {
        _dataPoint.value = data
    }

    fun setCurrentLocation(location: Location) {
        // Stores a copy, so later changes to the caller's Location object do not alter the stored
        // value.
        _currentLocation.value = Location(location)
    }
}
