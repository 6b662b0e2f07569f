/*
 * Wraps the tune API in two ways: a Pager flow of paged song search results and a single call for
 * the artist and album search.
 */
package mm.cws.telenor.app.mytune.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import mm.cws.telenor.app.api.apiservice.MyTuneApiService
import mm.cws.telenor.app.api.model.ApiBaseResponse
import mm.cws.telenor.app.api.model.requestmodel.mytune.SearchReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchArtistAlbumAttribute
import mm.cws.telenor.app.data.model.ApiResponse

class SearchRepository(private val apiService: MyTuneApiService) {
    /**
     * The factory builds a new paging source each time the Pager needs one. Every source shares
     * reqModel, and each load rewrites its page. An initialKey of 1 matches the page the source
     * falls back to.
     */
    fun searchPaged(reqModel: SearchReqModel) = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = {
            SearchPagedDataSource(apiService, reqModel)
        }
    ).flow

    suspend fun searchByArtist(query: String): ApiBaseResponse<ApiResponse<SearchArtistAlbumAttribute>> {
        return apiService.searchByArtistAlbum(query)
    }
}
