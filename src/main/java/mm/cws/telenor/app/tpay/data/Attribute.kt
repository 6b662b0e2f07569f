/*
 * Holds the invoice fields parsed by Gson, moves them through a Parcel, and turns them into the
 * SDK's TPayRequest. In the parcel, each of the three nullable Ints is written as a 0/1 presence
 * flag, followed by the value only when the flag is 1. Then come eight strings in a fixed order.
 * The Parcel constructor must read in exactly the order that writeToParcel writes.
 */
package mm.cws.telenor.app.tpay.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenbera.sdk.TPayRequest
import com.fenbera.sdk.TPayService

data class Attribute(
  @SerializedName("eloadAmount") val eloadAmount: Int? = null,
  @SerializedName("amount") val amount: Int? = null,
  @SerializedName("eloadType") val eloadType: Int? = null,
  @SerializedName("ref4") val ref4: String? = null,
  @SerializedName("ref3") val ref3: String? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("ref2") val ref2: String? = null,
  @SerializedName("eloadMsisdn") val eloadMsisdn: String? = null,
  @SerializedName("transactionCode") val transactionCode: String? = null,
  @SerializedName("ref1") val ref1: String? = null,
  @SerializedName("msisdn") val msisdn: String? = null
) : Parcelable {

  /**
   * Each Int read takes the flag first: for amount == null only 0 was written, so the value read
   * is skipped and the next read starts on eloadType's flag.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString(), parcel.readString(), parcel.readString(),
    parcel.readString(), parcel.readString(), parcel.readString(),
    parcel.readString()
  ) {
  }

  /**
   * Nulls become defaults before reaching the SDK: strings become empty, eloadAmount and amount
   * become 0, and eloadType becomes -1.
   */
  fun toSdkRequest(tPayService: TPayService): TPayRequest
    {
        return TPayRequest(
          tPayService,
          transactionCode.orEmpty(),
          amount ?: 0,
          description.orEmpty(),
          msisdn.orEmpty(),
          eloadMsisdn.orEmpty(),
          eloadAmount ?: 0,
          eloadType ?: -1,
          ref1.orEmpty(),
          ref2.orEmpty(),
          ref3.orEmpty(),
          ref4.orEmpty()
        )
    }

  /**
   * Strings go out as ref4, ref3, description, ref2, eloadMsisdn, transactionCode, ref1, msisdn,
   * which matches the constructor's argument positions; reordering either side swaps fields
   * silently.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (eloadAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(eloadAmount)
    }
    if (amount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(amount)
    }
    if (eloadType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(eloadType)
    }
    parcel.writeString(ref4)
    parcel.writeString(ref3)
    parcel.writeString(description)
    parcel.writeString(ref2)
    parcel.writeString(eloadMsisdn)
    parcel.writeString(transactionCode)
    parcel.writeString(ref1)
    parcel.writeString(msisdn)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Attribute> {

    override fun createFromParcel(parcel: Parcel): Attribute = Attribute(parcel)

    override fun newArray(size: Int): Array<Attribute?> = arrayOfNulls(size)
  }
}
