/*
 * Loads the MyTune dashboard and top list and derives loading, data-present and error flags for
 * the home screen. Each request is started by setting its Unit trigger. switchMap then swaps in a
 * new liveData block that emits a loading state, followed by the repository result converted into
 * a Resource. The three flags merge the two response streams with combineTwo.
 */
package mm.cws.telenor.app.mytune.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.mytune.DashboardAttribute
import mm.cws.telenor.app.api.model.responsemodel.mytune.TopListAttribute
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.repository.MyTuneRepository
import mm.cws.telenor.app.utils.EmptyLiveData
import mm.cws.telenor.app.utils.combineTwo
import mm.cws.telenor.app.utils.isNotNull

class MyTuneHomeViewModel(private val repository: MyTuneRepository) : ViewModel() {

    // Setting a value on a trigger (re)starts the matching request below.
    private val dashboardTrigger = MutableLiveData<Unit>()

    /**
     * Both triggers are declared above init so they already exist when init sets them; moving them
     * below it would leave them null at that point.
     */
    private val topListTrigger = MutableLiveData<Unit>()

    init {

        refreshDashboard()

        refreshTopList()
    }

    val dashboardResponse: LiveData<Resource<ApiResponse<DashboardAttribute>>> = dashboardTrigger.switchMap {

        // Triggers are only ever set to Unit, so the else branch is the one that runs in practice.
        when (it) {

            null -> {

                EmptyLiveData.create()
            }

            else -> {

                liveData {

                    emit(Resource.loading())

                    emit(repository.getDashboard().toResource())
                }
            }
        }
    }

    val topListResponse: LiveData<Resource<ApiResponse<TopListAttribute>>> = topListTrigger.switchMap {

        when (it) {

            null -> {

                EmptyLiveData.create()
            }

            else -> {

                liveData {

                    emit(Resource.loading())

                    emit(repository.getTopList().toResource())
                }
            }
        }
    }

    /**
     * This is true while either request is in flight. For example, calling refreshTopList alone
     * makes it true again even though the dashboard data stays loaded.
     */
    val isLoading: LiveData<Boolean> = dashboardResponse.combineTwo(topListResponse) { dashBoardResource, topListResource ->

        dashBoardResource.status == Status.LOADING || topListResource.status == Status.LOADING
    }

    /**
     * This is true only when both responses hold an attribute, so a loaded dashboard with no top
     * list still counts as no data.
     */
    val hasData: LiveData<Boolean> = dashboardResponse.combineTwo(topListResponse) { dashBoardResource, topListResource ->

        dashBoardResource.data?.data?.attribute.isNotNull() && topListResource.data?.data?.attribute.isNotNull()
    }

    val error: LiveData<ApiError?> = dashboardResponse.combineTwo(topListResponse) { dashBoardResource, topListResource ->

        when {

            // An error is reported only when both requests failed, with the dashboard's error
            // preferred. For example, a dashboard ERROR with a top-list SUCCESS gives null.
            dashBoardResource.status == Status.ERROR && topListResource.status == Status.ERROR -> {

                dashBoardResource.apiError ?: topListResource.apiError
            }

            else -> {

                null
            }
        }
    }

    fun refreshDashboard() {

        // Setting the same Unit again still dispatches, so each call restarts the request.
        // LiveData requires this setter to be called on the main thread.
        dashboardTrigger.value = Unit
    }

    fun refreshTopList() {

        topListTrigger.value = Unit
    }
}
