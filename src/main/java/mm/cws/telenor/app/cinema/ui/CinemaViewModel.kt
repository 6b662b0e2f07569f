package mm.cws.telenor.app.cinema.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.cinema.data.CinemaApi
import mm.cws.telenor.app.cinema.data.model.CinemaAttribute
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.CinemaParentListItem
import mm.cws.telenor.app.cinema.data.model.TabData
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.network2.RetrofitClient

class CinemaViewModel : BaseViewModel() {

    private val cinemaApiDelegate = CinemaApiFactory()
    /**
     * Each read of cinemaApi runs getValue again, so a CinemaApi is created for every request.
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
     * Gives the first item whose cinemaId matches, parents in order; null when vod or mahar is
     * missing or nothing matches.
     */
    fun getCinemaItem(cinemaId: Int): LiveData<CinemaListItem?> =
        attribute.map { cinema ->
            cinema.vod?.mahar
                ?.asSequence()
                ?.flatMap(ParentItemsExtractor)
                ?.firstOrNull { item -> item.cinemaId == cinemaId }
        }

    fun loadBig9Poster() {
        val request = cinemaApi.getTelenorCinemaList(getLanguage(), getAuthHeader(), "big9")
        // A null attribute leaves parentItems untouched, but a missing big9 sets it to null.
        requestWithCallback(request) { attribute ->
            (attribute ?: return@requestWithCallback).let { cinema ->
                mutableParentItems.value = cinema.vod?.big9
            }
        }
    }

    fun getFaqCategoryName(): String =
        attribute.value?.faqCategoryName?.takeIf { it.isNotBlank() } ?: "Telenor yatha"

    fun loadTabs() {
        val request = cinemaApi.getTelenorCinemaList(getLanguage(), getAuthHeader())
        requestWithResponse(request) { response: ApiResponse<CinemaAttribute>? ->
            (response?.data ?: return@requestWithResponse).let {
                // Tabs are published before the attribute check, so a response without an
                // attribute still updates tabs and keeps the previous attribute.
                mutableTabs.value = it.relationships?.tabDatas ?: emptyList()
                mutableAttribute.value = it.attribute ?: return@requestWithResponse
            }
        }
    }

    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }

    fun setRefreshing(refreshing: Boolean) {
        mutableRefreshing.value = refreshing
    }

    private object ParentItemsExtractor : (CinemaParentListItem) -> List<CinemaListItem> {
        /**
         * A parent without items contributes nothing rather than failing the search.
         */
        override fun invoke(parent: CinemaParentListItem): List<CinemaListItem> = parent.items ?: emptyList()
    }

    private class CinemaApiFactory : ReadOnlyProperty<Any, CinemaApi> {
        override fun getValue(thisRef: Any, property: KProperty<*>): CinemaApi =
            RetrofitClient.getOrCreateRetrofit("https://mobile-api.example/api/")
                .create(CinemaApi::class.java)
    }
}
