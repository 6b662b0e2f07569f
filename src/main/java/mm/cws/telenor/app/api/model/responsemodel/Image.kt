/*
 * Holds two image strings taken from the JSON keys "3x" and "2x", and parcels them as two strings
 * in that fixed order.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("3x")
    val jsonMember3x: String? = null,

    @SerializedName("2x")
    val jsonMember2x: String? = null
) : Parcelable {
    /**
     * The order must match writeToParcel, with 3x first and 2x second. Swapping either side swaps
     * the two values, and a null string reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonMember3x)
        parcel.writeString(jsonMember2x)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
