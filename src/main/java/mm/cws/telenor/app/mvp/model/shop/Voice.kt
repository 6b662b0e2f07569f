/*
 * Holds two optional lists, filter items and offers, read from JSON by Gson, and lets the object
 * travel in an Android Parcel. writeToParcel writes the filter list and then the offers list.
 * CREATOR.createFromParcel reads them back in that same order, so any change to one method must be
 * made in the other too. Each element is written and read by its own type's writeToParcel and
 * CREATOR.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Voice(
        @SerializedName("filter")
        val filter: List<FilterItem?>? = null,
        @SerializedName("offers")
        val offers: List<OffersItem?>? = null
) : Parcelable {

    // Each list is written as a presence flag, its size, then a presence flag per item followed by the item.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a lone 0 with no size, while an empty list is written as 1
        // then 0, so null and empty stay distinct after the round trip.
        if (filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filter.size)
            for (item in filter) {
                // A null item still writes its 0 marker, so the reader finds exactly size markers
                // and keeps its place.
                if (item == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }
        }
        if (offers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offers.size)
            for (item in offers) {
                if (item == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returns 0 because this class writes no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Voice> {
            override fun createFromParcel(parcel: Parcel): Voice {
                var filter: ArrayList<FilterItem?>? = null
                // For example, filter [a, null] was written as 1, 2, 1, a, 0, so this reads size
                // 2, then a, then null.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    filter = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        filter.add(if (parcel.readInt() == 0) null else FilterItem.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                // Offers can only be read once all of the filter data has been consumed, because a
                // parcel is read strictly in sequence.
                var offers: ArrayList<OffersItem?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    offers = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        offers.add(if (parcel.readInt() == 0) null else OffersItem.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                return Voice(filter, offers)
            }

            override fun newArray(size: Int): Array<Voice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
