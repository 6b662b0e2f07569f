/*
 * Serializable callback that receives the MyTuneSong chosen by the user.
 */
package mm.cws.telenor.app.mytune.account

import java.io.Serializable
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

interface OnSongSelectionListener : Serializable {
    fun onSongSelected(song: MyTuneSong)
}
