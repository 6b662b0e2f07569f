/*
 * Builds the NavDirections that open the song details, song selection and song buy destinations,
 * and the one that returns home. Each private data class pairs a fixed action id with a Bundle
 * that getArguments fills under string keys, which the receiving destination must read back by the
 * same names. Callers see only the Directions factories, and their results go to
 * NavigationHandler.navigateTo or a NavController. Arguments are packed only when the bundle is
 * requested, so a type that is neither Parcelable nor Serializable fails at that point.
 */
package mm.cws.telenor.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.mytune.account.OnErrorListener
import mm.cws.telenor.app.mytune.account.OnSongSelectionListener

class SongNavDirections {
    private data class ActionDialogSongDetails(
        private val song: MyTuneSong,
        private val showBuy: Boolean,
        private val songCollection: Array<MyTuneSong>,
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The check tests the declared class, not the instance, so every call takes the same
            // branch.
            if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
                bundle.putParcelable("song", song as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
                bundle.putSerializable("song", song as Serializable)
            } else {
                // This is thrown from getArguments, so the error appears at navigation time, not
                // when songDetails builds the object.
                throw UnsupportedOperationException(
                    MyTuneSong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putBoolean("showBuy", showBuy)
            // The collection is stored as a Parcelable array, so each of its elements must be
            // Parcelable.
            bundle.putParcelableArray("songCollection", songCollection)
            return bundle
        }

        override fun getActionId() = R.id.action_dialog_song_details
    }

    private data class ActionToSongSelectionDialog(
        private val songCollection: Array<MyTuneSong>,
        private val excludeSongs: Array<MyTuneSong>,
        private val errorListener: OnErrorListener?,
        private val songSelectionListner: OnSongSelectionListener,
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelableArray("songCollection", songCollection)
            result.putParcelableArray("excludeSongs", excludeSongs)
            // The error listener is optional. A null value is still stored under its key, and if
            // the type is neither Parcelable nor Serializable the key is left out instead of
            // failing.
            if (Parcelable::class.java.isAssignableFrom(OnErrorListener::class.java)) {
                result.putParcelable("errorListener", errorListener as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(OnErrorListener::class.java)) {
                result.putSerializable("errorListener", errorListener as Serializable?)
            }
            // The selection listener is required, so unlike the error listener its unsupported
            // case throws. The key keeps the spelling songSelectionListner, and the destination
            // must use the same spelling.
            if (Parcelable::class.java.isAssignableFrom(OnSongSelectionListener::class.java)) {
                result.putParcelable("songSelectionListner", songSelectionListner as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnSongSelectionListener::class.java)) {
                result.putSerializable(
                    "songSelectionListner",
                    songSelectionListner as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    OnSongSelectionListener::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        override fun getActionId() = R.id.action_to_songSelectionDialog
    }

    private data class ActionDialogSongBuy(
        private val song: MyTuneSong, private val isGift: Boolean,
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
                result.putParcelable("song", song as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
                result.putSerializable("song", song as Serializable)
            } else {
                throw UnsupportedOperationException(
                    MyTuneSong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // buySong defaults this to false, so a plain purchase needs no flag from the caller.
            result.putBoolean("isGift", isGift)
            return result
        }

        override fun getActionId() = R.id.action_dialog_song_buy
    }

    /**
     * These factories hide the private direction classes behind the NavDirections interface.
     */
    companion object Directions {
        fun songDetails(
            song: MyTuneSong, showBuy: Boolean, songCollection: Array<MyTuneSong>,
        ): NavDirections = ActionDialogSongDetails(song, showBuy, songCollection)

        fun toSongSelection(
            songCollection: Array<MyTuneSong>,
            excludeSongs: Array<MyTuneSong>,
            errorListener: OnErrorListener? = null,
            songSelectionListner: OnSongSelectionListener,
        ): NavDirections = ActionToSongSelectionDialog(
            songCollection,
            excludeSongs,
            errorListener,
            songSelectionListner
        )

        /**
         * Home needs no arguments, so only the action id is carried and the bundle is empty.
         */
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_HomeFragment)

        fun buySong(song: MyTuneSong, isGift: Boolean = false): NavDirections =
            ActionDialogSongBuy(song, isGift)
    }
}
