/*
 * Loads tune search results page by page for the Paging library. Each load writes the requested
 * page number into the shared request model, flattens that model into a string map through Gson
 * and calls the search endpoint. A successful response becomes a forward-only page, and any other
 * status becomes an error carrying the response message. The refresh key is worked out from the
 * page nearest the anchor position.
 */
package mm.cws.telenor.app.mytune.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.api.apiservice.MyTuneApiService
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.requestmodel.mytune.SearchReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class SearchPagedDataSource(
    private val apiService: MyTuneApiService,
    private val searchReqModel: SearchReqModel
) :
    PagingSource<Int, MyTuneSong>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyTuneSong> {
        // The first load has no key, so it asks for page 1. The same request model object is
        // overwritten on every load, so its page field always holds the page of the latest load.
        searchReqModel.page = params.key ?: 1
        // The request model is sent as a flat map of query fields
        val gson = Gson()
        val params = gson.fromJson<Map<String, String>>(
            gson.toJson(searchReqModel),
            object : TypeToken<Map<String, String>>() {}.type
        )
        return apiService.search(params).toResource().run {
            when (status) {
                Status.SUCCESS -> {
                    val attribute = data?.data?.attribute
                    // prevKey is always null, so paging only moves forward. If the response
                    // reports page 3 with tunes, nextKey is 4. An empty or missing tune list gives
                    // a null nextKey, which ends paging.
                    LoadResult.Page(
                        data = attribute?.tunes ?: listOf(),
                        prevKey = null,
                        nextKey = if (attribute?.tunes.isNullOrEmpty()) null else attribute?.page?.plus(1)
                    )
                }
                else -> LoadResult.Error(Throwable(msg))
            }

        }
    }

    override fun getRefreshKey(state: PagingState<Int, MyTuneSong>): Int? {
        // Pages here never have a prevKey, so the nextKey branch decides the key. For example, an
        // anchor page with nextKey 4 refreshes from page 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1)
                    ?: anchorPage.nextKey?.minus(1)
            }
        }
    }
}
