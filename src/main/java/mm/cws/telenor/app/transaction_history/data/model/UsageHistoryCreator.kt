/*
 * Serves as UsageHistory's Parcelable creator, rebuilding instances through its parcel constructor
 * and making null-filled arrays of the requested size.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable

class UsageHistoryCreator : Parcelable.Creator<UsageHistory> {
    override fun createFromParcel(parcel: Parcel): UsageHistory {
        return UsageHistory(parcel)
    }

    override fun newArray(size: Int): Array<UsageHistory?> {
        return arrayOfNulls(size)
    }
}
