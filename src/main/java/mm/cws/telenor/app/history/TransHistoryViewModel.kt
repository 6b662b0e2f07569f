/*
 * Loads history tab settings and per-service history from the API and exposes them as LiveData for
 * the history screens. Tab settings are requested once, when the view model is built. packHistory
 * and usageHistory are derived from them by picking the tab whose tab field matches. Loads are
 * tracked by service name so each service has at most one request in flight. Each response updates
 * the summary title, the date-range summaries and a cumulative map of transactions keyed by entry
 * type.
 */
package mm.cws.telenor.app.history

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import kotlin.properties.ReadOnlyProperty
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.transaction_history.data.TransHistoryApiService
import mm.cws.telenor.app.transaction_history.data.model.HistoryDateRange
import mm.cws.telenor.app.transaction_history.data.model.HistoryEntry
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem
import mm.cws.telenor.app.transaction_history.data.model.HistoryService
import mm.cws.telenor.app.transaction_history.data.model.TabSettings
import mm.cws.telenor.app.transaction_history.data.model.TabsItem

internal class TransHistoryViewModel : BaseViewModel() {

    private val api: TransHistoryApiService by ReadOnlyProperty<Any, TransHistoryApiService> { _, _ ->
        RetrofitClient.getClient("https://api.example/api/").create(TransHistoryApiService::class.java)
    }
    /**
     * Holds the names of services with a request in flight; a name is added before the call and
     * removed in its callback.
     */
    private val loadingServices = mutableSetOf<String>()

    private val tabSettingsData = MutableLiveData<TabSettings>()
    val tabSettings: LiveData<TabSettings> = tabSettingsData

    val packHistory: LiveData<TabsItem?> = tabSettings.map(PackHistoryFinder()::apply)
    val usageHistory: LiveData<TabsItem?> = tabSettings.map(UsageHistoryFinder()::apply)

    private val transactionsData = MutableLiveData<Map<String, List<HistoryItem>>>()
    val transactions: LiveData<Map<String, List<HistoryItem>>> = transactionsData

    private val serviceData = MutableLiveData<String?>()
    val service: LiveData<String?> = serviceData

    private val dateRangesData = MutableLiveData<List<HistoryDateRange>?>()
    val dateRanges: LiveData<List<HistoryDateRange>?> = dateRangesData

    init {
        loadTabSettings()
    }

    fun loadServices(dateRange: String) {
        // Duplicate services are dropped and those without queryParamText are skipped; each
        // remaining one also triggers a summary load through loadHistory.
        usageHistory.value?.service?.distinct()?.mapNotNull { it.queryParamText }
            ?.forEach { loadHistory(it, dateRange) }
    }

    fun findServices(service: HistoryService): List<HistoryService>? {
        // Returns null until the usage tab and its date ranges have loaded.
        val usageHistory = usageHistory.value ?: return null
        val dateRanges = usageHistory.dateRange ?: return null
        return dateRanges.filter {
            (it.serviceEnabled ?: setOf()).contains(service.type ?: "")
        }
    }

    fun loadService(service: String, dateRange: String) {
        // A second request for a service already loading is dropped, so repeated summary loads
        // from loadServices collapse to one while the first is pending.
        if (loadingServices.contains(service)) return
        loadingServices.add(service)
        val cacheKey = tabSettings.value?.cacheKey
        // The cache key from the tab settings is sent only once those settings have loaded; each
        // response refreshes both the summary data and the transactions map.
        api.getUsageHistory(language, authHeader, service, dateRange, cacheKey.orEmpty()).getAttribute { data ->
            loadingServices.remove(service)
            updateDateRanges(data?.summaryTitle, data?.summaries)
            updateTransactions(data?.details)
        }
    }

    fun loadTabSettings() {
        api.getHistoryTabSettings(language, authHeader).getAttribute { settings ->
            if (settings == null) return@getAttribute
            tabSettingsData.value = settings
        }
    }

    // The summary is reloaded along with every other service.
    fun loadHistory(service: String, dateRange: String) {
        loadService(service, dateRange)
        // Example: loadHistory("voice", r) loads "voice" and then calls loadHistory("summary", r),
        // which loads "summary" and stops here.
        if (service != "summary") {
            loadHistory("summary", dateRange)
        }
    }

    fun filterTransactions(
        type: String,
        transactions: Map<String, List<HistoryItem>>?
    ): List<HistoryItem>? {
        // For a specific type this is a direct lookup; for "all" it concatenates, in map iteration
        // order, the lists whose key is one of the usage tab's service types, and returns null if
        // either input is missing.
        return if (type != "all") {
            transactions?.get(type)
        } else {
            val services = usageHistory.value?.service?.map { it.type }
            if (services == null || transactions == null) null
            else {
                val result = mutableListOf<HistoryItem>()
                for ((key, value) in transactions) {
                    if (services.contains(key)) {
                        result.addAll(value)
                    }
                }
                result
            }
        }
    }

    private fun addTransactions(
        result: MutableMap<String, List<HistoryItem>>,
        histories: List<HistoryEntry>?,
    ) {
        histories.orEmpty().forEach {
            val value = it.value
            val key = it.type
            // Entries with no items or no usable type are skipped; a later entry with the same
            // type replaces an earlier one.
            if (value.isNullOrEmpty() || key.isNullOrBlank()) return@forEach
            result[key] = value
        }
    }

    private fun updateTransactions(histories: List<HistoryEntry>?) {
        // Starting from a copy of the current map keeps lists from earlier services until a
        // response replaces them; a type missing from a response keeps its old list.
        val result = transactions.value?.toMutableMap() ?: mutableMapOf()
        addTransactions(result, histories)
        transactionsData.value = result
    }

    private fun updateDateRanges(summaryTitle: String?, summary: List<HistoryDateRange>?) {
        // A null field in the response keeps the value already published.
        if (summaryTitle != null) serviceData.value = summaryTitle
        if (summary != null) dateRangesData.value = summary
    }

    private class PackHistoryFinder : Function<TabSettings, TabsItem?> {
        /**
         * Returns the first tab named "pack_history", or null when tabs are missing or none
         * matches.
         */
        override fun apply(input: TabSettings): TabsItem? {
            val list = input.tabs ?: return null
            for (item in list) {
                if (item.tab == "pack_history") return item
            }
            return null
        }
    }

    private class UsageHistoryFinder : Function<TabSettings, TabsItem?> {
        /**
         * Same lookup as PackHistoryFinder, for the tab named "usage_history".
         */
        override fun apply(input: TabSettings): TabsItem? {
            val list = input.tabs ?: return null
            for (item in list) {
                if (item.tab == "usage_history") return item
            }
            return null
        }
    }
}
