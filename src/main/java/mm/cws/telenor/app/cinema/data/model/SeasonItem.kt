/*
 * Holds a named season and its episode list, mapped from JSON by Gson and passed between
 * components as a Parcelable. The list is written as a presence flag, then a count, then each
 * CinemaListItem in order.
 */
package mm.cws.telenor.app.cinema.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeasonItem(
    @SerializedName("seasonName")
    val seasonName: String? = null,
    @SerializedName("items")
    val episodes: List<CinemaListItem>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seasonName)
        if (episodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells createFromParcel how many items to read. An empty list writes 1 then
            // 0, so it comes back empty rather than null.
            parcel.writeInt(episodes.size)
            episodes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SeasonItem> {
        override fun createFromParcel(parcel: Parcel): SeasonItem {
            val seasonName = parcel.readString()
            val episodes = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Presized to the count. For example, the ints 1 and 3 followed by three items
                // give a list of three.
                val episodes = ArrayList<CinemaListItem>(size)
                repeat(size) {
                    episodes.add(CinemaListItem.CREATOR.createFromParcel(parcel))
                }
                episodes
            }
            return SeasonItem(seasonName, episodes)
        }

        override fun newArray(size: Int): Array<SeasonItem?> {
            return arrayOfNulls(size)
        }
    }
}
