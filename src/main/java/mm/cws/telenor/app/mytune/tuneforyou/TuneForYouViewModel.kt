/*
 * Loads the tune-for-you list on demand. Each refresh() sets the trigger, and switchMap swaps in a
 * new liveData block that emits loading and then the repository result as a Resource.
 */
package mm.cws.telenor.app.mytune.tuneforyou

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.repository.MyTuneRepository
import mm.cws.telenor.app.utils.EmptyLiveData

class TuneForYouViewModel(
    private val repository: MyTuneRepository,
) : ViewModel() {
    private val refreshTrigger = MutableLiveData<Unit>()
    val tuneList: LiveData<Resource<ApiResponse<List<MyTuneSong>>>> = refreshTrigger.switchMap {
        // A null trigger value maps to an empty LiveData instead of calling the repository.
        if (it == null) EmptyLiveData.create()
        else liveData<Resource<ApiResponse<List<MyTuneSong>>>> {
            emit(Resource.loading())
            emit(repository.getTuneForYouList().toResource())
        }
    }

    fun refresh() {
        refreshTrigger.value = Unit
    }
}
