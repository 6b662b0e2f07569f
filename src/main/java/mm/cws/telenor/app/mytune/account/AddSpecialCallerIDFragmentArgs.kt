/*
 * Rebuilds the add-special-caller-ID screen's navigation arguments from a Bundle. The Bundle must
 * hold a non-null song under the key "song". fromBundle sets the class loader, checks that the key
 * is present and reads the value. It throws as soon as the key is missing or the value is null.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class AddSpecialCallerIDFragmentArgs(
    val song: MyTuneSong,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSpecialCallerIDFragmentArgs {
            // The class loader is set before the read so the Bundle can unparcel the song's class.
            bundle.classLoader = AddSpecialCallerIDFragmentArgs::class.java.classLoader
            val __song : MyTuneSong?
            if (bundle.containsKey("song")) {
                if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java) ||
                        Serializable::class.java.isAssignableFrom(MyTuneSong::class.java)) {
                    __song = bundle.get("song") as MyTuneSong?
                } else {
                    throw UnsupportedOperationException(MyTuneSong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails the same way as a missing key,
                // because the song is non-null.
                if (__song == null) {
                    throw IllegalArgumentException("Argument \"song\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"song\" is missing and does not have an android:defaultValue")
            }
            return AddSpecialCallerIDFragmentArgs(__song)
        }
    }
}
