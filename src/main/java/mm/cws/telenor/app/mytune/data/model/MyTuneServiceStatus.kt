/*
 * Pairs two optional MyTuneService records, rrbt and crbt, from a JSON reply and parcels them in
 * that fixed order. Each record is preceded by a 0/1 presence flag. A present record is written
 * inline through its own writeToParcel rather than as a nested Parcelable, so the reader must call
 * MyTuneService.CREATOR directly at the same position.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyTuneServiceStatus(
    @SerializedName("rrbt") private val rrbt: MyTuneService? = null,
    @SerializedName("crbt") private val crbt: MyTuneService? = null
) : Parcelable {

    fun getCrbtStatus(): MyTuneService? = crbt

    fun getRrbtStatus(): MyTuneService? = rrbt

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rrbt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rrbt.writeToParcel(dest, flags)
        }
        if (crbt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            crbt.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneServiceStatus> = MyTuneServiceStatusParcelCreator()
    }

    internal class MyTuneServiceStatusParcelCreator : Parcelable.Creator<MyTuneServiceStatus> {
        override fun createFromParcel(source: Parcel): MyTuneServiceStatus {
            return MyTuneServiceStatus(
                if (source.readInt() == 0) null else MyTuneService.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else MyTuneService.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<MyTuneServiceStatus?> {
            return arrayOfNulls(size)
        }
    }
}
