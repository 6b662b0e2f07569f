/*
 * Describes one cinema title that Gson reads from JSON and that Android components pass to each
 * other as a Parcelable. A title counts as a series when it has at least one season. writeToParcel
 * and CREATOR must handle fields in the same order and with the same presence flags. Any new field
 * has to be added to both at the matching position, or every later field will be read from the
 * wrong bytes.
 */
package mm.cws.telenor.app.cinema.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.data.model.ImageUrl

data class CinemaListItem(
    @SerializedName("bannerImage")
    var bannerImage: ImageUrl? = null,

    @SerializedName("cinemaId")
    var cinemaId: Int? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("thumbImage")
    var thumbImage: ImageUrl? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("seasons")
    var seasons: List<SeasonItem>? = null,

    var watchingState: Int = 0,

    var isLastWatched: Boolean = false
) : Parcelable, SimpleListItem {

    /**
     * Joins source, title and cinemaId with dashes, and a null part appears as the text null;
     * source "app", title "X" and id 7 give app-X-7.
     */
    override val simpleListItemId: String get() {
        return source + "-" + title + "-" + cinemaId
    }

    /**
     * A null seasons list and an empty one both count as not a series.
     */
    fun isSeries(): Boolean {
        return !seasons.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable object or Int is written as a presence flag followed by its value only when
     * present. For example, cinemaId 42 writes 1 and then 42, while a null cinemaId writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (bannerImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bannerImage!!.writeToParcel(dest, flags)
        }
        if (cinemaId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cinemaId!!)
        }
        dest.writeString(description)
        dest.writeString(source)
        if (thumbImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thumbImage!!.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        // Seasons are written as a flag, then a count, then each item, so an empty list writes 1
        // and 0 and reads back as an empty list rather than null.
        if (seasons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seasons!!.size)
            for (st in seasons!!) {
                st.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(watchingState)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if(isLastWatched) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CinemaListItem> =
            object : Parcelable.Creator<CinemaListItem> {
                override fun createFromParcel(source: Parcel): CinemaListItem {
                    // Reads mirror writeToParcel step for step. A flag of 0 means no value
                    // follows, so nothing more is read for that field.
                    val image = if (source.readInt() == 0) null
                    else ImageUrl.CREATOR.createFromParcel(source)
                    val id = if (source.readInt() == 0) null
                    else source.readInt()
                    val description = source.readString()
                    val cinemaSource = source.readString()
                    val thumbImage = if (source.readInt() == 0) null
                    else ImageUrl.CREATOR.createFromParcel(source)
                    val title = source.readString()
                    val seasons = if (source.readInt() == 0) null else {
                        // sz counts down as each SeasonItem is read, so exactly the number of
                        // items written after the count is consumed.
                        var sz = source.readInt()
                        ArrayList<SeasonItem>(sz).apply {
                            while (sz > 0) {
                                add(SeasonItem.CREATOR.createFromParcel(source))
                                sz--
                            }
                        }
                    }
                    val watchingState = source.readInt()
                    val isLastWatched = source.readInt() != 0
                    return CinemaListItem(
                            image, id, description, cinemaSource, thumbImage, title,
                            seasons, watchingState, isLastWatched
                    )
                }

                override fun newArray(size: Int): Array<CinemaListItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
