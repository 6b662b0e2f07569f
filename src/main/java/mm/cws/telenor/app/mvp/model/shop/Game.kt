/*
 * Pairs a nullable list of filters with a nullable list of offers, as Gson maps them from JSON,
 * and moves both through an Android Parcel. Each list is written as a presence flag, then its
 * size, then for each element a presence flag and, if set, that element's own parcel data.
 * createFromParcel reads the same sequence back, so both lists keep their nulls, order and length.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Game(

	@SerializedName("filter")
	val filter: List<FilterItem?>? = null,

	@SerializedName("offers")
	val offers: List<OffersItem?>? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null list and an empty list differ in the parcel: null writes just 0, while an empty
		// list writes 1 and then size 0, so the reader returns null for one and an empty ArrayList
		// for the other.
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
		val CREATOR = object : Parcelable.Creator<Game> {
			override fun createFromParcel(parcel: Parcel): Game {
				return Game(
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

			override fun newArray(size: Int): Array<Game?> {
				return arrayOfNulls(size)
			}
		}
	}
}
