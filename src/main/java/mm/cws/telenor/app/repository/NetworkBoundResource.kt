package mm.cws.telenor.app.repository

import androidx.lifecycle.LiveData
import mm.cws.telenor.app.api.model.ApiBaseResponse
import mm.cws.telenor.app.api.model.ApiErrorResponse
import mm.cws.telenor.app.api.model.ApiSuccessResponse
import mm.cws.telenor.app.api.model.Resource

/**
 * A generic class that can provide a resource backed by both the LiveData (database)
 * and a network call.
 *
 * @param saveCallResult Saves the result of the network call to the database
 * @param shouldFetch decides from the cached data whether to fetch from the API
 * @param loadFromDb retrieves [LiveData] from the database
 * @param fetch the network call
 * @param processResponse (ApiSuccessResponse) -> data to process the response from API
 * @param onError (error event) -> actions or do nothing... Failed to fetch data
 */
fun <ResultType, RequestType> networkBoundResource(
    saveCallResult: suspend (RequestType) -> Unit,
    shouldFetch: suspend (ResultType) -> Boolean = { true },
    loadFromDb: () -> LiveData<ResultType>,
    fetch: suspend () -> ApiBaseResponse<RequestType>,
    processResponse: suspend (ApiSuccessResponse<RequestType>) -> RequestType = { it.body },
    onError: ((ApiErrorResponse<RequestType>) -> Unit)? = null
): LiveData<Resource<ResultType>> =
    CoroutineNetworkBoundResource(
        saveCallResult, shouldFetch, loadFromDb, fetch, processResponse, onError
    ).result
