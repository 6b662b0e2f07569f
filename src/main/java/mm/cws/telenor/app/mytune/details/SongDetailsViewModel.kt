/*
 * Holds the state of one song's details dialog: the song, playing and favourite flags that the
 * fragment sets, and two values derived from the song. songInfo follows the repository's favourite
 * observation for the current song's id. summary formats the song's price line.
 */
package mm.cws.telenor.app.mytune.details

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.repository.MyTuneRepository
import mm.cws.telenor.app.repository.MyTuneRepository.Companion.InsertOrDeleteResult
import mm.cws.telenor.app.utils.EmptyLiveData

class SongDetailsViewModel constructor(
    private val repository: MyTuneRepository
) : BaseViewModel() {

    private val currentSong = MutableLiveData<MyTuneSong>()
    val song: LiveData<MyTuneSong> = currentSong

    private val playingState = MutableLiveData<Boolean>(false)
    val playing: LiveData<Boolean> = playingState

    private val favoriteState = MutableLiveData<Boolean>(false)
    val favorite: LiveData<Boolean> = favoriteState

    /**
     * switchMap drops the previous song's repository observation whenever a new song is set; a
     * null song maps to EmptyLiveData.
     */
    val songInfo: LiveData<Boolean> = song.switchMap {
        if (it == null) {
            EmptyLiveData.create()
        } else {
            repository.observeFavorite(it.id)
        }
    }

    /**
     * For example, price 500, validity 30 and unit days yield "500 | 30 days"; a null song yields
     * null.
     */
    val summary: LiveData<String?> = song.map(PriceSummaryMapper()::apply)

    suspend fun saveFavorite(): InsertOrDeleteResult {
        // With no song set, the repository is not called and UNSUCCESSFUL is returned.
        return currentSong.value?.let { repository.insertOrDelete(it) } ?: InsertOrDeleteResult.UNSUCCESSFUL
    }

    fun setPlaying(value: Boolean) {
        playingState.value = value
    }

    fun setFavorite(value: Boolean) {
        favoriteState.value = value
    }

    fun setSong(song: MyTuneSong) {
        currentSong.value = song
    }

    private class PriceSummaryMapper : Function<MyTuneSong, String> {

        override fun apply(input: MyTuneSong?): String? {
            return if (input == null) {
                null
            } else {
                "${input.price} | ${input.validity} ${input.validityUnit}"
            }
        }

    }

}
