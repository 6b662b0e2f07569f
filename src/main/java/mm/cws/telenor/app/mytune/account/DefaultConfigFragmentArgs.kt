/*
 * Rebuilds the three required navigation arguments for the default-config screen from a Bundle.
 * fromBundle reads the keys in turn and throws IllegalArgumentException as soon as one is absent
 * or, for the two song arrays, stored as null. A returned object therefore always holds all three
 * values.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import androidx.navigation.NavArgs
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class DefaultConfigFragmentArgs(
    val isFromCrbt: Boolean,
    val songList: Array<MyTuneSong>,
    val allSongList: Array<MyTuneSong>
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DefaultConfigFragmentArgs {
            // Set first so the Parcelable song entries are unmarshalled with this app's class
            // loader rather than the framework's.
            bundle.classLoader = DefaultConfigFragmentArgs::class.java.classLoader
            val isFromCrbt: Boolean
            if (bundle.containsKey("isFromCrbt")) {
                isFromCrbt = bundle.getBoolean("isFromCrbt")
            } else {
                throw IllegalArgumentException("Required argument \"isFromCrbt\" is missing and does not have an android:defaultValue")
            }
            val songList: Array<MyTuneSong>
            if (bundle.containsKey("songList")) {
                // Each element is cast to MyTuneSong, so a Parcelable of another type fails with
                // ClassCastException rather than the IllegalArgumentException used for missing
                // values.
                songList =
                    bundle.getParcelableArray("songList")?.map { it as MyTuneSong }
                        ?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"songList\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"songList\" is missing and does not have an android:defaultValue")
            }
            val allSongList: Array<MyTuneSong>
            if (bundle.containsKey("allSongList")) {
                allSongList =
                    bundle.getParcelableArray("allSongList")?.map { it as MyTuneSong }
                        ?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"allSongList\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"allSongList\" is missing and does not have an android:defaultValue")
            }
            return DefaultConfigFragmentArgs(isFromCrbt, songList, allSongList)
        }
    }
}
