/*
 * Describes an artist parsed by Gson from the label, name and image keys, usable as a
 * SimpleListItem and as a Parcelable. writeToParcel writes label, then name, then a presence flag
 * followed by the image, and CREATOR reads them back in exactly that order.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.data.model.ImageUrl

data class Artist(
    @SerializedName("label") val label: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: ImageUrl? = null
) : SimpleListItem, Parcelable {

    /**
     * Concatenates label and name with no separator, and a null part appears as the text null, so
     * label null and name Ava give nullAva.
     */
    override val simpleListItemId: String get() {
        return "$label$name"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(name)
        // Presence flag, then the image itself
        val image = image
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
        val CREATOR: Parcelable.Creator<Artist> = object : Parcelable.Creator<Artist> {
            override fun createFromParcel(parcel: Parcel): Artist {
                return Artist(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Artist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
