/*
 * Serializable callback that takes a SongListStatus and returns a Boolean.
 */
package mm.cws.telenor.app.mytune.account

import java.io.Serializable

interface OnErrorListener : Serializable {
    fun onError(status: SongListStatus) : Boolean

}
