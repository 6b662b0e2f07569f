/*
 * Holds a partner point's longitude and latitude as parsed by Gson, and passes it between Android
 * components as a Parcelable. Only the two coordinates go into the parcel, so marker, distance and
 * name are null after unparceling.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.Marker
import com.google.gson.annotations.SerializedName

data class PartnerLocation(

    @SerializedName("long")
    val long: Double,

    @SerializedName("lat")
    val lat: Double
) : Parcelable {

    var marker: Marker? = null

    var distance: Float? = null

    var name: String? = null


    /**
     * Returns the text "null" when name is unset, because toString is called on a nullable value.
     */
    val details get() = name.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(long)
        parcel.writeDouble(lat)
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PartnerLocation> {
        override fun createFromParcel(parcel: Parcel): PartnerLocation {
            return PartnerLocation(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PartnerLocation?> {
            return arrayOfNulls(size)
        }
    }
}
