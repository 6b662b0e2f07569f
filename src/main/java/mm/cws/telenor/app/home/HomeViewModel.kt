/*
 * Loads the home-screen balance in two tiers and keeps AppDataManager's cache in step with each
 * outcome. Each refresh() pushes a flag into refreshTrigger, and switchMap restarts the
 * light-weight load, which serves the cached balance or calls the repository and passes the result
 * through handleBalance. callHeavyWeightBalanceApi starts a separate load whose states are relayed
 * into balance after resolveBalance handles them. On failure, both helpers fall back to cached
 * data.
 */
package mm.cws.telenor.app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import java.util.Locale
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.CommonApiSettings
import mm.cws.telenor.app.mvp.model.UserType
import mm.cws.telenor.app.mvp.model.balance.HomeBalance
import mm.cws.telenor.app.repository.HomeBalanceRepository
import mm.cws.telenor.app.utils.AppUtils

class HomeViewModel(
    private val repository: HomeBalanceRepository,
    private val dataManager: AppDataManager
) : ViewModel() {


    /**
     * Filled from app_settings whenever handleBalance holds a balance, whether fresh or cached.
     */
    private val mutableApiSettings = MutableLiveData<CommonApiSettings>()
    val apiSettings: LiveData<CommonApiSettings> = mutableApiSettings

    private val mutableBalance = MediatorLiveData<Resource<HomeBalance>>()
    val balance: LiveData<Resource<HomeBalance>> = mutableBalance

    private val refreshTrigger = MutableLiveData<Boolean>()

    // refresh() only triggers while the count is at most 3; resetRetry() starts it over
    private var retryCount = 1

    /**
     * Set to false each time callHeavyWeightBalanceApi runs.
     */
    var isLightLoaded = false

    /**
     * Set to false each time a light-weight load starts.
     */
    var isHeavyLoaded = false

    /**
     * A new refreshTrigger value cancels the running block and starts a fresh one, which emits
     * loading and then a single result.
     */
    private val lightWeightBalance = refreshTrigger.switchMap { refresh ->
        liveData {
            isHeavyLoaded = false
            emit(Resource.loading())
            try {
                // The stored timestamp is an expiry time, set to now plus refreshInterval by both
                // helpers. The cache is served only on a non-forced refresh, before that expiry,
                // and when a profile is stored. A null timestamp counts as 0 and forces the
                // network.
                if (refresh != true && (dataManager.getLastSyncTimestamp() ?: 0L) > AppUtils.getCurrentTimeStamp() && dataManager.getHomeProfile() != null) {
                    emit(Resource.success(dataManager.getHomeBalance()))
                } else {
                    val response = repository.getLightWeightBalance()
                    // A successful response without mainBalance is treated like a failed call.
                    if (response.isSuccessful && response.body()?.data?.attribute?.mainBalance != null) {
                        emit(handleBalance(response.body(), false))
                    } else {
                        emit(handleBalance(null, true))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(handleBalance(null, true))
            }
        }
    }

    fun getBalanceResult() = lightWeightBalance

    fun refresh(reset: Boolean = false) {
        if (reset) {
            resetRetry()
        }
        // Assigning value requires the main thread, unlike postValue.
        if (retryCount <= 3) {
            retryCount++
            refreshTrigger.value = reset
        }
    }


    fun callHeavyWeightBalanceApi(): LiveData<Resource<HomeBalance>> {
        val data = liveData {
            emit(Resource.loading())
            try {
                val response = repository.getHeavyWeightBalance()
                if (response.isSuccessful && response.body()?.data?.attribute?.mainBalance != null) {
                    emit(resolveBalance(response.body()!!, false))
                } else {
                    emit(resolveBalance(null, true))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(resolveBalance(null, true))
            }
        }
        isLightLoaded = false
        // Every non-null state is forwarded to balance, and the source detaches at the first
        // non-loading state. Overlapping calls each add their own source.
        mutableBalance.addSource(data) {
            if (it != null) {
                mutableBalance.postValue(it)
                if (it.status != Status.LOADING) {
                    mutableBalance.removeSource(data)
                }
            }
        }
        return data
    }

    /**
     * The result is success only when packsPieData is present. With fromSource, meaning the call
     * failed, the old cached balance is used only if checkCacheState(true) passes.
     */
    private fun resolveBalance(balance: HomeBalance? = null, fromSource: Boolean) : Resource<HomeBalance>{
        var handleBalance: HomeBalance? = null
        if (fromSource) {
            if (dataManager.checkCacheState(true)) {
                handleBalance = dataManager.getCachedHomeBalanceOld()
            }
        } else {
            handleBalance = balance
        }

        val mResource = if (handleBalance?.data?.attribute?.packsPieData != null) {
            dataManager.setHomeBalanceOld(handleBalance)
            dataManager.setLastSyncTimestamp(AppUtils.getCurrentTimeStamp() + dataManager.refreshInterval)
            Resource.success(handleBalance)
        } else {
            Resource.error()
        }

        if (handleBalance != null) {
            dataManager.publishHomeBalance(if (fromSource) handleBalance else null)
            if (!fromSource) {
                dataManager.saveOldHomeBalance(handleBalance)
            }
        }
        return mResource
    }

    /**
     * With fromSource the network failed, so the cached balance is used if checkCacheState(false)
     * passes. The result is still an error that carries it. For example, a failed call with a
     * valid cache gives Resource.error(data = cached), and the expiry timestamp is not advanced.
     */
    private fun handleBalance(balance: HomeBalance? = null, fromSource: Boolean): Resource<HomeBalance> {
        var handleBalance: HomeBalance? = null
        if (fromSource) {
            handleBalance = if (!dataManager.checkCacheState(false)) null else dataManager.getCachedHomeBalance()
        } else {
            handleBalance = balance
        }
        if (handleBalance != null) {
            if (!fromSource) {
                dataManager.setLastSyncTimestamp(AppUtils.getCurrentTimeStamp() + dataManager.refreshInterval)
            }

            handleBalance.data?.app_settings?.let {
                mutableApiSettings.postValue(it)
                if (!fromSource) {
                    dataManager.setCommonApiSettings(it)
                }
            }

            // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale. A
            // payType with no UserType leaves the cached type unchanged.
            handleBalance.data?.attribute?.payType?.lowercase(Locale.ENGLISH)?.let {
                UserType.of(it)?.let { userType ->
                    dataManager.setCachedUserType(userType)
                }
            }

            dataManager.setHomeBalance(handleBalance)

            // Any light-weight balance that gets stored clears the old heavy-weight record.
            dataManager.setHomeBalanceOld(null)
            dataManager.publishHomeBalance(if (fromSource) handleBalance else null)
            if (!fromSource) {
                dataManager.saveCurrentHomeBalance(handleBalance)
            }
        }
        val mResource = if (handleBalance != null && !fromSource) Resource.success(handleBalance) else Resource.error(data = handleBalance)
        return mResource
    }

    fun resetRetry() {
        // Resetting to 0, below the initial 1, lets four refreshes pass (0 to 3) instead of three
        // (1 to 3).
        retryCount = 0
    }

    companion object

}
