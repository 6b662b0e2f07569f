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
        // A single marker int is the whole payload; createFromParcel reads and discards it, so
        // both sides stay the same length.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseAttribute> {
        override fun createFromParcel(parcel: Parcel): BaseAttribute {
            parcel.readInt()
            return BaseAttribute()
        }

        override fun newArray(size: Int): Array<BaseAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
