/*
 * Loads the pack catalogue once, keeps it in LiveData and in PurchaseSessionHolder, and publishes
 * the part that belongs to the selected tab. fetchAttributePacks stores the response attribute
 * through saveAttribute and then routes the current tab's group. Voice, data, sms, game, superhtaw
 * and other groups go to packLive, while roaming and international go to internationalItemsLive.
 * setSelectedTab clears both outputs and routes again from the cached attribute. Filtering and
 * sorting run lazily over the current pack's offers, and clearAll empties the caches so the next
 * fetch calls the API again.
 */
package mm.cws.telenor.app.mvp.flexiplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.apiServiceInterfaces.ShopApiService
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.InternationalItem
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.mvp.model.shop.PackRevamp
import mm.cws.telenor.app.mvp.model.shop.PackSettings
import mm.cws.telenor.app.mvp.model.shop.PackSort
import mm.cws.telenor.app.network2.ApiServiceProvider
import mm.cws.telenor.app.pack_purchase.data.PurchaseSessionHolder
import mm.cws.telenor.app.utils.UserSession

open class PacksViewModel : BaseViewModel() {

    private val shopApi: ShopApiService = ApiServiceProvider.createShopApiService()

    private val _attributeLive = MutableLiveData<AttributePacksRevamp?>()
    val attributeLive: LiveData<AttributePacksRevamp?> = _attributeLive

    private val _sortFilterFlagLive = MutableLiveData<Int?>()
    val sortFilterFlagLive: MutableLiveData<Int?> = _sortFilterFlagLive

    private val _packsLive = MutableLiveData<PackRevamp?>()
    val packLive: LiveData<PackRevamp?> = _packsLive

    private val _internationalItemsLive = MutableLiveData<List<InternationalItem>?>()
    val internationalItemsLive: LiveData<List<InternationalItem>?> = _internationalItemsLive

    private val _packSettingsLive = MutableLiveData<List<PackSettings>>()
    val packSettingsLive: LiveData<List<PackSettings>> = _packSettingsLive

    /**
     * Key that updateSelectedTabData matches against; null or an unknown key publishes nothing.
     */
    private var selectedTabType: String? = null

    /**
     * Uses setValue, so it must run on the main thread. If no attribute is loaded yet, the new tab
     * is applied when fetchAttributePacks completes.
     */
    fun setSelectedTab(tab: String?) {
        selectedTabType = tab
        _internationalItemsLive.value = null
        _packsLive.value = null

        attributeLive.value?.let {
            updateSelectedTabData(it)
        }
    }

    private fun updateSelectedTabData(attribute: AttributePacksRevamp) {
        // Each tab fills only one of the two outputs; the other stays null as setSelectedTab left
        // it. Null entries are dropped from roaming and international lists.
        when (selectedTabType) {
            "superhtaw" -> _packsLive.postValue(attribute.superhtaw)
            "sms" -> _packsLive.postValue(attribute.sms)
            "data" -> _packsLive.postValue(attribute.data)
            "game" -> _packsLive.postValue(attribute.game)
            "other" -> _packsLive.postValue(attribute.other)
            "voice" -> _packsLive.postValue(attribute.voice)
            "roaming" -> _internationalItemsLive.postValue(attribute.roaming?.filterNotNull())
            "international" -> _internationalItemsLive.postValue(attribute.international?.filterNotNull())
        }
    }

    fun saveAttribute(data: AttributePacksRevamp) {
        PurchaseSessionHolder.lastOtherPacks = data
        _attributeLive.postValue(data)
    }

    /**
     * Example: with filterSubCategories 3, an offer with subCategory [1, 3] is kept, and offers
     * with a null subCategory are dropped. Because of constrainOnce, iterating the result a second
     * time throws IllegalStateException.
     */
    fun getFilteredList(
        filterSubCategories: Int,
        list: Sequence<OffersItem>? = _packsLive.value?.offers?.filterNotNull()?.asSequence()
    ): Sequence<OffersItem>? {
        // -255 means no sub-category filter
        return list?.filter {
            if (filterSubCategories == -255) true
            else it.subCategory?.contains(filterSubCategories) == true
        }?.constrainOnce()
    }

    fun getSortedList(
        packSort: PackSort,
        list: Sequence<OffersItem>? = _packsLive.value?.offers?.filterNotNull()?.asSequence()?.constrainOnce()
    ): Sequence<OffersItem>? {
        return when (packSort) {
            // Null prices count as 0.0, so prices null, 500, 200 sorted low to high come out null,
            // 200, 500.
            PackSort.PRICE_LOW_TO_HIGH -> list?.sortedBy { it.offerPrice ?: 0.0 }
            PackSort.PRICE_HIGH_TO_LOW -> list?.sortedByDescending { it.offerPrice ?: 0.0 }
            PackSort.VALIDITY_LOW_TO_HIGH -> list?.sortedBy { it.offerValiditySortKey ?: 0 }
            PackSort.VALIDITY_HIGH_TO_LOW -> list?.sortedByDescending { it.offerValiditySortKey ?: 0 }
            PackSort.DEFAULT -> list
        }
    }

    fun fetchAttributePacks() {
        // saveAttribute posts asynchronously, so a second call made before the post lands still
        // reaches the API.
        if (attributeLive.value != null) return
        (
            shopApi.getPacksRevamp(language, authHeader)
        ).getResponseBody { it.run {

            // Passes this fetch itself as the callback given to applySettings.
            applySettings(this?.data?.appSettings) { fetchAttributePacks() }

            this?.data?.appSettings?.isPackSortFilterEnabled?.let {
                _sortFilterFlagLive.postValue(it.toInt())
            }
            // Assigned even when the response lacks the value, which overwrites any earlier id
            // with null.
            PurchaseSessionHolder.lastPackId = this?.data?.relationships?.additionalRequestsInterval
            this?.data?.attribute?.let {
                saveAttribute(it)
                // Routed straight from the response, so a tab chosen before loading gets its data
                // without waiting for attributeLive.
                updateSelectedTabData(it)
            }
        } }
    }


    /**
     * Finds an offer by its id within the pack group of the given type.
     */
    fun findOfferById(
        id: String,
        type: String,
        attribute: AttributePacksRevamp
    ): OffersItem? {
        // Ids are compared as strings. For roaming and international, the offers of every group
        // are searched in order.
        return when (type) {
            "superhtaw" -> attribute.superhtaw?.findOfferInPack(id)
            "sms" -> attribute.sms?.findOfferInPack(id)
            "data" -> attribute.data?.findOfferInPack(id)
            "game" -> attribute.game?.findOfferInPack(id)
            "other" -> attribute.other?.findOfferInPack(id)
            "voice" -> attribute.voice?.findOfferInPack(id)
            "roaming" -> attribute.roaming?.findOfferInList(
                id
            )

            "international" -> attribute.international?.findOfferInList(
                id
            )

            else -> null
        }
    }

    /**
     * A null id becomes the string "null" through toString, so it matches only the id "null".
     */
    private fun PackRevamp.findOfferInPack(id: String): OffersItem? =
        offers?.find { it?.id.toString() == id }

    private fun List<InternationalItem?>.findOfferInList(id: String): OffersItem? =
        this.flatMap { it?.offers ?: emptyList() }.find { it?.id?.toString() == id }

    /**
     * selectedTab is matched against group ids here, not tab types.
     */
    fun getOffersForTab(selectedTab: String): List<OffersItem>? {
        val group = internationalItemsLive.value?.firstOrNull { it?.id?.toString() == selectedTab }
        if (group?.cardInfo != null) {
            // Works on a copy, so the group's own list is unchanged. The cardInfo-only offer is
            // appended last.
            return group.offers?.toMutableList()?.apply {
                add(
                    OffersItem(
                        cardInfo = group.cardInfo
                    )
                )
            }?.filterNotNull()
        }
        // Returns null when no group matches or the group has no offers.
        return group?.offers?.filterNotNull()
    }

    /**
     * Resetting attributeLive lets fetchAttributePacks call the API again. selectedTabType and the
     * sort flag are kept.
     */
    fun clearAll() {
        _packSettingsLive.value = null
        _attributeLive.value = null
        _internationalItemsLive.value = null
        _packsLive.value = null
    }

    /**
     * A null or empty response is posted as an empty list.
     */
    fun fetchPackSettings() {
        (
            shopApi.getPackSettings(
                language,
                authHeader,
                UserSession.dataManager.userType
            )
        ).getAttribute { list ->
            _packSettingsLive.postValue(if (list.isNullOrEmpty()) emptyList() else list)
        }
    }
}
