/*
 * Loads the MyTune service status and lets the user switch a service on or off. Setting
 * refreshTrigger to Unit makes switchMap request a fresh status from the repository. Each result
 * that is not LOADING is unwrapped into serviceStatus; missing data becomes null. An update runs
 * in viewModelScope; on success or error it triggers a refresh and sets loading to true. On
 * success it also posts the returned title and message.
 */
package mm.cws.telenor.app.mytune

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mytune.data.model.MyTuneServiceStatus
import mm.cws.telenor.app.mytune.data.model.MyTuneUpdateServiceStatus
import mm.cws.telenor.app.repository.MyTuneRepository
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.EmptyLiveData

class ServiceStatusViewModel(
    private val repository: MyTuneRepository
) : BaseViewModel() {


    private val refreshTrigger = MutableLiveData<Unit?>()
    val serviceStatusResource =
        refreshTrigger.switchMap {
            // A null trigger maps to an empty source, so no request is made; in this class
            // refreshServiceStatus only ever sets Unit.
            if (it == null) {
                EmptyLiveData.create()
            } else {
                repository.getServiceStatus()
            }
        }

    private val mutableServiceStatus = MediatorLiveData<MyTuneServiceStatus>()
    val serviceStatus: LiveData<MyTuneServiceStatus> = mutableServiceStatus

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    init {

        // The trigger is set before the source is added; the request runs once the switchMap
        // result has an active observer, directly or through serviceStatus.
        refreshServiceStatus()
        mutableServiceStatus.addSource(serviceStatusResource) { onResourceChanged(it) }
    }

    private fun onResourceChanged(resource: Resource<ApiResponse<MyTuneServiceStatus>>?) {
        resource?.apply {
            if (status != Status.LOADING) {
                // Both SUCCESS and ERROR reach here, so an error with no data sets the status to
                // null.
                mutableServiceStatus.value = data?.data?.attribute
            }
        }
    }

    fun fetchServiceStatus(serviceType: String, serviceValue: Boolean) {
        // true is sent as 1 and false as 0, so ("x", true) updates service "x" to 1.
        updateServiceStatus(MyTuneUpdateServiceStatus(serviceType, if (serviceValue) 1 else 0))
    }

    private fun updateServiceStatus(updateServiceStatus: MyTuneUpdateServiceStatus) {
        viewModelScope.launch {
            setProgress(true)
            val response = repository.updateServiceStatus(updateServiceStatus).toResource()
            handleResource(response)

            when (response.status) {
                Status.LOADING -> {}

                Status.ERROR, Status.SUCCESS -> {
                    refreshServiceStatus()
                    setLoading(true)

                    if (response.status == Status.SUCCESS) {
                        // A missing attribute or message ends the coroutine without a message; the
                        // refresh has already been triggered.
                        val (title, message) = response.data?.data?.attribute ?: return@launch
                        message ?: return@launch
                        postMessage(title, message)
                    }
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }

    fun refreshServiceStatus() {
        AppLogger.logTagged("TAG", "refreshServiceStatus() called")
        refreshTrigger.value = Unit
    }
}
