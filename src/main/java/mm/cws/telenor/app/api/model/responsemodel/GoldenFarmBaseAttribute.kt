/*
 * A Gson-mapped attribute model that adds an offer ID and an offer type to BaseAttribute. Its
 * parcel form is a single int marker, so createFromParcel returns a new instance with default
 * field values, and offerID and offerType do not travel through the parcel.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class GoldenFarmBaseAttribute : BaseAttribute() {
    @SerializedName("offerID")
    var offerID: String? = null

    /**
     * Because the class has a no-argument constructor, this initializer runs, so the value stays
     * "data" when the JSON has no offerType key.
     */
    @SerializedName("offerType")
    var offerType: String? = "data"

    companion object CREATOR : Parcelable.Creator<GoldenFarmBaseAttribute> {
        override fun createFromParcel(parcel: Parcel): GoldenFarmBaseAttribute {
            // Consumes the one int that writeToParcel writes, so the parcel position stays aligned
            // for whatever is read next.
            parcel.readInt()
            return GoldenFarmBaseAttribute()
        }

        override fun newArray(size: Int): Array<GoldenFarmBaseAttribute?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
