/*
 * Holds state for the rewards screens: a page index, a rewards list reloaded on each refresh
 * trigger, and instant-win history keyed by msisdn. Rewards are fetched in a liveData coroutine
 * that emits loading and then success or error. A 202 reply also posts the server's message.
 * History paging goes through InstantWinHistoryObserver, which watches one repository source at a
 * time and reports progress as RewardsEvent values. updateMsisdn must run before
 * loadInstantWinHistory, because the latter reads the msisdn that updateMsisdn stored.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.repository.GoldenFarmRepository
import mm.cws.telenor.app.utils.EmptyLiveData
import retrofit2.Response

class GoldenFarmRewardsViewModel(private val repository: GoldenFarmRepository,
                                 private val dataManager: AppDataManager) : BaseViewModel() {

    /**
     * Each emitted value starts a new fetch, and switchMap drops the previous source.
     */
    private val refreshTrigger = MutableLiveData<Unit>()
    private val msisdnTrigger = MutableLiveData<String?>()

    private val historyLoader = InstantWinHistoryObserver(repository)
    private val pageIndex = MutableLiveData<Int>()
    private val pageIndexData: LiveData<Int> = pageIndex

    /**
     * Reloads all rewards each time [refreshTrigger] emits.
     */
    private val allRewardsResponse: LiveData<Resource<List<AllRewardsAttribute?>?>> = refreshTrigger
        .switchMap { trigger ->
            if (trigger == null) return@switchMap EmptyLiveData.create()

            liveData {
                emit(Resource.loading())
                try {
                    val response = repository.fetchAllRewards()

                    // Only a 200 counts as success. A 202 also passes isSuccessful, but it reaches
                    // the next branch and posts the server message. Any other code, such as 201 or
                    // 500, becomes an error carrying whatever body data was parsed.
                    if (response.isSuccessful && response.code() == 200) {
                        emit(Resource.success(response.body()?.data?.attribute))
                    } else if (response.code() == 202) {
                        showResponseMessage(response)
                        emit(Resource.error())
                    } else {
                        emit(Resource.error(data = response.body()?.data?.attribute))
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    emit(Resource.error())
                }
            }
        }

    private val instantWinHistoryData: LiveData<Resource<List<InstantWinHistory>>> = msisdnTrigger
        .switchMap {
            if (it == null)
                return@switchMap EmptyLiveData.create()

            // The logged-in flag is read when the msisdn changes, not on each observation.
            repository.getInstantHistory(it, dataManager.isGameLoggedIn)
        }


    fun getAllRewards() = allRewardsResponse

    fun getPageIndex() = pageIndexData

    fun getHistoryStatus(): LiveData<RewardsEvent> = historyLoader.getHistoryStatus()

    fun getInstantWinHistory() = instantWinHistoryData

    fun loadInstantWinHistory() {
        // Does nothing until updateMsisdn has stored a non-blank msisdn and the user is logged in.
        // The loader also ignores a repeated msisdn until its previous load finishes with history.
        msisdnTrigger.value?.let {
            if (it.isNotBlank() && dataManager.isGameLoggedIn)
                historyLoader.loadHistory(it)
        }
    }

    fun setPageIndex(index: Int) {
        pageIndex.value = index
    }

    fun updateMsisdn() {
        val msisdn = dataManager.msisdn

        // The loader is cleared only for a new number, so that its stored msisdn cannot suppress
        // loading for that number.
        if (msisdn == msisdnTrigger.value)
            return

        historyLoader.clear()
        msisdnTrigger.value = msisdn
    }

    fun requestRefresh() {
        // postValue allows calls from any thread. Several posts before dispatch collapse into a
        // single refresh.
        refreshTrigger.postValue(Unit)
    }

    fun deleteHistoryDataIfRequired() {
        viewModelScope.launch {
            repository.deleteHistoryDataIfRequired()
        }
    }


    /**
     *  Show server response message using postMessage from BaseViewModel
     */
    private fun showResponseMessage(response: Response<*>) {
        try {
            val gson = GsonBuilder().create()
            // Any failure while reading or parsing is caught and printed, and nothing is posted. A
            // message is posted only when it is non-null.
            response.raw().body?.string()?.let {
                val responseMgs = gson.fromJson(it, Message::class.java)
                responseMgs.message?.let { msg ->
                    postMessage(responseMgs.title, msg)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * For history pages
     */
    class InstantWinHistoryObserver(
        private val repository: GoldenFarmRepository
    ) : Observer<Resource<Boolean>?> {
        /**
         * Holds the msisdn being loaded, or whose last page returned no more history. loadHistory
         * returns early for it.
         */
        private var currentMsisdn: String? = null
        private var source: LiveData<Resource<Boolean>?>? = null
        /**
         * When true, detachSource forgets currentMsisdn, so the same msisdn can load its next
         * page. For example, SUCCESS with data false keeps currentMsisdn, so further loads for it
         * stop.
         */
        private var hasHistory = false
        private val historyStatus = MutableLiveData<RewardsEvent>()

        init {
            // Starts with hasHistory true and a not-loading event.
            clear()
        }

        fun getHistoryStatus() = historyStatus

        fun loadHistory(msisdn: String) {
            if (currentMsisdn == msisdn)
                return

            detachSource()
            currentMsisdn = msisdn
            source = repository.loadHistoryNextPage(msisdn)
            historyStatus.value =
                RewardsEvent(true, null)
            // The observeForever registration is removed only by detachSource, which runs on
            // SUCCESS, ERROR, a null value, clear or the next load.
            source?.observeForever(this)
        }

        override fun onChanged(value: Resource<Boolean>?) {
            if (value == null) {
                clear()
            } else {
                when (value.status) {
                    Status.SUCCESS -> {
                        // This must be set before detachSource, which decides from it whether to
                        // forget currentMsisdn.
                        hasHistory = value.data == true
                        detachSource()
                        historyStatus.value =
                            RewardsEvent(
                                false,
                                null
                            )
                    }

                    Status.ERROR -> {
                        // An error counts as having history, so the same msisdn can be retried.
                        hasHistory = true
                        detachSource()
                        historyStatus.value =
                            RewardsEvent(
                                false,
                                value.msg
                            )
                    }

                    else -> Unit
                }
            }
        }

        fun clear() {
            detachSource()
            hasHistory = true
            historyStatus.value =
                RewardsEvent(
                    false,
                    null
                )
        }

        private fun detachSource() {
            source?.removeObserver(this)
            source = null

            if (hasHistory)
                currentMsisdn = null
        }
    }

    /**
     * The message is handed out once: the first getContentIfNotHandled returns it and later calls
     * return null. isLoading can be read any number of times.
     */
    class RewardsEvent(
        private val loading: Boolean,
        private val message: String?
    ) {
        private var handled = false

        fun getContentIfNotHandled(): String? {
            if (handled) {
                return null
            }
            handled = true
            return message
        }

        fun isLoading() = loading
    }
}
