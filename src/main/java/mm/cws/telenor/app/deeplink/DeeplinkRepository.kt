/*
 * Fetches the FnF account attribute for the deeplink navigator and keeps a shared loading flag
 * true while the request is in flight. A successful attribute is cached as JSON in the data
 * manager before it is emitted; any failure or missing attribute emits null instead.
 */
package mm.cws.telenor.app.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import mm.cws.telenor.app.card.data.CardApiService
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.fnf.FnfAttribute
import mm.cws.telenor.app.utils.toGsonJson

class DeeplinkRepository(private val cardApiService: CardApiService, private val dataManager: AppDataManager) {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Each call builds a new LiveData whose block runs once it has an active observer, and it
     * emits exactly one value.
     */
    fun getFnfAccountInfo(): LiveData<FnfAttribute?> = liveData {
        setLoadingState(true)
        val fnfAttribute = try {
            val response = cardApiService.callFnfAccountInfo()
            response.body()?.data?.attribute
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // The finally block clears loading on success and on failure alike.
            setLoadingState(false)
        }

        // The attribute is cached before it is emitted. On failure or a missing attribute null
        // is emitted.
        fnfAttribute?.let { attribute ->
            dataManager.setFnfAttributeJson(attribute.toGsonJson())
            emit(attribute)
        }
        if (fnfAttribute == null) emit(null)
    }

    fun setLoadingState(isLoading: Boolean) {
        // postValue makes the update safe from any thread; observers get it on the main thread.
        mutableLoading.postValue(isLoading)
    }
}
