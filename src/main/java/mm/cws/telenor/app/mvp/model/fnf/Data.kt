/*
 * Holds one Gson-mapped payload of app settings, response language, subscription attribute and
 * type, and flattens it into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must
 * visit the four fields in the same order, with the same 0/1 presence ints, or every later field
 * is read out of alignment.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data (
    @SerializedName("appSettings")
    val appSettings: CommonApiSettings? = null,
    @SerializedName("responseLanguage")
    val responseLanguage: String? = null,
    @SerializedName("attribute")
    val attribute: FnfSubscriptionAttribute? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (appSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader casts this back to CommonApiSettings, so the stored object must be
            // Serializable.
            parcel.writeSerializable(appSettings)
        }
        parcel.writeString(responseLanguage)
        if (attribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The attribute is written inline with no class tag, so the reader calls
            // FnfSubscriptionAttribute.CREATOR directly instead of a generic parcelable read.
            attribute.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            // Nullable parcelables are preceded by a presence flag (0 = null)
            override fun createFromParcel(source: Parcel): Data = Data(
                if (source.readInt() == 0) null else source.readSerializable() as CommonApiSettings,
                source.readString(),
                if (source.readInt() != 0) FnfSubscriptionAttribute.CREATOR.createFromParcel(source) else null,
                source.readString()
            )
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }
}
