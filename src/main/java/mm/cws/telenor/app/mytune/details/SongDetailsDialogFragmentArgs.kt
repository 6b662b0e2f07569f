/*
 * Rebuilds the song details dialog's navigation arguments from a Bundle. fromBundle reads the keys
 * "song", "showBuy" and "songCollection" and passes the values into the data class constructor. A
 * missing or null song or songCollection throws IllegalArgumentException, while a missing showBuy
 * falls back to true.
 */
package mm.cws.telenor.app.mytune.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.ArrayList
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

public data class SongDetailsDialogFragmentArgs(
  public val song: MyTuneSong,
  public val showBuy: Boolean = true,
  public val songCollection: Array<MyTuneSong>
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SongDetailsDialogFragmentArgs {
      // Sets the bundle's class loader so MyTuneSong values stored in it can be unmarshalled with
      // this app's classes.
      bundle.classLoader = SongDetailsDialogFragmentArgs::class.java.classLoader
      val __song : MyTuneSong?
      if (bundle.containsKey("song")) {
        // The song is read only if MyTuneSong implements Parcelable or Serializable; otherwise an
        // UnsupportedOperationException is thrown before the bundle is touched.
        if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java) ||
            Serializable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
          __song = bundle.get("song") as MyTuneSong?
        } else {
          throw UnsupportedOperationException(MyTuneSong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__song == null) {
          throw IllegalArgumentException("Argument \"song\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"song\" is missing and does not have an android:defaultValue")
      }
      val __showBuy : Boolean
      if (bundle.containsKey("showBuy")) {
        __showBuy = bundle.getBoolean("showBuy")
      } else {
        __showBuy = true
      }
      val __songCollection : Array<MyTuneSong>?
      if (bundle.containsKey("songCollection")) {
        // getParcelableArray returns a Parcelable array, so each element is cast to MyTuneSong and
        // copied into a new typed array, and an element of another type throws ClassCastException;
        // for example, three stored songs become a three-element Array<MyTuneSong>.
        val songCollectionBundlingArray = bundle.getParcelableArray("songCollection")
        if (songCollectionBundlingArray == null) {
          __songCollection = null
        } else {
          val songCollectionList = ArrayList<MyTuneSong>(songCollectionBundlingArray.size)
          for (songCollectionItem in songCollectionBundlingArray) {
            songCollectionList.add((songCollectionItem as MyTuneSong))
          }
          __songCollection = songCollectionList.toTypedArray()
        }
        if (__songCollection == null) {
          throw IllegalArgumentException("Argument \"songCollection\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"songCollection\" is missing and does not have an android:defaultValue")
      }
      return SongDetailsDialogFragmentArgs(__song, __showBuy, __songCollection)
    }
  }
}
