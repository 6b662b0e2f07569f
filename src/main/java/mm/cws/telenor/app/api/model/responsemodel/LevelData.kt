/*
 * Holds one level's settings and score, as parsed by Gson from the JSON keys named in each
 * annotation, and lets them pass between Android components as a Parcelable. writeToParcel and the
 * parcel constructor share one layout. Each of the seven nullable fields appears in declaration
 * order as an int presence flag, followed by its value when the flag is 1. The two must stay in
 * step field for field and type for type, or every later read is shifted.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LevelData(@SerializedName("level") var level:Int?=null,
                     @SerializedName("duration") var duration:Double?=null,
                     @SerializedName("eggs") var eggs:Int?=null,
                     @SerializedName("eggSpeed") var eggSpeed:Double?=null,
                     @SerializedName("haystack") var haystack:Int?=null,
                     @SerializedName("haystackSpeed") var haystackSpeed:Double?=null,
                     @SerializedName("score") var score:Int?=null) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before its value;
     * for level=3 and duration=null, the written ints 1, 3, 0 come back as 3 and null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Ints go out with writeInt and doubles with writeDouble, matching the reads in the
     * constructor; swapping either one breaks every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(duration!!)
        }
        if (eggs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eggs!!)
        }
        if (eggSpeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(eggSpeed!!)
        }
        if (haystack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(haystack!!)
        }
        if (haystackSpeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(haystackSpeed!!)
        }
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(score!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LevelData> {
            override fun createFromParcel(parcel: Parcel): LevelData {
                return LevelData(parcel)
            }

            override fun newArray(size: Int): Array<LevelData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
