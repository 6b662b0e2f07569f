/*
 * Describes one transaction entry (title, amount, created and expired dates, channel), all
 * optional strings taken from JSON. The entry can be shown through the SimpleListItem adapter
 * contract and passed in a Parcel. The five strings are written and read in the same order with no
 * presence flags, since Parcel.writeString accepts null and readString returns it.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem

data class MyTuneTransaction(
    @SerializedName("title") private val title: String? = null,
    @SerializedName("amount") private val amount: String? = null,
    @SerializedName("createdDate") private val createdDate: String? = null,
    @SerializedName("expiredDate") private val expiredDate: String? = null,
    @SerializedName("channel") private val channel: String? = null
) : Parcelable, SimpleListItem {

    fun getTitle(): String? = title
    fun getAmount(): String? = amount
    fun getCreatedDate(): String? = createdDate
    fun getExpiredDate(): String? = expiredDate
    fun getChannel(): String? = channel

    /**
     * Joins all five fields with hyphens to form the list identity, and a null field appears as
     * the text null. For example, title "Tune", amount "500" and nothing else give
     * "Tune-500-null-null-null".
     */
    override val simpleListItemId: String get() = "$title-$amount-$createdDate-$expiredDate-$channel"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.amount)
        dest.writeString(this.createdDate)
        dest.writeString(this.expiredDate)
        dest.writeString(this.channel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneTransaction> = MyTuneTransactionParcelCreator()
    }

    internal class MyTuneTransactionParcelCreator : Parcelable.Creator<MyTuneTransaction> {
        override fun createFromParcel(source: Parcel): MyTuneTransaction {
            return MyTuneTransaction(
                title = source.readString(),
                amount = source.readString(),
                createdDate = source.readString(),
                expiredDate = source.readString(),
                channel = source.readString()
            )
        }

        override fun newArray(size: Int): Array<MyTuneTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
