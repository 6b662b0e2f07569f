/*
 * Groups the settings, response language, Attribute block and type string of a response for Gson
 * mapping, and parcels them. appSettings is stored with Java serialization. attribute is written
 * inline through its own writeToParcel, so the reader rebuilds it with Attribute.CREATOR rather
 * than by class name.
 */
package mm.cws.telenor.app.mvp.model.jwt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data(
        @SerializedName("appSettings")
        val appSettings: CommonApiSettings? = null,
        @SerializedName("responseLanguage")
        val responseLanguage: String? = null,
        @SerializedName("attribute")
        val attribute: Attribute? = null,
        @SerializedName("type")
        val type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable only accepts a Serializable, so this compiles because
        // CommonApiSettings is one. The flag separates null from a stored value.
        if (appSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeSerializable(appSettings)
        }
        parcel.writeString(responseLanguage)
        if (attribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No class name is written before the fields, so only Attribute.CREATOR can read them
            // back.
            attribute.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            // Reads are in write order: flag, settings, language, flag, attribute fields, then
            // type.
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                        if (parcel.readInt() == 0) null else parcel.readSerializable() as CommonApiSettings,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Attribute.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
