/*
 * Groups filters and offers, each list nullable and possibly holding null elements, as Gson maps
 * them from JSON, and serializes them to an Android Parcel. For each list, writeToParcel emits a
 * presence flag, the size, and then each element behind its own 0 or 1 flag. createFromParcel
 * walks the same sequence and sizes each ArrayList ahead of time from the stored size.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Other(

	@SerializedName("filter")
	val filter: List<FilterItem?>? = null,

	@SerializedName("offers")
	val offers: List<OffersItem?>? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (filter == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(filter.size)
			filter.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
		if (offers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(offers.size)
			offers.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Other> {
			override fun createFromParcel(parcel: Parcel): Other {
				return Other(
						if (parcel.readInt() == 0) null
						else parcel.readInt().let { size ->
							ArrayList<FilterItem?>(size).apply {
								repeat(size) {
									this.add(
											if (parcel.readInt() == 0) null else FilterItem.CREATOR.createFromParcel(parcel)
									)
								}
							}
						},
						if (parcel.readInt() == 0) null
						else parcel.readInt().let { size ->
							ArrayList<OffersItem?>(size).apply {
								repeat(size) {
									this.add(
											if (parcel.readInt() == 0) null else OffersItem.CREATOR.createFromParcel(parcel)
									)
								}
							}
						}
				)

			}

			override fun newArray(size: Int): Array<Other?> {
				return arrayOfNulls(size)
			}
		}
	}
}
