/*
 * Holds the state of a song purchase: buySong posts a request, and buyResponse turns each request
 * into a loading Resource followed by the repository's result. switchMap swaps in a new liveData
 * block for every request, so only the latest purchase reaches observers.
 */
package mm.cws.telenor.app.mytune.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.requestmodel.mytune.BuyReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.repository.MyTuneRepository
import mm.cws.telenor.app.utils.EmptyLiveData

class BuySongViewModel(repository: MyTuneRepository) : BaseViewModel() {

    val selectedSong = MutableLiveData<MyTuneSong>()

    var loadingState = MutableLiveData(false)

    var dismissEvent = MutableLiveData(false)

    private val buyRequest = MutableLiveData<BuyReqModel>()

    val buyResponse: LiveData<Resource<ApiResponse<Message>>> = buyRequest.switchMap {
        return@switchMap when (it) {
            null -> EmptyLiveData.create()
            else -> liveData {
                emit(Resource.loading())
                val response = repository.buySong(it)
                emit(response.toResource())
            }
        }
    }
    var buyCompleted = false
    var errorShown = false

    fun buySong(song: MyTuneSong, giftNumber: String?) {
        // Cleared before each request so the flag from an earlier purchase does not carry into
        // this one; setValue must be called on the main thread.
        buyCompleted = false
        buyRequest.setValue(BuyReqModel(song.id, song.songTitle, giftNumber))
    }

}
