/*
 * Carries an FnF balance read from JSON by Gson and passes it between Android components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, so
 * any new field needs matching changes in both. Each nullable Double and the Boolean is written
 * after an int flag: 0 means null and 1 means a value follows.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FnfBalance(

    @SerializedName("convertRemainingAmount")
    val convertRemainingAmount: Double? = null,

    @SerializedName("remainingAmount")
    val remainingAmount: Double? = null,

    @SerializedName("totalAmount")
    val totalAmount: Double? = null,

    @SerializedName("unit")
    val unit: String? = null,

    @SerializedName("accountType")
    val accountType: String? = null,

    @SerializedName("isPackLow")
    val isPackLow: Boolean? = null,

    @SerializedName("remainingUnit")
    val remainingUnit: String? = null,

    @SerializedName("title")
    val title: String? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null amount writes only the flag 0. A value of 12.5 writes 1 and then 12.5, so the
        // reader checks the flag before reading a double.
        if(convertRemainingAmount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(convertRemainingAmount)
        }

        if(remainingAmount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(remainingAmount)
        }

        if(totalAmount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        }

        // Strings take no flag because writeString stores null itself and readString returns it.
        parcel.writeString(unit)
        parcel.writeString(accountType)

        if(isPackLow == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // A true value writes 1 then 1, false writes 1 then 0, and null writes only 0.
            parcel.writeInt(if(isPackLow) 1 else 0)
        }

        parcel.writeString(remainingUnit)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FnfBalance> = object : Parcelable.Creator<FnfBalance> {
            // Named arguments are evaluated in the order written here, which matches the order
            // writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) =
                FnfBalance(
                    convertRemainingAmount = if(parcel.readInt() == 0)null else parcel.readDouble(),
                    remainingAmount = if(parcel.readInt() == 0)null else parcel.readDouble(),
                    totalAmount = if(parcel.readInt() == 0)null else parcel.readDouble(),
                    unit = parcel.readString(),
                    accountType = parcel.readString(),
                    isPackLow = if(parcel.readInt() == 0)null else parcel.readInt() != 0,
                    remainingUnit = parcel.readString(),
                    title = parcel.readString()
                )

            override fun newArray(size: Int): Array<FnfBalance?> = arrayOfNulls(size)
        }
    }
}
