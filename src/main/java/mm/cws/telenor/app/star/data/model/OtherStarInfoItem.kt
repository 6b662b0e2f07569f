/*
 * Describes one star-status entry (a status code, a label and a description) read from JSON by
 * Gson and written to a Parcel with the code behind a presence marker. The list id and the icon
 * are both built from these fields each time they are read.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem

data class OtherStarInfoItem(@SerializedName("starStatusCode")
                             val starStatusCode: Int? = null,
                             @SerializedName("label")
                             val label: String? = null,
                             @SerializedName("desc")
                             val desc: String? = null) : Parcelable, SimpleListItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 presence marker precedes the status code
        if (starStatusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(starStatusCode)
        }
        parcel.writeString(label)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is recomputed on every access by passing the code, which may be null, to getStarIcon.
     */
    val starStatusIcon: Int
        get() = getStarIcon(starStatusCode)

    /**
     * The label and code are joined with no separator, so label "Gold" with code 3 gives "Gold3",
     * and a missing value shows up as "null".
     */
    override val simpleListItemId: String get() {
        return "${label}${starStatusCode}"
    }

    companion object CREATOR : Parcelable.Creator<OtherStarInfoItem> {
        override fun createFromParcel(parcel: Parcel): OtherStarInfoItem {
            // Arguments are evaluated left to right, so the marker and code are read before the
            // label and description, as they were written.
            return OtherStarInfoItem(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtherStarInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
