/*
 * Wraps the optional transaction list from a JSON reply and parcels it as a presence flag, then a
 * count, then each MyTuneTransaction inline in list order.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyTuneTransactions(
    @SerializedName("transactions") private val transactions: List<MyTuneTransaction>? = null
) : Parcelable {

    fun getTransactions(): List<MyTuneTransaction>? = transactions

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0 flag keeps a null list apart from an empty one: a null list writes just 0, while
        // an empty list writes 1 and then a count of 0.
        if (transactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(transactions.size)
            for (i in transactions) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneTransactions> = MyTuneTransactionsParcelCreator()
    }

    internal class MyTuneTransactionsParcelCreator : Parcelable.Creator<MyTuneTransactions> {
        override fun createFromParcel(source: Parcel): MyTuneTransactions {
            return MyTuneTransactions(
                if (source.readInt() == 0) null else ArrayList<MyTuneTransaction>().apply {
                    val len = source.readInt()
                    for (i in 0 until len) {
                        add(MyTuneTransaction.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MyTuneTransactions?> {
            return arrayOfNulls(size)
        }
    }
}
