/*
 * Holds a type string and an optional numeric status read from JSON under the annotated keys and
 * passed as a Parcelable; the class declares no getters.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyTuneUpdateServiceStatus(
    @SerializedName("type") private val type: String? = null,
    @SerializedName("status") private val status: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        // The status is written as a 0 flag when null, or as 1 followed by the value.
        // createFromParcel reads the type string first, then the flag, and reads the value only
        // when the flag is not 0.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneUpdateServiceStatus> = MyTuneUpdateServiceStatusParcelCreator()
    }

    internal class MyTuneUpdateServiceStatusParcelCreator : Parcelable.Creator<MyTuneUpdateServiceStatus> {
        override fun createFromParcel(source: Parcel): MyTuneUpdateServiceStatus {
            return MyTuneUpdateServiceStatus(
                type = source.readString(),
                status = if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyTuneUpdateServiceStatus?> {
            return arrayOfNulls(size)
        }
    }
}
