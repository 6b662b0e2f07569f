/*
 * Keeps the star status details fetched from StarApiService and turns them into activity list
 * items for the selected tab. selectTab stores the tab and calls fetchStatus. activityItems
 * switches on the tab and maps the details through ActivityMapper, so the list is rebuilt when
 * either the tab or the details change. It only emits once both have a value. The loaded and
 * redeem-confirmation flags are plain state that callers read and set.
 */
package mm.cws.telenor.app.star.viewModel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.star.data.StarApiService
import mm.cws.telenor.app.star.data.model.ProgressBar
import mm.cws.telenor.app.star.data.model.StarPointActivity
import mm.cws.telenor.app.star.data.model.StarPointActivityItem
import mm.cws.telenor.app.star.data.model.StarStatusDetails
import mm.cws.telenor.app.utils.isNull

class StarStatusViewModel(private val starApi: StarApiService) : BaseViewModel() {

    /**
     * Set to true on every fetchStatus call, including calls that return early from the cache;
     * only setLoaded can clear it.
     */
    private var loaded = false
    private val details = MutableLiveData<StarStatusDetails>()
    private val tabSelection = MutableLiveData<String>()
    private val activityItems: LiveData<List<StarPointActivityItem>> =
        tabSelection.switchMap { starStatusDetails.map(ActivityMapper(it)::apply) }

    fun fetchStatus(refresh: Boolean = false, requestType: String? = "account") {
        loaded = true
        // The cache is only used when refresh is false and requestType is not blank. A null
        // requestType therefore always reaches the API, even if details are already stored.
        if (!refresh && details.value != null && !requestType.isNullOrBlank()) {
            // Cached details with a progress bar need no reload
            val progressBar: ProgressBar? = details.value?.starDetails?.progressBar
            if (!progressBar.isNull()) {
                return
            }
        }
        (
            if (requestType == null) {
                starApi.getStarStatus(language, authHeader)
            } else {
                starApi.getStarStatus(language, authHeader, requestType)
            }).getAttribute(
            block = {
                it?.also { data ->
                    details.value = data

                }
            }
        )
    }

    fun getActivityItems(): LiveData<List<StarPointActivityItem>> {
        return activityItems
    }

    fun selectTab(tab: String) {
        tabSelection.value = tab

        // Uses the defaults (refresh false, requestType "account"), so switching tabs only reloads
        // when no cached details have a progress bar.
        fetchStatus()
    }

    val starStatusDetails: LiveData<StarStatusDetails>
        get() = details

    private class ActivityMapper(private val tab: String) :
        Function<StarStatusDetails, List<StarPointActivityItem>> {
        /**
         * Returns an empty list when the tab is neither "history" nor "details", when
         * starPointActivity is null, or when the matching list is null.
         */
        override fun apply(details: StarStatusDetails): List<StarPointActivityItem> {
            var collection: ArrayList<StarPointActivityItem>? = null
            val activity: StarPointActivity? =
                details.starDetails?.starPointActivity
            when {
                tab == "history" && activity != null -> {
                    activity.history?.also { list ->
                        collection = ArrayList(10)
                        for (item in list) {
                            collection?.add(
                                StarPointActivityItem(
                                    "${item.title}${item.transactionPoints}${item.validity}${item.transactionType}",
                                    item.title.orEmpty(),
                                    item.validity.orEmpty(),
                                    when (item.transactionType) {
                                        "reward" -> "+" + item.transactionPoints
                                        "redeem" -> "-" + item.transactionPoints
                                        else -> ""
                                    },
                                    item.transactionType ?: "details"
                                )
                            )
                        }
                    }
                }
                tab == "details" && activity != null -> {
                    activity.details?.also { list ->
                        collection = ArrayList(10)
                        for (item in list) {
                            collection?.add(
                                StarPointActivityItem(
                                    "${item.validity}${item.point}",
                                    item.point.orEmpty(),
                                    "${item.validityMsg} ${item.validity}"
                                )
                            )
                        }
                    }
                }
            }
            return collection ?: emptyList()
        }

    }

    /**
     * Held only in memory; fetchStatus never changes it.
     */
    private var showRedeemConfirmation = false

    fun shouldShowRedeemConfirmation(): Boolean = showRedeemConfirmation

    fun setShowRedeemConfirmation(show: Boolean) {
        showRedeemConfirmation = show
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

}
