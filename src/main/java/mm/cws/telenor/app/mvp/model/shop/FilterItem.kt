/*
 * Holds one filter entry that Gson maps from JSON through the SerializedName keys, and turns it
 * into an Android Parcel and back. Each nullable Int is written as a 0 or 1 presence flag,
 * followed by the value only when the flag is 1. So writeToParcel and createFromParcel must keep
 * the same field order: filterId, title, priority.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilterItem(

        @SerializedName("filterId")
        val filterId: Int? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("priority")
        val priority: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null filterId writes only the 0 flag, so FilterItem(null, "A", 3) writes 0, "A", 1, 3,
        // and the reader skips the second readInt when it sees 0.
        if (filterId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filterId)
        }
        parcel.writeString(title)
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItem> {
            override fun createFromParcel(parcel: Parcel): FilterItem {
                return FilterItem(
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<FilterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
