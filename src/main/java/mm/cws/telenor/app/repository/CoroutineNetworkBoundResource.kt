package mm.cws.telenor.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.api.model.ApiBaseResponse
import mm.cws.telenor.app.api.model.ApiEmptyResponse
import mm.cws.telenor.app.api.model.ApiErrorResponse
import mm.cws.telenor.app.api.model.ApiSuccessResponse
import mm.cws.telenor.app.api.model.Resource

/**
 * An internal class that implements the logic of [networkBoundResource]
 */
internal class CoroutineNetworkBoundResource<ResultType, RequestType>(
    private val saveCallResult: suspend (RequestType) -> Unit,
    private val shouldFetch: suspend (ResultType) -> Boolean,
    private val loadFromDb: () -> LiveData<ResultType>,
    private val fetch: suspend () -> ApiBaseResponse<RequestType>,
    private val processResponse: suspend (ApiSuccessResponse<RequestType>) -> RequestType,
    private val onError: ((ApiErrorResponse<RequestType>) -> Unit)?
) {
    val result: LiveData<Resource<ResultType>> = liveData {
        emit(Resource.loading(null))
        // read from database
        val dbSource = loadFromDb()
        // wait for the first value from the database
        val data = dbSource.await()
        // should fetch from API
        if (data == null || shouldFetch(data)) {
            doFetch(dbSource, this)
        } else {
            emitSource(dbSource.map { Resource.success(it) })
        }
    }

    // observes on the main thread until the first value arrives, then stops observing
    private suspend fun <T> LiveData<T>.await(): T = withContext(Dispatchers.Main) {
        val deferred = CompletableDeferred<T>()
        val observer = Observer<T> {
            // Only the first value completes the wait; values dispatched before removal are
            // ignored.
            if (deferred.isActive) {
                deferred.complete(it)
            }
        }
        try {
            // observeForever is only allowed on the main thread, which is why the whole wait runs
            // on Dispatchers.Main.
            observeForever(observer)
            deferred.await()
        } finally {
            // Runs even when the wait is cancelled, so the observer never outlives this call.
            removeObserver(observer)
        }
    }

    private suspend fun doFetch(
        dbSource: LiveData<ResultType>,
        liveDataScope: LiveDataScope<Resource<ResultType>>
    ) {
        // update dbSource LiveData to Loading state
        val disposable = liveDataScope.emitSource(dbSource.map { Resource.loading(it) })

        // make a request to the API
        val response = fetchCatching()
        when (response) {
            // request successful
            is ApiSuccessResponse<RequestType> -> {
                // prepare response result of [RequestType]
                val body = processResponse(response)
                // remove dbSource LiveData from being emitted (from database)
                disposable.dispose()
                // save result to the database
                saveCallResult(body)
            }
            // request successful but without content
            is ApiEmptyResponse -> {
                // do nothing...
            }

            // request failed
            is ApiErrorResponse<RequestType> -> {
                onError?.invoke(response)
                // emitSource replaces the loading source added earlier.
                liveDataScope.emitSource(dbSource.map {
                    Resource.error(
                        response.errorMessage,
                        it,
                        response.apiError,
                        response.responseCode
                    )
                })
                // Returning skips the success emission, so the error state keeps following
                // database changes.
                return
            }

            else -> return
        }

        // dbSource is again returning a status of Success
        // (once data is insert/update/delete from the API/db)
        liveDataScope.emitSource(loadFromDb().map {
            // An ApiEmptyResponse also reaches here, so the cast gives null and no response code
            // is attached.
            Resource.success(it, (response as? ApiSuccessResponse<RequestType>)?.responseCode)
        })
    }

    private suspend fun fetchCatching(): ApiBaseResponse<RequestType> =
        try {
            fetch()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the liveData block stops the fetch instead of being
            // turned into an error response.
            throw e
        } catch (e: Throwable) {
            ApiBaseResponse.create(e)
        }
}
