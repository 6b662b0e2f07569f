/*
 * Holds a recharge request's amount and target number under the JSON keys amount and
 * recharge_msisdn, and carries it through an Android Parcel. writeToParcel writes a presence flag,
 * then the amount, then the number. The Parcel constructor reads them back in exactly that order.
 */
package mm.cws.telenor.app.tpay.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TPayRequestBody(
    @SerializedName("amount") private val amount: Int? = null,
    @SerializedName("recharge_msisdn") private val rechargeMsisdn: String? = null,
) : Parcelable {
  constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null amount writes flag 0 alone. A real amount of 0 still writes flag 1 then 0, so it
    // reads back as 0, not null.
    if (amount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(amount)
    }
    parcel.writeString(rechargeMsisdn)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TPayRequestBody> {
    override fun createFromParcel(parcel: Parcel): TPayRequestBody {
      return TPayRequestBody(parcel)
    }

    override fun newArray(size: Int): Array<TPayRequestBody?> {
      return arrayOfNulls(size)
    }
  }
}
