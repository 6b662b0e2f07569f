package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class BaseAttribute() : Parcelable {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A marker int precedes title and message; createFromParcel reads and discards it, then
        // reads both strings in the same order, so both sides stay the same length.
        parcel.writeInt(1)
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseAttribute> {
        override fun createFromParcel(parcel: Parcel): BaseAttribute {
            parcel.readInt()
            return BaseAttribute().apply {
                title = parcel.readString()
                message = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<BaseAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
