/*
 * Models one album entry from a mytune artist search, filled from JSON by Gson and passed between
 * Android components as a Parcelable. The parcel layout is three strings, then an int flag, then
 * the nested image only when the flag is 1. The Parcel constructor must read in exactly the order
 * that writeToParcel writes.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.data.model.ImageUrl

/**
 * This class represents the searched artist's album item.
 *
 */
data class SearchedArtistAlbum(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("desc")
    val description: String? = null,
    @SerializedName("image")
    val image: ImageUrl? = null
) : SimpleListItem, Parcelable {

    /**
     * Kotlin's nullable string concatenation renders null as "null", so label "x" with no name
     * gives "xnull".
     */
    override val simpleListItemId: String get() {
        return label + name
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading int flag tells whether an image follows
        if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(name)
        parcel.writeString(description)
        val image = this.image
        // Flag 0 marks a missing image so that the reader skips the nested read and leaves the
        // image null.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchedArtistAlbum> {
            override fun createFromParcel(parcel: Parcel): SearchedArtistAlbum {
                return SearchedArtistAlbum(parcel)
            }

            override fun newArray(size: Int): Array<SearchedArtistAlbum?> {
                return arrayOfNulls(size)
            }
        }
    }
}
