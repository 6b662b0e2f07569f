/*
 * Account service model that Gson fills with four optional lists: crbt and rrbt songs, group
 * callers and special callers. Because it is a Parcelable, it can carry the whole set between
 * Android components. writeToParcel writes the four lists in a fixed order, and
 * MyTuneAccountServiceCreator reads them back in that same order. The two must stay in step, since
 * the parcel holds no field names and any mismatch shifts every later read. Each list is encoded
 * as a 0/1 presence flag, then its size, then each element's own parcel data, delegating to the
 * element's writeToParcel or CREATOR.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class MyTuneAccountService(
    @SerializedName("crbt")
    val crbt: List<MyTuneSong>? = null,

    @SerializedName("rrbt")
    val rrbt: List<MyTuneSong>? = null,

    @SerializedName("groupCaller")
    val groupCaller: List<GroupCaller>? = null,

    @SerializedName("specialCaller")
    val specialCaller: List<SpecialCaller>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: crbt = [a, b] writes 1, 2, then a's data and b's data, while a null crbt writes
     * only 0. An empty list writes 1, 0 and comes back as an empty list, not null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (crbt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(crbt.size)
            for (i in crbt.indices) {
                crbt[i].writeToParcel(out, flags)
            }
        }
        if (rrbt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rrbt.size)
            for (i in rrbt.indices) {
                rrbt[i].writeToParcel(out, flags)
            }
        }
        // Each GroupCaller writes its own nested layout, including its member and tune lists,
        // inside this stream.
        if (groupCaller == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupCaller.size)
            for (i in groupCaller.indices) {
                groupCaller[i].writeToParcel(out, flags)
            }
        }
        // Special caller elements are written through SpecialCaller.writeToParcel, so the reading
        // side must use SpecialCaller.CREATOR to consume exactly the same bytes.
        if (specialCaller == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(specialCaller.size)
            for (i in specialCaller.indices) {
                specialCaller[i].writeToParcel(out, flags)
            }
        }
    }

    private class MyTuneAccountServiceCreator : Parcelable.Creator<MyTuneAccountService> {
        override fun createFromParcel(parcel: Parcel): MyTuneAccountService {
            // The first int is the presence flag, and only when it is nonzero is the following int
            // read as the size. The same two-step read repeats for each of the four lists.
            var crbtSize = parcel.readInt()
            val tempCrbt: ArrayList<MyTuneSong>?
            tempCrbt = if (crbtSize == 0) {
                null
            } else {
                crbtSize = parcel.readInt()
                val list = ArrayList<MyTuneSong>(crbtSize)
                for (i in 0 until crbtSize) {
                    list.add(MyTuneSong.CREATOR.createFromParcel(parcel))
                }
                list
            }
            var rrbtSize = parcel.readInt()
            val tempRrbt: ArrayList<MyTuneSong>?
            tempRrbt = if (rrbtSize == 0) {
                null
            } else {
                rrbtSize = parcel.readInt()
                val list = ArrayList<MyTuneSong>(rrbtSize)
                for (i in 0 until rrbtSize) {
                    list.add(MyTuneSong.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Group callers are rebuilt with GroupCaller.CREATOR, which consumes each group's
            // nested member and tune data before the next list starts.
            var groupCallerSize = parcel.readInt()
            val tempGroupCaller: ArrayList<GroupCaller>?
            tempGroupCaller = if (groupCallerSize == 0) {
                null
            } else {
                groupCallerSize = parcel.readInt()
                val list = ArrayList<GroupCaller>(groupCallerSize)
                for (i in 0 until groupCallerSize) {
                    list.add(GroupCaller.CREATOR.createFromParcel(parcel))
                }
                list
            }
            var specialCallerSize = parcel.readInt()
            val tempSpecialCaller: ArrayList<SpecialCaller>?
            tempSpecialCaller = if (specialCallerSize == 0) {
                null
            } else {
                specialCallerSize = parcel.readInt()
                val list = ArrayList<SpecialCaller>(specialCallerSize)
                for (i in 0 until specialCallerSize) {
                    list.add(SpecialCaller.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The argument order matches the constructor's property order crbt, rrbt, groupCaller,
            // specialCaller.
            return MyTuneAccountService(tempCrbt, tempRrbt, tempGroupCaller, tempSpecialCaller)
        }

        override fun newArray(size: Int): Array<MyTuneAccountService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneAccountService> = MyTuneAccountServiceCreator()
    }

}
