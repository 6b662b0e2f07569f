/*
 * Carries the arguments for a song-selection dialog: two required MyTuneSong arrays, an optional
 * OnErrorListener and a required OnSongSelectionListener. fromBundle reads the keys in declaration
 * order and throws on the first required value that is missing or null. Listeners are read with
 * Bundle.get and cast, behind a run-time check that their types are Parcelable or Serializable.
 * equals and hashCode compare the arrays by content and the listeners by their own equals.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class SongSelectionDialogArgs(
    val songCollection: Array<MyTuneSong>,
    val excludeSongs: Array<MyTuneSong>,
    val errorListener: OnErrorListener?,
    val songSelectionListner: OnSongSelectionListener
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SongSelectionDialogArgs) return false

    // Arrays are compared and hashed by content.
    if (!songCollection.contentEquals(other.songCollection)) return false
    if (!excludeSongs.contentEquals(other.excludeSongs)) return false
    // Listeners use their own equals. For a type that does not override it, this means identity,
    // so two dialogs with separately built listeners compare unequal.
    if (errorListener != other.errorListener) return false
    if (songSelectionListner != other.songSelectionListner) return false

    return true
  }

  override fun hashCode(): Int {
    var result = songCollection.contentHashCode()
    result = 31 * result + excludeSongs.contentHashCode()
    result = 31 * result + (errorListener?.hashCode() ?: 0)
    // The listener is non-null, so its hash is taken directly without a null fallback.
    result = 31 * result + songSelectionListner.hashCode()
    return result
  }

  override fun toString(): String {
    return "SongSelectionDialogArgs(" +
        "songCollection=${songCollection.contentToString()}, " +
        "excludeSongs=${excludeSongs.contentToString()}, " +
        "errorListener=$errorListener, " +
        "songSelectionListner=$songSelectionListner" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SongSelectionDialogArgs {
      // The app's class loader is needed so the Bundle can rebuild MyTuneSong and the listener
      // objects.
      bundle.classLoader = SongSelectionDialogArgs::class.java.classLoader
      val __songCollection =
          when {
            bundle.containsKey("songCollection") -> {
              // A non-MyTuneSong element throws ClassCastException. An empty array is accepted.
              bundle.getParcelableArray("songCollection")?.map { it as MyTuneSong }?.toTypedArray()
                  ?: throw IllegalArgumentException(
                      "Argument \"songCollection\" is marked as non-null but was passed a null value.")
            }
            else -> throw IllegalArgumentException(
                "Required argument \"songCollection\" is missing and does not have an android:defaultValue")
          }
      val __excludeSongs =
          when {
            bundle.containsKey("excludeSongs") -> {
              // Same rules as songCollection: the key is required, a null value throws, and an
              // empty array passes.
              bundle.getParcelableArray("excludeSongs")?.map { it as MyTuneSong }?.toTypedArray()
                  ?: throw IllegalArgumentException(
                      "Argument \"excludeSongs\" is marked as non-null but was passed a null value.")
            }
            else -> throw IllegalArgumentException(
                "Required argument \"excludeSongs\" is missing and does not have an android:defaultValue")
          }
      // An absent key gives a null error listener rather than an error.
      val __errorListener =
          when {
            bundle.containsKey("errorListener") -> {
              // If OnErrorListener is neither Parcelable nor Serializable, a present key throws
              // UnsupportedOperationException.
              if (Parcelable::class.java.isAssignableFrom(OnErrorListener::class.java) ||
                  Serializable::class.java.isAssignableFrom(OnErrorListener::class.java)) {
                bundle.get("errorListener") as OnErrorListener?
              } else {
                throw UnsupportedOperationException(
                    OnErrorListener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
              }
            }
            else -> null
          }
      // Unlike errorListener, an absent key here throws IllegalArgumentException.
      val __songSelectionListner =
          when {
            bundle.containsKey("songSelectionListner") -> {
              if (Parcelable::class.java.isAssignableFrom(OnSongSelectionListener::class.java) ||
                  Serializable::class.java.isAssignableFrom(OnSongSelectionListener::class.java)) {
                bundle.get("songSelectionListner") as OnSongSelectionListener?
              } else {
                throw UnsupportedOperationException(
                    OnSongSelectionListener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
              }
            }
            else -> throw IllegalArgumentException(
                "Required argument \"songSelectionListner\" is missing and does not have an android:defaultValue")
          }
      // A key that is present but holds null passes the nullable cast above, so it is rejected
      // here. This check also smart-casts the value to non-null for the constructor.
      if (__songSelectionListner == null) {
        throw IllegalArgumentException(
            "Argument \"songSelectionListner\" is marked as non-null but was passed a null value.")
      }
      return SongSelectionDialogArgs(
          songCollection = __songCollection,
          excludeSongs = __excludeSongs,
          errorListener = __errorListener,
          songSelectionListner = __songSelectionListner)
    }
  }
}
