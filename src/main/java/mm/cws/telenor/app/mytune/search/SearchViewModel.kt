/*
 * Keeps the current search query in a state flow and derives two result streams from it. The first
 * is paged song results, rebuilt for each query and cached in viewModelScope. The second is
 * LiveData for the artist and album search, which emits a loading state and then the converted
 * response.
 */
package mm.cws.telenor.app.mytune.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.requestmodel.mytune.SearchReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchArtistAlbumAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mytune.paging.SearchRepository
import mm.cws.telenor.app.utils.EmptyLiveData

class SearchViewModel(private val repository: SearchRepository) : BaseViewModel() {
    companion object {}
    /**
     * The current value is passed as the first field of every request model built in
     * searchResults, each time a new query arrives.
     */
    var searchQuery: String = "search"
    private val mutableQuery = MutableStateFlow("")
    val queryFlow: StateFlow<String> = mutableQuery
    /**
     * flatMapLatest drops the previous query's paging stream as soon as a new query arrives.
     * cachedIn lets loaded pages outlive a single collector, such as a re-created view.
     */
    val searchResults: Flow<PagingData<MyTuneSong>> = queryFlow.flatMapLatest { query ->
        repository.searchPaged(SearchReqModel(searchQuery, query))
    }.cachedIn(viewModelScope)

    val artistResults: LiveData<Resource<ApiResponse<SearchArtistAlbumAttribute>>> = queryFlow.asLiveData()
        .switchMap {
            if (it == null) EmptyLiveData.create()
            else liveData {
                emit(Resource.loading())
                emit(repository.searchByArtist(it).toResource())
            }
        }

    fun submitQuery(query: String) {
        // A state flow ignores a value equal to its current one, so submitting the same query
        // again does not restart either search.
        mutableQuery.value = query
    }
}
