/*
 * Builds the NavDirections for the three navigation actions that leave the song details dialog.
 * Each public companion factory wraps its arguments in a private data class. That class reports
 * the action id and packs its fields into a fresh Bundle under fixed keys, which the receiving
 * destination has to read back by the same names. A song goes in as Parcelable or Serializable,
 * depending on which interface MyTuneSong implements.
 */
package mm.cws.telenor.app.mytune.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.mytune.data.model.GroupCaller

public class SongDetailsDialogFragmentDirections private constructor() {
  private data class ActionToCallerGroupFragment(
    public val songCollection: Array<MyTuneSong>,
    public val group: GroupCaller? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_callerGroupFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The collection is stored as a parcelable array, so the receiving side has to read it
        // with getParcelableArray.
        result.putParcelableArray("songCollection", this.songCollection)
        // The group is optional, so a null group is stored as a null value under "group". If
        // GroupCaller is neither Parcelable nor Serializable, the key is left out without an
        // error, unlike the song actions below, which throw.
        if (Parcelable::class.java.isAssignableFrom(GroupCaller::class.java)) {
          result.putParcelable("group", this.group as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GroupCaller::class.java)) {
          result.putSerializable("group", this.group as Serializable?)
        }
        return result
      }
  }

  private data class ActionDialogSongDetailsToDialogSongBuy(
    public val song: MyTuneSong,
    public val isGift: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dialog_song_details_to_dialog_song_buy

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
          result.putParcelable("song", this.song as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
          result.putSerializable("song", this.song as Serializable)
        } else {
          throw UnsupportedOperationException(MyTuneSong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isGift defaults to false both here and in the companion factory, so the buy dialog gets
        // false unless a caller asks for a gift.
        result.putBoolean("isGift", this.isGift)
        return result
      }
  }

  private data class ActionDialogSongDetailsToAddSpecialCallerIDFragment(
    public val song: MyTuneSong
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_dialog_song_details_to_addSpecialCallerIDFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
          result.putParcelable("song", this.song as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
          result.putSerializable("song", this.song as Serializable)
        } else {
          throw UnsupportedOperationException(MyTuneSong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The factories return the NavDirections interface, which keeps the private data classes
     * hidden from callers; group defaults to null.
     */
    public fun actionToCallerGroupFragment(songCollection: Array<MyTuneSong>,
        group: GroupCaller? = null): NavDirections = ActionToCallerGroupFragment(songCollection,
        group)

    public fun actionDialogSongDetailsToDialogSongBuy(song: MyTuneSong, isGift: Boolean = false):
        NavDirections = ActionDialogSongDetailsToDialogSongBuy(song, isGift)

    public fun
        actionDialogSongDetailsToAddSpecialCallerIDFragment(song: MyTuneSong): NavDirections =
        ActionDialogSongDetailsToAddSpecialCallerIDFragment(song)
  }
}
