/*
 * Holds the cinema screen state as LiveData and fills it from two REST service proxies and a local
 * watch-history repository. List loads assign `value` directly, which LiveData accepts only on the
 * main thread. Subscription, video-link and status callbacks use `postValue`, so observers see
 * those updates later. `getCinemaItem` and `getFaqCategoryName` read the attribute that `loadTabs`
 * stores, so before that load they give null or the fallback name. `selectNextCinema` depends on
 * an earlier `setCinemaItem` or `selectCinemaById` call, and `getSeasonItems` on an earlier
 * `setSeasons` call, because the selection is kept in fields here.
 */
package mm.cws.telenor.app.cinema.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.cinema.data.CinemaApi
import mm.cws.telenor.app.cinema.data.db.CinemaRepository
import mm.cws.telenor.app.cinema.data.model.CinemaAttribute
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.CinemaParentListItem
import mm.cws.telenor.app.cinema.data.model.CinemaSubscriptionAttribute
import mm.cws.telenor.app.cinema.data.model.GenerateLinkRequestBody
import mm.cws.telenor.app.cinema.data.model.SeasonItem
import mm.cws.telenor.app.cinema.data.model.SubscriptionRequestBody
import mm.cws.telenor.app.cinema.data.model.SubscriptionResponseModel
import mm.cws.telenor.app.cinema.data.model.TabData
import mm.cws.telenor.app.cinema.data.model.VideoContentAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Failed
import mm.cws.telenor.app.data.model.Loading
import mm.cws.telenor.app.data.model.OTPRequestBody
import mm.cws.telenor.app.data.model.Success
import mm.cws.telenor.app.data.statefulLiveData
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.isNullOrZero

class CinemaViewModel : BaseViewModel() {

    private val cinemaApiDelegate = CinemaApiFactory()
    /**
     * Every read of `cinemaApi` goes through `CinemaApiFactory.getValue`, so each use builds a
     * service proxy from the shared Retrofit client. Its base URL differs from the one behind
     * `mWebService`.
     */
    private val cinemaApi by cinemaApiDelegate

    private val mutableAttribute = MutableLiveData<CinemaAttribute>()
    val attribute: LiveData<CinemaAttribute> = mutableAttribute

    private val mutableTabs = MutableLiveData<List<TabData>>()
    val tabs: LiveData<List<TabData>> = mutableTabs

    private val mutableParentItems = MutableLiveData<List<CinemaParentListItem>>()
    val parentItems: LiveData<List<CinemaParentListItem>> = mutableParentItems

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    /**
     * Recomputes on each attribute change. It flattens the items of every `mahar` parent, treating
     * a null items list as empty, and returns the first with a matching `cinemaId`. For example,
     * parents A(ids 3,5), B(null) and C(5) with id 5 give A's item; a null `vOD`, null `mahar` or
     * no match gives null.
     */
    fun getCinemaItem(cinemaId: Int): LiveData<CinemaListItem?> =
        attribute.map { cinema ->
            cinema.vOD?.mahar
                ?.asSequence()
                ?.flatMap(ParentItemsExtractor)
                ?.firstOrNull { item -> item.cinemaId == cinemaId }
        }

    fun loadBig9Poster() {
        val request = cinemaApi.getTelenorCinemaList(language, authHeader, "big9")
        // A null attribute leaves `parentItems` untouched. A null `vOD` or `big9` sets it to null.
        request.getAttribute { attribute ->
            (attribute ?: return@getAttribute).let { cinema ->
                mutableParentItems.value = cinema.vOD?.big9
            }
        }
    }

    fun getFaqCategoryName(): String =
        attribute.value?.faqCategoryName?.takeIf { it.isNotBlank() } ?: "Telenor yatha"

    fun loadTabs() {
        val request = cinemaApi.getTelenorCinemaList(language, authHeader)
        request.getResponseBody { response: ApiResponse<CinemaAttribute>? ->
            (response?.data ?: return@getResponseBody).let {
                // Tabs are published before the attribute check. A response with no attribute
                // still updates tabs (empty when `relationships` or `tabDatas` is null) but keeps
                // the previous attribute.
                mutableTabs.value = it.relationships?.tabDatas ?: emptyList()
                mutableAttribute.value = it.attribute ?: return@getResponseBody
            }
        }
    }

    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }

    fun setRefreshing(refreshing: Boolean) {
        mutableRefreshing.value = refreshing
    }

    /**
     * Each read asks `RetrofitClient` for the client of `ApiProvider`'s base URL and creates a
     * fresh `CinemaApi` proxy from it.
     */
    private val mWebService: CinemaApi by ApiProvider

    private val videoContentData = MutableLiveData<VideoContentAttribute?>()
    val videoContent = videoContentData as LiveData<VideoContentAttribute?> // non-mutable version for public

    /**
     * Holds only one season selection. `setSeasons` overwrites it, and `getSeasonItems` checks the
     * id against it.
     */
    private var seasonSelection: Pair<Int, Array<SeasonItem>?>? = null

    private val navigationData = MutableLiveData<NavigationTarget?>()
    val navigation = navigationData as LiveData<NavigationTarget?> // non-mutable version for public

    private val subscriptionResponseData = MutableLiveData<SubscriptionResponseModel?>()
    val subscriptionResponse =
        subscriptionResponseData as LiveData<SubscriptionResponseModel?> // non-mutable version for public

    private val subscriptionAttributeData = MutableLiveData<CinemaSubscriptionAttribute?>()
    val subscriptionAttribute =
        subscriptionAttributeData as LiveData<CinemaSubscriptionAttribute?> // non-mutable version for public

    // CinemaListItem live data
    private var cinemaItemData = MutableLiveData<CinemaListItem?>()
    private val cinemaItem = cinemaItemData as LiveData<CinemaListItem?>

    fun getCinemaItemLiveData(): LiveData<CinemaListItem?> = cinemaItem

    fun selectCinemaById(cinemaId: Int, cinemaItemList: Array<CinemaListItem>?) {
        // A null list or no match clears the selection rather than keeping the old item.
        val cinemaItem = cinemaItemList?.firstOrNull { it.cinemaId == cinemaId }
        setCinemaItem(cinemaItem)
    }

    fun setCinemaItem(cinemaItem: CinemaListItem?) {
        cinemaItemData.value = cinemaItem
    }

    fun selectNextCinema(items: Array<CinemaListItem>?) {
        // Returns unchanged when the list or the current selection is null. A current item absent
        // from the list gives index -1, so the first item is chosen. At the last index `getOrNull`
        // yields null; for example, a selection at index 2 of 3 items clears the selection.
        val currentIndex = items?.indexOf(cinemaItem.value ?: return) ?: return
        setCinemaItem(items.getOrNull(currentIndex + 1))
    }

    fun setSeasons(seasonId: Int, seasonArray: Array<SeasonItem>?) {
        seasonSelection = seasonId to seasonArray
    }

    fun observeSeasonWatchInfo(seasonId: Int, seasonArray: Array<SeasonItem>): LiveData<Array<SeasonItem>>? {
        // Returns null when the repository has no instance. Otherwise the repository flow is
        // collected on the IO dispatcher and exposed as LiveData, keyed by the parent token and
        // the series id as a string.
        return CinemaRepository.INSTANCE?.setSeasonWatchInfo(
            mssdn = UserSession.parentToken,
            seriesId = seasonId.toString(),
            seasons = seasonArray
        )?.asLiveData(Dispatchers.IO)
    }

    fun getSeasonItems(seasonId: Int): Array<SeasonItem>? {
        // After `setSeasons(7, arr)`, `getSeasonItems(7)` returns `arr` and `getSeasonItems(8)`
        // returns null. Before any `setSeasons` call it also returns null.
        val (selectionSeasonId, selectionSeasons) = seasonSelection ?: return null
        return if (selectionSeasonId == seasonId) selectionSeasons else null
    }

    fun getLastWatchedInfo(): LiveData<CinemaRepository.LastWatchedInfo?>? {
        return CinemaRepository.INSTANCE?.lastWatchedInfoFlow?.asLiveData(Dispatchers.IO)
    }

    fun checkSubscriptionStatus() {
        mWebService.checkSubscriptionStatus(language, authHeader).getAttribute {
            // A null attribute keeps the previously posted status.
            if (it == null) return@getAttribute
            subscriptionAttributeData.postValue(it)
        }
    }

    fun reset() {
        // Clears navigation, video content and the subscription result so a later observer does
        // not receive the previous values. `subscriptionAttribute` and the cinema selection are
        // kept.
        navigationData.value = null
        videoContentData.value = null
        subscriptionResponseData.value = null
    }

    fun changeSubscription(body: SubscriptionRequestBody) {
        mWebService.changeSubscription(language, authHeader, body).getResponseBodyWithCode { response, status ->
            val target = when (status) {
                200 -> NavigationTarget.NAVIGATE_TO_DETAILS
                202 -> NavigationTarget.NAVIGATE_TO_OTP
                else -> NavigationTarget.NAVIGATE_TO_NONE
            }
            // Fields are copied onto the target only when the response carries an attribute.
            response?.data?.attribute?.let { attribute ->
                target.requestId = attribute.requestId
                target.title = attribute.title
                target.message = attribute.message
            }

            // Without an OTP in the body only the navigation target is posted. With an OTP only
            // the response attribute is posted, and nothing is posted when it is missing.
            if (body.otp.isNullOrEmpty()) {
                navigationData.postValue(target)
            } else {
                val attribute = response?.data?.attribute ?: return@getResponseBodyWithCode
                subscriptionResponseData.postValue(attribute)
            }
        }
    }

    fun generateVideoLink(cinemaId: Int?, token: String?, seasonId: Int? = null) {
        // Returns before any request when `cinemaId.isNullOrZero()` holds or the token is null,
        // empty or whitespace. `seasonId` may stay null.
        if (cinemaId.isNullOrZero() || token.isNullOrBlank()) return
        val body = GenerateLinkRequestBody(cinemaId, seasonId, token)
        mWebService.getVideoContent(language, authHeader, body).getAttribute {
            if (it == null) return@getAttribute
            videoContentData.postValue(it)
        }
    }

    fun getVodDetails(cinemaId: Int): LiveData<CinemaListItem?> {
        return statefulLiveData {
            mWebService.getTelenorCinemaById(language, authHeader, cinemaId)
        }.map {
            // `Success` passes the app settings to `applySettings` with an empty callback and
            // emits the attribute. `Loading` drives `setProgress` and `Failed` posts the error,
            // and both emit null, so a null emission does not by itself mean the item is missing.
            when (it) {
                is Success -> {
                    val response = it.data
                    applySettings(response.data?.appSettings) { }
                    response.data?.attribute
                }

                is Loading -> {
                    setProgress(it.isVisible)
                    null
                }

                is Failed -> {
                    postApiError(it.apiError())
                    null
                }
            }
        }
    }

    fun notifyEpisodeWatched(seasonId: Int, episodeId: Int) {
        // Runs on the IO dispatcher inside `viewModelScope`, so the write is cancelled if the view
        // model is cleared first. Nothing happens when the repository has no instance.
        viewModelScope.launch(Dispatchers.IO) {
            CinemaRepository.INSTANCE?.updateEpisodeWatched(
                seriesId = seasonId.toString(),
                episodeId = episodeId.toString(),
            )
        }
    }

    fun notifyEpisodeWatching(seasonId: Int, episodeId: Int) {
        // Uses the same threading and null-instance handling as `notifyEpisodeWatched`.
        viewModelScope.launch(Dispatchers.IO) {
            CinemaRepository.INSTANCE?.updateEpisodeWatching(
                seriesId = seasonId.toString(),
                episodeId = episodeId.toString(),
            )
        }
    }

    fun resendSubscriptionOtp(body: OTPRequestBody): MutableLiveData<ApiResponse<Unit?>?> {
        // A new LiveData is created per call, so each caller observes only its own request. It
        // receives the raw response, possibly null, via `postValue`.
        val responseData = MutableLiveData<ApiResponse<Unit?>?>()
        mWebService.resendSubscriptionOTP(language, authHeader, body).getResponseBody {
            responseData.postValue(it)
        }
        return responseData
    }

    private object ApiProvider : ReadOnlyProperty<Any, CinemaApi> {
        override fun getValue(thisRef: Any, property: KProperty<*>): CinemaApi {
            return RetrofitClient.getOrCreateRetrofit("https://cinema-api.example/api/")
                .create(CinemaApi::class.java)
        }
    }

    private object ParentItemsExtractor : (CinemaParentListItem) -> List<CinemaListItem> {
        override fun invoke(parent: CinemaParentListItem): List<CinemaListItem> = parent.items ?: emptyList()
    }

    /**
     * Builds the service the same way as `ApiProvider` but with another base URL. Being a class,
     * each view model gets its own delegate instance.
     */
    private class CinemaApiFactory : ReadOnlyProperty<Any, CinemaApi> {
        override fun getValue(thisRef: Any, property: KProperty<*>): CinemaApi =
            RetrofitClient.getOrCreateRetrofit("https://mobile-api.example/api/")
                .create(CinemaApi::class.java)
    }
}
