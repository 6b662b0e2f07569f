/*
 * Holds four corner text strings for a gift display and makes them Parcelable by hand.
 */
package mm.cws.telenor.app.mvp.model.home.cards

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftText(
    @SerializedName("leftDown")
    var leftDown: String? = null,

    @SerializedName("leftUp")
    var leftUp: String? = null,

    @SerializedName("rightDown")
    var rightDown: String? = null,

    @SerializedName("rightUp")
    var rightUp: String? = null
) :Parcelable{
    /**
     * Writes the fields in the order leftDown, leftUp, rightDown, rightUp. createFromParcel passes
     * them to the constructor by position, so it must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leftDown)
        parcel.writeString(leftUp)
        parcel.writeString(rightDown)
        parcel.writeString(rightUp)
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<GiftText> {
        override fun createFromParcel(parcel: Parcel): GiftText {
            return GiftText(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<GiftText?> {
            return arrayOfNulls(size)
        }
    }
}
