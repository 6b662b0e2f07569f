/*
 * Holds the paged song list in LiveData and rebuilds it so that the row matching the current song
 * shows a pause icon while that song plays. setSongList must be called before refresh has any list
 * to work on. updateState does the mapping off the main thread, and refresh posts the result back
 * through setSongList.
 */
package mm.cws.telenor.app.mytune.songlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class MyTuneSongListViewModel : ViewModel() {

    private val mutableSongList = MutableLiveData<PagingData<MyTuneSong>>()
    val songList: LiveData<PagingData<MyTuneSong>> = mutableSongList

    fun refresh(currSong: MyTuneSong?) {
        // With no list submitted yet, refresh does nothing.
        val list = songList.value ?: return
        viewModelScope.launch {
            setSongList(updateState(list, currSong))
        }
    }

    fun setSongList(list: PagingData<MyTuneSong>) {
        mutableSongList.value = list
    }

    suspend fun updateState(
        pagedList: PagingData<MyTuneSong>,
        curSong: MyTuneSong?
    ): PagingData<MyTuneSong> {

        return withContext(Dispatchers.Default) {
            // Example: with curSong null or not playing, playRes is ic_play, so every row ends up
            // with the play icon.
            val playRes =
                if (curSong?.isPlaying == true) R.drawable.ic_pause else R.drawable.ic_play

            // Only the current song gets the pause icon while it plays; every other song shows play
            pagedList.map { item ->
                val res = if (item.id == curSong?.id && item.uniqueId == curSong.uniqueId)
                    playRes
                else
                    R.drawable.ic_play
                item.copy().apply {
                    this.playbackRes = res
                    this.uniqueId = item.uniqueId
                }
            }
        }
    }
}
