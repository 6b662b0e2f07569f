/*
 * Reward entry with a name, details and an optional image, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * in step: name, details, then an image presence int followed by the image's own fields.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.data.model.ImageUrl

data class AllRewardsAttribute(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("details")
    var details: String? = null,

    @SerializedName("image")
    var image: ImageUrl? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(details)
        // presence flag, then the image itself
        val image = this.image
        if (image == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllRewardsAttribute> {
        /**
         * Reads the strings in write order; a 0 flag gives a null image, otherwise ImageUrl's
         * creator consumes exactly what image.writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): AllRewardsAttribute {
            return AllRewardsAttribute(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AllRewardsAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
