/*
 * Holds the price of a life purchase together with two pop-up texts, sorry and regular, and
 * parcels them with each pop-up's fields nested inline.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PurchaseLife(
    @SerializedName("sorry")
    val sorry: PurchaseLifePopUp?=null,
    @SerializedName("price")
    val price:Double?=null,
    @SerializedName("regular")
    val regular: PurchaseLifePopUp? = null): Parcelable {

    /**
     * Each pop-up is read by PurchaseLifePopUp.createFromParcel right after its flag; with sorry
     * null, price 1.5 and regular set, the parcel holds 0, 1, 1.5, 1, and then regular's three
     * strings.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PurchaseLifePopUp.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else PurchaseLifePopUp.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sorry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The pop-up writes only its own strings here, with no class information, which is
            // what lets the constructor call createFromParcel directly.
            sorry.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (regular == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            regular.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseLife> {
        override fun createFromParcel(parcel: Parcel): PurchaseLife {
            return PurchaseLife(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseLife?> {
            return arrayOfNulls(size)
        }
    }

}
