/*
 * Contact record with an id, msisdn, name and optional photo, parcelled by hand and shown as a
 * simple list item. writeToParcel and createFromParcel must keep the same order: three strings,
 * then the Bitmap.
 */
package mm.cws.telenor.app.data.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import mm.cws.telenor.app.adapter.SimpleListItem

data class TmContact(
    val id: String? = null,
    val msisdn: String? = null,
    val name: String? = null,
    var photo: Bitmap? = null
) : Parcelable, SimpleListItem {

    /**
     * Key joins name and msisdn, and a null one shows as the text null, so contacts that differ
     * only in id or photo share a key.
     */
    override val simpleListItemId: String
        get() = "$name-$msisdn"

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(msisdn)
        writeString(name)
        writeParcelable(photo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TmContact> =
            object : Parcelable.Creator<TmContact> {

                // Reads fields in the order they were written, loading the Bitmap with this
                // class's class loader.
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    TmContact(
                        readString(),
                        readString(),
                        readString(),
                        readParcelable(TmContact::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<TmContact?> = arrayOfNulls(size)
            }
    }
}
