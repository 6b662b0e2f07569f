/*
 * Extends the pack view model with add-on handling: it turns a list of add-on references into full
 * packs, and it buys add-ons without reporting any result to the UI. findAddOnPacks reads
 * attributeLive from the parent and does nothing until that holds a value. refreshPacks supplies
 * the data, either by passing PurchaseSessionHolder.lastOtherPacks, which
 * PackPurchaseViewModel.loadPacks fills, to saveAttribute, or by calling fetchAttributePacks.
 * buyPack repeats PackPurchaseViewModel.buyPack and returns a fresh LiveData on each call.
 */
package mm.cws.telenor.app.pack_purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mm.cws.telenor.app.R
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mvp.flexiplan.PacksViewModel
import mm.cws.telenor.app.mvp.model.shop.AddOnPack
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.mvp.model.shop.Pack
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.pack_purchase.data.BuyPackRequestBody
import mm.cws.telenor.app.pack_purchase.data.PackPurchaseApi
import mm.cws.telenor.app.pack_purchase.data.PurchaseSessionHolder
import mm.cws.telenor.app.utils.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackWithAddOnViewModel : PacksViewModel() {

    // Resolved again on every access
    private val api: PackPurchaseApi by ReadOnlyProperty<Any, PackPurchaseApi> { _, _ ->
        RetrofitClient.getOrCreateRetrofit("https://api.example/api/")
            .create(PackPurchaseApi::class.java)
    }
    /**
     * Receives null when findAddOnPacks is given a null list; otherwise it gets one pack for each
     * add-on that could be resolved.
     */
    private val addOnPacksResult = MutableLiveData<List<Pack>?>()
    val addOnPacks: LiveData<List<Pack>?> = addOnPacksResult

    /**
     * Sends type 0, and the outcome reaches only the log through AddOnPackBuyCallback, so callers
     * cannot observe success or failure.
     */
    fun buyAddOnPack(addOnPack: Pack) {
        val requestBody = BuyPackRequestBody(
            isCmp = addOnPack.isSpecial,
            packId = addOnPack.id,
            fee = addOnPack.offerPrice,
            offerId = addOnPack.offerId
        )

        api.buyPack(language,authHeader, requestBody, 0).enqueue(
            AddOnPackBuyCallback()
        )
    }


    /**
     * Same flow as PackPurchaseViewModel.buyPack: a new LiveData per call, a toast on code 0, and
     * a value only when data is present.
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
                showToast(R.string.something_went_wrong)
            }

            if (data == null) return@getAttributeWithCode

            result.postValue(code to data)
        }

        return result
    }

    fun findAddOnPacks(list: List<AddOnPack>?) {
        // Returns without posting when no attribute data is loaded, so addOnPacks keeps its
        // previous value.
        val attribute = attributeLive.value ?: return
        // The lookup runs on Dispatchers.Default, which is why the result is delivered with
        // postValue.
        viewModelScope.launch(Dispatchers.Default) {
            val packResponseList = list?.let { addOnList ->
                val packs = mutableListOf<Pack>()
                addOnList.forEach {
                    // find packs containing the addOnPack with the matching ID

                    var item: OffersItem? = null

                    // Add-ons missing an id or type are skipped, as are ones findOfferById cannot
                    // resolve, so the result can be shorter than the input. For example, three
                    // add-ons where one lacks a type give at most two packs, in input order.
                    if (it.id != null && it.type != null) {
                            item = findOfferById(it.id, it.type, attribute)
                    }

                    item?.toPack()?.also { pack -> packs.add(pack) }

                }
                packs
            }


            addOnPacksResult.postValue(packResponseList)
        }
    }

    /**
     * The default is read from PurchaseSessionHolder at each call, so it reflects the latest
     * other-packs response stored by PackPurchaseViewModel; when that is null, a network fetch is
     * made instead.
     */
    fun refreshPacks(packs: AttributePacksRevamp? = PurchaseSessionHolder.lastOtherPacks) {
        if (packs != null) {
            saveAttribute(packs)
        } else {
            fetchAttributePacks()
        }
    }

    /**
     * Only logs: onResponse logs the HTTP code for success and error responses alike, and
     * onFailure prints the stack trace; the callback holds no reference to the view model.
     */
    private class AddOnPackBuyCallback : Callback<ApiResponse<BuyPackDataAttribute>> {
        override fun onResponse(
            call: Call<ApiResponse<BuyPackDataAttribute>>,
            response: Response<ApiResponse<BuyPackDataAttribute>>
        ) {
            AppLogger.logMessage("AddOnPack buy response code: ${response.code()}")
        }

        override fun onFailure(call: Call<ApiResponse<BuyPackDataAttribute>>, t: Throwable) {
            AppLogger.logMessage("AddOnPack buy failure")
            t.printStackTrace()
        }
    }
}
