/*
 * Image URLs at two densities, which Gson reads under either key style and which travel between
 * Android components as a Parcelable.
 */
package mm.cws.telenor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageUrl(
    @SerializedName(value = "3x", alternate = ["image3x"])
    val imgUrl3x: String? = null,
    @SerializedName(value = "2x", alternate = ["image2x"])
    val imgUrl2x: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl3x)
        parcel.writeString(imgUrl2x)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUrl> {
        override fun createFromParcel(parcel: Parcel): ImageUrl {
            // Reads in the order writeToParcel writes, 3x then 2x; changing either order alone
            // would swap the two URLs.
            return ImageUrl(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
