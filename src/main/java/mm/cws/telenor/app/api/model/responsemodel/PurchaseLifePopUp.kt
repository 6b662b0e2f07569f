/*
 * Holds the title, short description and full description of a pop-up, and parcels them as three
 * strings in that fixed order.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PurchaseLifePopUp(
    @SerializedName("title")
    val title:String?=null,
    @SerializedName("sortDesc")
    val sortDesc:String?=null,
    @SerializedName("desc")
    val desc: String? = null):Parcelable {
    /**
     * No presence flags are needed because readString returns null for a string written as null;
     * PurchaseLife reads these same three strings in place inside its own parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sortDesc)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseLifePopUp> {
        override fun createFromParcel(parcel: Parcel): PurchaseLifePopUp {
            return PurchaseLifePopUp(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseLifePopUp?> {
            return arrayOfNulls(size)
        }
    }

}
