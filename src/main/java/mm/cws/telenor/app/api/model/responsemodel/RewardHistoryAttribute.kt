/*
 * Carries a reward history response, filled by Gson from the expireBefore and instantWin keys, and
 * flattens it into an Android Parcel. writeToParcel writes the expireBefore long first. It then
 * writes the instantWin list as a presence flag, a size and each InstantWinHistory in turn, and
 * CREATOR.createFromParcel reads the same values in the same order.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardHistoryAttribute(
    @SerializedName("expireBefore") var expireBefore: Long,
    @SerializedName("instantWin") var instantWin: List<InstantWinHistory>? = null
) : GoldenFarmBaseAttribute() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(expireBefore)
        // Presence flag, then size and items
        val list = instantWin
        // A null list writes only a 0, while an empty list writes 1 then 0, so the reader restores
        // null and empty as distinct values.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (history in list) {
                history.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardHistoryAttribute> =
            object : Parcelable.Creator<RewardHistoryAttribute> {
                override fun createFromParcel(parcel: Parcel): RewardHistoryAttribute {
                    val expireBefore = parcel.readLong()
                    val list: ArrayList<InstantWinHistory>?
                    if (parcel.readInt() == 0) {
                        list = null
                    } else {
                        // Each item reads its own fields from the shared parcel cursor, so all
                        // size items must be consumed before the method returns.
                        val size = parcel.readInt()
                        list = ArrayList(size)
                        for (i in 0 until size) {
                            list.add(InstantWinHistory.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return RewardHistoryAttribute(expireBefore, list)
                }

                override fun newArray(size: Int): Array<RewardHistoryAttribute?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
