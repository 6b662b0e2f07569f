/*
 * Group member model holding only a subscriber msisdn, and parcelled as that single nullable
 * string. It is read back through CREATOR and can be built from a TmContact.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.TmContact

data class MemberListItem(
    @SerializedName("msisdn")
    val msisdn: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the msisdn is written, and createFromParcel reads that one string back, so any new
     * field must be added to both methods in the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msisdn)
    }

    private class MemberListItemCreator : Parcelable.Creator<MemberListItem> {
        override fun createFromParcel(parcel: Parcel): MemberListItem {
            val msisdn = parcel.readString()
            return MemberListItem(msisdn)
        }

        override fun newArray(size: Int): Array<MemberListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberListItem> = MemberListItemCreator()

        /**
         * This copies only the contact's msisdn and leaves its other data behind.
         */
        fun fromTmContact(tmContact: TmContact): MemberListItem {
            return MemberListItem(tmContact.msisdn)
        }
    }
}
