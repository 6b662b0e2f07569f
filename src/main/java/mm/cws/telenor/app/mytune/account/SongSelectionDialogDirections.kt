/*
 * Builds the NavDirections that open the song-selection dialog. It forwards all four arguments
 * unchanged to SongNavDirections.toSongSelection, and the private constructor leaves the companion
 * function as the only entry point.
 */
package mm.cws.telenor.app.mytune.account

import androidx.navigation.NavDirections
import mm.cws.telenor.app.SongNavDirections
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class SongSelectionDialogDirections private constructor() {
  companion object {
    fun toSongSelectionDialog(
        songCollection: Array<MyTuneSong>,
        excludeSongs: Array<MyTuneSong>,
        errorListener: OnErrorListener? = null,
        songSelectionListner: OnSongSelectionListener
    ): NavDirections = SongNavDirections.toSongSelection(
        songCollection, excludeSongs, errorListener, songSelectionListner)
  }
}
