/*
 * Decides whether a song selection differs from its baseline, and saves the default config.
 * calculateIfSaveEnabled posts that check to saveEnabled. saveDefaultConfig runs the same check on
 * the IO dispatcher: if nothing changed, it skips the repository and emits a locally built success
 * message, otherwise it emits the repository's result.
 */
package mm.cws.telenor.app.mytune.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.ApiSuccessResponse
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Data
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.repository.MyTuneRepository

class DefaultConfigViewModel(
    private val appContext: Context,
    private val repository: MyTuneRepository
) : BaseViewModel() {

    private val saveEnabledState = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = saveEnabledState

    private suspend fun calculateIfSaveEnabledSync(baseSongs: List<MyTuneSong>,
                                                   currentSongs: List<MyTuneSong>): Boolean {
        return withContext(Dispatchers.IO) {
            // Two empty lists count as unchanged, so saving stays disabled.
            if (baseSongs.isEmpty() && currentSongs.isEmpty()) {
                false
            } else {
                // Order is ignored: base [A, B] and current [B, A] have equal size and current
                // contains every base song, so this yields false.
                !(currentSongs.size == baseSongs.size && currentSongs.containsAll(baseSongs))
            }
        }
    }

    /**
     * Wraps string resources in the same response shape a real save returns, so callers handle
     * both paths alike.
     */
    private fun buildSuccessResource(): Resource<ApiResponse<Message>> {
        return ApiSuccessResponse<ApiResponse<Message>>(
            body = ApiResponse(
                data = Data(
                    attribute = Message(
                        title = appContext.getString(R.string.success),
                        message = appContext.getString(R.string.mytune_default_config_save_success_default_msg)
                    )
                )
            )
        ).toResource()
    }

    fun calculateIfSaveEnabled(baseSongs: List<MyTuneSong>,
                               currentSongs: List<MyTuneSong>) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, and withContext returns there, so
            // setting value directly is allowed.
            saveEnabledState.value = calculateIfSaveEnabledSync(baseSongs, currentSongs)
        }
    }

    fun saveDefaultConfig(allSongList: List<MyTuneSong>,
                          viewableSongs: List<MyTuneSong>,
                          isProfilePublic: Boolean
    ): LiveData<Resource<ApiResponse<Message>>> = liveData(context = Dispatchers.IO) {
        invokeMethodWithProgress {
            // allSongList acts as the baseline and viewableSongs as the current selection.
            val result = if (!calculateIfSaveEnabledSync(allSongList, viewableSongs)) {
                buildSuccessResource()
            } else{
                repository.saveDefaultConfig(allSongList, viewableSongs, isProfilePublic)
            }

            emit(result)
            return@invokeMethodWithProgress result
        }
    }
}
