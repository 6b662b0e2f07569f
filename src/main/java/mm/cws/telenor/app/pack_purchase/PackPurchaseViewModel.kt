/*
 * Drives a pack purchase screen: it loads either the promo list or the categorized other-packs
 * list over the API, finds one pack by numeric id or offer id, and publishes it through
 * packLiveData. setCategory has to run before loadPacks, because category.value chooses between
 * the promo list and a category inside the other-packs response. Both lists are cached in this
 * view model and reused until a refresh is requested. The other-packs response is also written to
 * PurchaseSessionHolder, where PackWithAddOnViewModel reads it. buyPack and shakeAndWin return a
 * fresh LiveData on each call, and it gets a value only if the response carries data.
 */
package mm.cws.telenor.app.pack_purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.mvp.model.shop.InternationalItem
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.mvp.model.shop.Pack
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.pack_purchase.data.BuyPackRequestBody
import mm.cws.telenor.app.pack_purchase.data.PackPurchaseApi
import mm.cws.telenor.app.pack_purchase.data.PurchaseSessionHolder
import mm.cws.telenor.app.pack_purchase.data.ShakeAndWinRequestBody

class PackPurchaseViewModel : BaseViewModel() {


    // Resolved again on every access
    private val api: PackPurchaseApi by ReadOnlyProperty<Any, PackPurchaseApi> { _, _ ->
        RetrofitClient.getOrCreateRetrofit("https://api.example/api/")
            .create(PackPurchaseApi::class.java)
    }

    /**
     * Cache of the promo list, where null means not loaded yet; loadPacks reuses it only when
     * refresh is false.
     */
    private var offers: List<OffersItem?>? = null
    /**
     * Cache of the categorized packs used for every non-promo category, filled by loadPacks from
     * getOtherPacks.
     */
    private var attributePacks: AttributePacksRevamp? = null

    private val categoryMutable = MutableLiveData<String>()
    val category: LiveData<String> = categoryMutable

    /**
     * Holds the pack found by loadPacks or given to setPack; null is posted when nothing matches
     * or the category has no list.
     */
    private val packResult = MutableLiveData<Pack?>()
    val packLiveData: LiveData<Pack?> = packResult


    /**
     * Builds the request from the pack fields, sending isSpecial as isCmp, and returns a new
     * LiveData each call, so callers must observe the returned object rather than a shared field.
     */
    fun buyPack(
        packId: Int?,
        packOfferId: String?,
        price: Double?,
        isSpecial: Int?,
        type: Int,
    ): LiveData<Pair<Int, BuyPackDataAttribute>> {

        val result = MutableLiveData<Pair<Int, BuyPackDataAttribute>>()

        val requestBody = BuyPackRequestBody(
            isCmp = isSpecial,
            packId = packId,
            fee = price,
            offerId = packOfferId
        )

        (
            api.buyPack(
                language,
                authHeader,
                requestBody,
                type
            )
        ).getAttributeWithCode { data, code ->

            if (code == 0) {
                // A code of 0 shows the error toast, but any data that came with it is still
                // posted below.
                showToast(R.string.something_went_wrong)
            }

            // Without data nothing is posted, so the returned LiveData stays empty and its
            // observers never fire.
            if (data == null) return@getAttributeWithCode

            result.postValue(code to data)
        }

        return result
    }

    /* ===========================
       LISTEN PACK CHANGE
       Supports ID or OfferId
    =========================== */

    fun loadPacks(packId: String?, offerId: String?, refresh: Boolean = false) {

        // The category is read at call time: promo searches a flat offer list, and every other
        // value goes through findPackByCategory.
        if (category.value == "promo") {

            // Serves the cache without a request unless refresh is true; a null cache makes a
            // request even when refresh is false.
            if (!refresh && offers != null) {
                packResult.postValue(
                    offers?.findMatchingPack(packId, offerId)
                )
                return
            }

            (
                api.getPromoPacks(
                    language,
                    authHeader
                )
            ).getAttribute { data ->
                offers = data
                // Posts null if the response gives no list or no entry matches.
                packResult.postValue(
                    offers?.findMatchingPack(packId, offerId)
                )
            }

        } else {

            // Same cache rule as the promo branch, applied to attributePacks.
            if (!refresh && attributePacks != null) {
                packResult.postValue(
                    attributePacks?.findPackByCategory(
                        packId,
                        offerId,
                        category.value
                    )
                )
                return
            }

            (
                api.getOtherPacks(
                    language,
                    authHeader
                )
            ).getResponseBody { response ->

                attributePacks = response?.data?.attribute
                // Both holder fields are overwritten on every fetch, with null when the response
                // lacks them; PackWithAddOnViewModel.refreshPacks reads lastOtherPacks by default.
                PurchaseSessionHolder.lastPackId =
                    response?.data?.relationships?.additionalRequestsInterval
                PurchaseSessionHolder.lastOtherPacks = attributePacks

                // category.value is read again when the response arrives, so a setCategory call
                // made in the meantime decides which list is searched.
                packResult.postValue(
                    attributePacks?.findPackByCategory(
                        packId,
                        offerId,
                        category.value
                    )
                )
            }
        }
    }


    /**
     * Posts a pack chosen elsewhere and skips the lookup; a later loadPacks result can still
     * replace it.
     */
    fun setPack(pack: Pack?) {
        packResult.postValue(pack)
    }

     /**
      * Sets the value synchronously, so a loadPacks call made right after sees it; LiveData
      * requires this setter to run on the main thread.
      */
     fun setCategory(value: String?) {
        categoryMutable.value = value
    }

    /* ===========================
       FLAT LIST SEARCH
       Supports both id or offerId
    =========================== */

    private fun List<OffersItem?>.findMatchingPack(
        packId: String?,
        offerId: String?
    ): Pack? {
        // A non-null packId decides the match alone: it is compared with the item's id as text,
        // and offerId is ignored. offerId is used only when packId is null. For example, packId
        // "12" matches an item with id 12 even if the offerIds differ, while null packId and null
        // offerId match nothing. The first match wins.
        return this.find {
            (packId?.let { id -> id == it?.id?.toString() }
                ?: (offerId != null && offerId == it?.offerId))
        }?.toPack()
    }

    /* ===========================
       CATEGORY BASED SEARCH
    =========================== */

    private fun AttributePacksRevamp.findPackByCategory(
        packId: String?,
        offerId: String?,
        category: String?
    ): Pack? {

        // An unknown or null category yields null, so no pack is found.
        val offerList: List<OffersItem?>? = when (category) {

            "roaming" ->
                this.roaming?.collectOffers()

            "international" ->
                this.international?.collectOffers()

            "game" ->
                this.game?.offers

            "data" ->
                this.data?.offers

            "voice" ->
                this.voice?.offers

            "sms" ->
                this.sms?.offers

            "other" ->
                this.other?.offers
            "special" -> {
                // Priority:
                // 1. data
                // 2. other
                this.data?.offers?.takeIf { !it.isNullOrEmpty() }
                    ?.also {
                        // Choosing the special list also rewrites the category, so observers of
                        // category and later loadPacks calls see data instead of special.
                        setCategory( "data")
                    }
                    ?: this.other?.offers?.also {
                        // Reached when the data offers are null or empty; the category changes
                        // only if other.offers is non-null, otherwise the result is null and the
                        // category stays special.
                        setCategory( "other")

                    }
            }
            "superhtaw" ->
                this.superhtaw?.offers

            else -> null
        }

        return offerList?.findMatchingPack(packId, offerId)
    }

    /* ===========================
       NESTED OFFER PARSER
       (International / Roaming)
    =========================== */

    private fun List<InternationalItem?>.collectOffers(): List<OffersItem?> {
        val result = mutableListOf<OffersItem?>()

        // Flattens the offers of each country entry in order, skipping null entries and entries
        // without offers; an empty input gives an empty list.
        forEach { countryCategory ->
            countryCategory?.offers?.let { offers ->
                result.addAll(offers)
            }
        }

        return result
    }

    /**
     * A slot id that is null or not a whole number is sent as requestId null: "42" becomes 42, and
     * "abc" becomes null.
     */
    fun shakeAndWin(shakeSlotId: String?): LiveData<BuyPackDataAttribute> {
        val result = MutableLiveData<BuyPackDataAttribute>()

        (
            api.shakeAndWin(
                language,
                authHeader,
                ShakeAndWinRequestBody(requestId = shakeSlotId?.toIntOrNull())
            )
        ).getAttributeWithCode { data, code ->

            if (code == 0) {
                // As in buyPack, the toast on code 0 does not stop data from being posted.
                showToast(R.string.something_went_wrong)
            }
            if (data == null) return@getAttributeWithCode
            result.postValue(data)
        }
        return result
    }

}
