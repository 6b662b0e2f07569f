/*
 * Holds the selected song and toggles its playing flag. A song that differs by id or uniqueId from
 * the current one, or matches a stopped one, starts playing; the same playing song stops. Null
 * stops the current song.
 */
package mm.cws.telenor.app.mytune

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class MyTuneViewModel : BaseViewModel() {
    private val mutableSongData = MutableLiveData<MyTuneSong?>()
    val songData: LiveData<MyTuneSong?> = mutableSongData

    fun togglePlaying(song: MyTuneSong?) {
        song?.apply {
            song.isPlaying = mutableSongData.value?.let {
                it.id != song.id || it.uniqueId != song.uniqueId || !it.isPlaying
            } ?: true
            mutableSongData.value = song
        } ?: mutableSongData.value?.apply {
            isPlaying = false
            mutableSongData.value = this
        }
    }
}
