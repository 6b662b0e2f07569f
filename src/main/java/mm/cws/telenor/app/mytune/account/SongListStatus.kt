/*
 * Two-state enum that travels in a Parcel by writing its constant name and reading it back through
 * valueOf.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Parcel
import android.os.Parcelable

enum class SongListStatus : Parcelable {
    NoTunesFound,
    AllTunesAdded;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SongListStatus> {
            override fun createFromParcel(input: Parcel): SongListStatus {
                // A name with no matching constant makes valueOf throw IllegalArgumentException,
                // and a null string fails at the non-null assertion.
                val name = input.readString()!!
                return valueOf(name)
            }

            override fun newArray(size: Int): Array<SongListStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
