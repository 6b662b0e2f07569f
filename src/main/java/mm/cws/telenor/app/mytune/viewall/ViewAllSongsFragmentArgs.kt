/*
 * Holds the two required navigation arguments for the song screen, a label and an array of
 * MyTuneSong. fromBundle rebuilds them from a Bundle and throws IllegalArgumentException when
 * either key is absent or holds null.
 */
package mm.cws.telenor.app.mytune.viewall

import android.os.Bundle
import androidx.navigation.NavArgs
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class ViewAllSongsFragmentArgs(
  val label: String,
  val tuneList: Array<MyTuneSong>

) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewAllSongsFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the MyTuneSong parcelables with the
      // app's own classes.
      bundle.setClassLoader(ViewAllSongsFragmentArgs::class.java.classLoader)
      val __label : String?
      if (bundle.containsKey("label")) {
        __label = bundle.getString("label")
        if (__label == null) {
          throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
      }
      val __tuneList : Array<MyTuneSong>?
      if (bundle.containsKey("tuneList")) {
        val __array =
            bundle.getParcelableArray("tuneList")
        if (__array != null) {
          // getParcelableArray gives an Array of Parcelable, so each element is cast to
          // MyTuneSong. An element of any other type throws ClassCastException.
          __tuneList = __array.map { it as MyTuneSong }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"tuneList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tuneList\" is missing and does not have an android:defaultValue")
      }
      // This point is reached only after both keys exist and are non-null.
      return ViewAllSongsFragmentArgs(__label, __tuneList)
    }
  }
}
