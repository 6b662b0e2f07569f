/*
 * Fetches the multi-game card attributes and exposes each attempt as a stream of Resource states:
 * loading first, then either success or error. load sets refreshTrigger, and switchMap builds a
 * fresh liveData block for each trigger, so every call starts a new request and drops the previous
 * one.
 */
package mm.cws.telenor.app.multigame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.card.data.CardApiService
import mm.cws.telenor.app.utils.parseApiError

class MultiGameViewModel(
    private val apiService: CardApiService,
) : BaseViewModel() {
    private val refreshTrigger = MutableLiveData<Unit>()

    val cardListResult = refreshTrigger.switchMap {
        liveData {
            emit(Resource.loading())

            try {
                val response = apiService.getMultiGameCard()

                // A missing body, data or attribute at any level counts as failure, and the error
                // is parsed from the response instead.
                val data = response.body()?.data?.attribute
                if (data == null) {
                    val apiError = response.parseApiError()
                    emit(Resource.error(apiError = apiError))
                    return@liveData
                }

                emit(Resource.success(data))
            } catch (ex: Exception) {
                ex.printStackTrace()

                emit(Resource.error("Something went wrong"))
            }
        }
    }

    fun load() {
        refreshTrigger.value = Unit
    }
}
