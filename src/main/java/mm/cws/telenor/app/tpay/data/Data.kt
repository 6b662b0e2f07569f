/*
 * Wraps the invoice payload: app settings, response language, the Attribute block and a type
 * string. Its parcel layout is the settings as a Serializable, then the language, then a presence
 * flag with the inline Attribute, then the type.
 */
package mm.cws.telenor.app.tpay.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data(
    @SerializedName("appSettings") val appSettings: CommonApiSettings? = null,
    @SerializedName("responseLanguage") val responseLanguage: String? = null,
    @SerializedName("attribute") val attribute: Attribute? = null,
    @SerializedName("type") val type: String? = null
) : Parcelable {

    /**
     * Attribute is read from this same parcel, so its bytes must sit between the language and the
     * type, exactly where writeToParcel puts them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as CommonApiSettings?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Attribute.CREATOR.createFromParcel(parcel), parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(appSettings)
        parcel.writeString(responseLanguage)
        if (attribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attribute.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {

        override fun createFromParcel(parcel: Parcel): Data = Data(parcel)

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
