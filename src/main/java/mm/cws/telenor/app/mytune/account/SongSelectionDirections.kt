/*
 * Navigation directions for two destinations, each a private data class behind a companion factory
 * that returns plain NavDirections. getArguments packs the fields into a Bundle under fixed keys.
 * Because MyTuneSong arrays go through putParcelableArray, the song type must be Parcelable.
 * equals, hashCode and toString are overridden so that arrays are compared, hashed and printed by
 * content; the data-class defaults would use array identity instead.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.mytune.data.model.GroupCaller

class SongSelectionDirections {
  private data class ActionToCallerGroupFragment(
    val songCollection: Array<MyTuneSong>,
    val group: GroupCaller? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_callerGroupFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putParcelableArray("songCollection", this.songCollection)
        // The check is made at run time on the GroupCaller class. If GroupCaller is neither
        // Parcelable nor Serializable, no "group" key is written. A null group is still stored
        // under the key.
        if (Parcelable::class.java.isAssignableFrom(GroupCaller::class.java)) {
          result.putParcelable("group", this.group as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GroupCaller::class.java)) {
          result.putSerializable("group", this.group as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionToCallerGroupFragment

      // The array is compared and hashed by content.
      if (!songCollection.contentEquals(other.songCollection)) return false
      if (group != other.group) return false

      return true
    }

    override fun hashCode(): Int {
      // Starts from the content hash, then adds the group as 31 * result + its hash, using 0 for a
      // null group.
      var result = songCollection.contentHashCode()
      result = 31 * result + (group?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionToCallerGroupFragment(songCollection=${songCollection.contentToString()}, group=$group)"
  }

  private data class ActionToDefaultConfig(
    val isFromCrbt: Boolean,
    val songList: Array<MyTuneSong>,
    val allSongList: Array<MyTuneSong>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionToDefaultConfig

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromCrbt", this.isFromCrbt)
        result.putParcelableArray("songList", this.songList)
        result.putParcelableArray("allSongList", this.allSongList)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionToDefaultConfig

      // The flag is checked first as the cheapest test; each array must then match element by
      // element in the same order.
      if (isFromCrbt != other.isFromCrbt) return false
      if (!songList.contentEquals(other.songList)) return false
      if (!allSongList.contentEquals(other.allSongList)) return false

      return true
    }

    override fun hashCode(): Int {
      // The flag seeds the hash as 1 or 0. Example: true with two empty arrays (content hash 1
      // each) gives 31*1+1 = 32, then 31*32+1 = 993.
      var result = if (isFromCrbt) 1 else 0
      result = 31 * result + songList.contentHashCode()
      result = 31 * result + allSongList.contentHashCode()
      return result
    }

    override fun toString(): String =
        "ActionToDefaultConfig(isFromCrbt=$isFromCrbt, songList=${songList.contentToString()}, allSongList=${allSongList.contentToString()})"
  }

  companion object {
    fun callerGroupAction(songCollection: Array<MyTuneSong>, group: GroupCaller? = null):
        NavDirections = ActionToCallerGroupFragment(songCollection, group)

    fun defaultConfigAction(
      isFromCrbt: Boolean,
      songList: Array<MyTuneSong>,
      allSongList: Array<MyTuneSong>
    ): NavDirections = ActionToDefaultConfig(isFromCrbt, songList, allSongList)
  }
}
