/*
 * Carries a nullable pair of ids, firstId and lastId. Each is parceled as an int presence flag
 * followed by the long only when the id is present.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

data class InstantWinHistoryTuple(
    val firstId: Long?,
    val lastId: Long?
) : Parcelable {
    /**
     * For example, firstId=5 and lastId=null are written as 1, 5, 0. A flag of 0 skips the long
     * and yields null, so the two sides must keep the same order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (firstId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Unlike a var, firstId is a val, so it smart-casts to Long here without !!.
            parcel.writeLong(firstId)
        }

        if (lastId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(lastId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantWinHistoryTuple> {
        override fun createFromParcel(parcel: Parcel): InstantWinHistoryTuple {
            return InstantWinHistoryTuple(parcel)
        }

        override fun newArray(size: Int): Array<InstantWinHistoryTuple?> {
            return arrayOfNulls(size)
        }
    }
}
