/*
 * Search result model holding the searched text, an optional page number and the matching tunes,
 * filled by Gson and passed around as a Parcelable. writeToParcel and MyTuneSearchCreator share
 * one layout: searched, then page, then tunes. Both nullable fields carry a 0/1 presence flag so
 * that a null can be told apart from real data.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class MyTuneSearch(
    @SerializedName("searched")
    val searched: String? = null,

    @SerializedName("page")
    val page: Int? = null,

    @SerializedName("tunes")
    val tunes: List<MyTuneSong>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searched)
        // The flag keeps a null page apart from page 0: page 3 writes 1, 3, page 0 writes 1, 0,
        // and null writes just 0.
        if (page == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(page)
        }
        // Tunes use a flag, then the size, then each song's own parcel data, so an empty list
        // comes back empty rather than null.
        if (tunes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tunes.size)
            for (i in tunes.indices) {
                tunes[i].writeToParcel(out, flags)
            }
        }
    }

    private class MyTuneSearchCreator : Parcelable.Creator<MyTuneSearch> {
        override fun createFromParcel(parcel: Parcel): MyTuneSearch {
            val searched = parcel.readString()
            // The first int read is the presence flag, and the page value itself is read only when
            // that flag is nonzero.
            var pageInt = parcel.readInt()
            var page: Int? = null
            if (pageInt != 0) {
                pageInt = parcel.readInt()
                page = pageInt
            }
            var tuneSize = parcel.readInt()
            var tempTunes: MutableList<MyTuneSong>? = null
            // The flag is then replaced by the real size, and that many songs are read through
            // MyTuneSong.CREATOR.
            if (tuneSize != 0) {
                tuneSize = parcel.readInt()
                tempTunes = ArrayList(tuneSize)
                for (i in 0 until tuneSize) {
                    tempTunes.add(MyTuneSong.CREATOR.createFromParcel(parcel))
                }
            }
            return MyTuneSearch(searched, page, tempTunes)
        }

        override fun newArray(size: Int): Array<MyTuneSearch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneSearch> = MyTuneSearchCreator()
    }
}
