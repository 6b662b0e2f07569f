/*
 * Holds optional lists of detail and history items and parcels them by hand. Each list is written
 * as a presence flag, then its size, then every item in order. createFromParcel mirrors this,
 * using parcelize's parcelableCreator to find each item type's creator.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class StarPointActivity(

    @SerializedName("details")
    val details: List<DetailsItem>? = null,

    @SerializedName("history")
    val history: List<HistoryItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then 0, so the difference
        // between null and empty survives the round trip.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            details.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (history == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(history.size)
            history.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<StarPointActivity> {
        override fun createFromParcel(parcel: Parcel): StarPointActivity {
            return StarPointActivity(
                if (parcel.readInt() == 0) null else mutableListOf<DetailsItem>().apply {
                    // Reads the count first, for example 2, then builds two items from consecutive
                    // parcel data. Each item must read exactly what it wrote, or the history list
                    // that follows will be misread.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<DetailsItem>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<HistoryItem>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<HistoryItem>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StarPointActivity?> {
            return arrayOfNulls(size)
        }
    }
}
