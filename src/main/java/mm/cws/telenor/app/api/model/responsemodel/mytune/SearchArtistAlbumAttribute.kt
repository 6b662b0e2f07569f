/*
 * Holds the artist and album results of a search, both as optional lists, and moves them through a
 * Parcel. Each list is written as a presence marker, then its size, then each element in order.
 * The constructor reads the two lists back in that same order, artists first.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchArtistAlbumAttribute(
    @SerializedName("artists") val artistList: List<SearchedArtistAlbum>? = null,
    @SerializedName("albums") val albumList: List<SearchedArtistAlbum>? = null
) : Parcelable {

    /**
     * With two artists and null albums, the parcel holds 1, 2, artist, artist, 0. An empty list is
     * written as 1, 0 and comes back as an empty list, not null. Each ArrayList is presized to the
     * count it reads.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<SearchedArtistAlbum>(size).apply {
                for(i in 0 until size){
                    add(SearchedArtistAlbum.CREATOR.createFromParcel(parcel))
                }
            }
        } ,
        if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<SearchedArtistAlbum>(size).apply {
                for(i in 0 until size){
                    add(SearchedArtistAlbum.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(artistList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(artistList.size)
            artistList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(albumList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(albumList.size)
            albumList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchArtistAlbumAttribute> {
        override fun createFromParcel(parcel: Parcel): SearchArtistAlbumAttribute {
            return SearchArtistAlbumAttribute(parcel)
        }

        override fun newArray(size: Int): Array<SearchArtistAlbumAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
