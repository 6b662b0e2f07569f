/*
 * Shop add-on pack identified by id and type, which can be carried by Gson, Java Serializable and
 * Android Parcelable.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOnPack(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable, Serializable {

    companion object CREATOR : Parcelable.Creator<AddOnPack> {
        override fun createFromParcel(parcel: Parcel): AddOnPack {
            // Reads the two strings in the same order that writeToParcel writes them, so swapping
            // either side would swap id and type.
            return AddOnPack(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AddOnPack?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0
    }
}
