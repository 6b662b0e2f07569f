/*
 * Profile model with a nullable name and image string, filled by Gson and parcelled as those two
 * strings in a fixed order.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyTuneProfile(
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Name is written before image, and the creator must read them in that order or the two values
     * swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(image)
    }

    private class MyTuneProfileCreator : Parcelable.Creator<MyTuneProfile> {
        /**
         * Nulls survive the round trip, because Parcel string reads return null for a null that
         * was written.
         */
        override fun createFromParcel(parcel: Parcel): MyTuneProfile {
            val name = parcel.readString()
            val image = parcel.readString()
            return MyTuneProfile(name, image)
        }

        override fun newArray(size: Int): Array<MyTuneProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneProfile> = MyTuneProfileCreator()
    }
}
