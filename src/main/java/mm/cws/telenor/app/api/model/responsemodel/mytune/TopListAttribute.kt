/*
 * Groups the top artists and top songs of a mytune listing, filled by Gson and passed as a
 * Parcelable. Each list is written as a presence flag, then, when present, its size and each item
 * in order. The Parcel constructor reads the artists fully before the songs, mirroring
 * writeToParcel.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TopListAttribute(
    @SerializedName("topArtists")
    var topArtists: List<Artist>? = null,
    @SerializedName("topSongs")
    var topSongs: List<MyTuneSong>? = null
) : Parcelable {
    // each list is stored as a presence flag, then its size and items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Artist.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MyTuneSong.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val topArtists = this.topArtists
        if (topArtists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size read back drives List(n), so an empty list writes 1 then 0 and comes back
            // as an empty list, not null.
            parcel.writeInt(topArtists.size)
            for (artist in topArtists) {
                artist.writeToParcel(parcel, flags)
            }
        }
        // The song block must follow the last artist item directly, because the reader has no
        // offsets, only this sequence.
        val topSongs = this.topSongs
        if (topSongs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topSongs.size)
            for (song in topSongs) {
                song.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopListAttribute> {
            override fun createFromParcel(parcel: Parcel): TopListAttribute {
                return TopListAttribute(parcel)
            }

            override fun newArray(size: Int): Array<TopListAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
