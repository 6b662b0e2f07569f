/*
 * Passes its four arguments, unchanged and in the same order, to SongNavDirections.toSongSelection
 * and returns the NavDirections that call builds.
 */
package mm.cws.telenor.app.mytune.account

import androidx.navigation.NavDirections
import mm.cws.telenor.app.SongNavDirections
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class SongSelectionDirections2 {
    companion object {
        fun toSongSelection(
            songCollection: Array<MyTuneSong>,
            excludeSongs: Array<MyTuneSong>,
            listener: OnErrorListener?,
            songSelectionListner: OnSongSelectionListener
        ): NavDirections = SongNavDirections.toSongSelection(songCollection, excludeSongs, listener, songSelectionListner)
    }
}
