/*
 * Holds a mytune subcategory's label and name, filled by Gson from JSON and carried across Android
 * components as a Parcelable that stores the two strings in order.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubCategory(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable {
    /**
     * Reads label then name, matching the write order in writeToParcel; if either side changed
     * order, the two fields would swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubCategory> {
            override fun createFromParcel(parcel: Parcel): SubCategory {
                return SubCategory(parcel)
            }

            override fun newArray(size: Int): Array<SubCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
