/*
 * Carries a total and a remaining count from the server and derives how much has been used. Each
 * nullable count is parceled as a presence flag followed by its value.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressBar(

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("remaining")
    val remaining: Int? = null
) : Parcelable {

    /**
     * Gives the amount used: for example, total 10 and remaining 3 give 7. It is null when either
     * count is missing.
     */
    val progress: Int?
        get() {
            return if (remaining != null && total != null)
                total - remaining else null
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 when a count is absent, or 1 followed by the value. createFromParcel reads
        // these back in the same order, total first.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (remaining == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remaining)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProgressBar> {
        override fun createFromParcel(parcel: Parcel): ProgressBar {
            return ProgressBar(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProgressBar?> {
            return arrayOfNulls(size)
        }
    }
}
