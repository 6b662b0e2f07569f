/*
 * Wraps the name, image and description of an SDK TPayService so they can cross a Parcel, with
 * converters both ways. fromTPayService copies out the three strings, and toTPayService builds a
 * new service from them. The three strings are written and read in the same fixed order.
 */
package mm.cws.telenor.app.tpay.data

import android.os.Parcel
import android.os.Parcelable
import com.fenbera.sdk.TPayService

data class TPayServiceParcelable(
  private val name: String,
  private val image: String,
  private val desc: String
) : Parcelable {
  /**
   * Each readString is asserted non-null, so reading a parcel with a null in any of the three
   * slots throws.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(image)
    parcel.writeString(desc)
  }

  override fun describeContents(): Int = 0

  fun toTPayService(): TPayService {
    return TPayService(this.name, this.image, this.desc)
  }

  companion object CREATOR : Parcelable.Creator<TPayServiceParcelable> {
    @JvmStatic
    fun fromTPayService(service: TPayService): TPayServiceParcelable =
      TPayServiceParcelable(service.name, service.image, service.desc)

    override fun createFromParcel(parcel: Parcel): TPayServiceParcelable {
      return TPayServiceParcelable(parcel)
    }

    override fun newArray(size: Int): Array<TPayServiceParcelable?> {
      return arrayOfNulls(size)
    }
  }
}
