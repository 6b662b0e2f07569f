/*
 * Holds the navigation arguments for a caller-group screen: a required array of MyTuneSong and an
 * optional GroupCaller. fromBundle rebuilds an instance from a Bundle. It throws
 * IllegalArgumentException when songCollection is absent or null, and leaves group null when its
 * key is absent. equals, hashCode and toString treat the array by content, so two instances read
 * from equal bundles compare equal.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.mytune.data.model.GroupCaller

class CallerGroupFragmentArgs(
    val songCollection: Array<MyTuneSong>,
    val group: GroupCaller?
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CallerGroupFragmentArgs) return false

    // The array is compared and hashed by content.
    if (!songCollection.contentEquals(other.songCollection)) return false
    if (group != other.group) return false

    return true
  }

  override fun hashCode(): Int {
    var result = songCollection.contentHashCode()
    // A null group adds 0, so the hash then depends only on the array contents.
    result = 31 * result + (group?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CallerGroupFragmentArgs(" +
        "songCollection=${songCollection.contentToString()}, " +
        "group=$group" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CallerGroupFragmentArgs {
      // Setting the app's class loader lets the Bundle unmarshal the app's own Parcelable classes
      // when the array is read.
      bundle.classLoader = CallerGroupFragmentArgs::class.java.classLoader
      val __songCollection =
          when {
            bundle.containsKey("songCollection") -> {
              // Each element is cast to MyTuneSong, so an element of any other type throws
              // ClassCastException.
              bundle.getParcelableArray("songCollection")?.map { it as MyTuneSong }?.toTypedArray()
                  ?: throw IllegalArgumentException(
                      "Argument \"songCollection\" is marked as non-null but was passed a null value.")
            }
            else -> throw IllegalArgumentException(
                "Required argument \"songCollection\" is missing and does not have an android:defaultValue")
          }
      val __group =
          when {
            bundle.containsKey("group") -> {
              // This type check runs at run time. If GroupCaller were neither Parcelable nor
              // Serializable, a present key would throw UnsupportedOperationException.
              if (Parcelable::class.java.isAssignableFrom(GroupCaller::class.java) ||
                  Serializable::class.java.isAssignableFrom(GroupCaller::class.java)) {
                bundle.get("group") as GroupCaller?
              } else {
                throw UnsupportedOperationException(
                    GroupCaller::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
              }
            }
            else -> null
          }
      return CallerGroupFragmentArgs(songCollection = __songCollection, group = __group)
    }
  }
}
