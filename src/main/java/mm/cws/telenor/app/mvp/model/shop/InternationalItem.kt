/*
 * Models one international entry with its offers, sub-category, card info, id and priority, as
 * Gson maps them from JSON, and carries it through an Android Parcel. writeToParcel writes offers,
 * subCategory, cardInfo, id and priority in that order, and createFromParcel reads them in exactly
 * that order. A change to one side must be mirrored on the other, or every later field is read
 * from the wrong position.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InternationalItem(

		@SerializedName("offers")
		val offers: List<OffersItem?>? = null,

		@SerializedName("subCategory")
		val subCategory: String? = null,

		@SerializedName("cardInfo")
		val cardInfo: CardInfo? = null,

		@SerializedName("id")
		val id: Int? = null,

		@SerializedName("priority")
		val priority: Int? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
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
		// The string is written without a presence flag because Parcel.writeString stores null
		// itself and readString returns it.
		parcel.writeString(subCategory)
		// cardInfo is nested inline after a 1 flag, so its own writeToParcel and CardInfo.CREATOR
		// must agree on its layout for the id and priority that follow to line up.
		if (cardInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			cardInfo.writeToParcel(parcel, flags)
		}
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		if (priority == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(priority)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<InternationalItem> {
			override fun createFromParcel(parcel: Parcel): InternationalItem {
				return InternationalItem(
						if (parcel.readInt() == 0) null
						else parcel.readInt().let { size ->
							ArrayList<OffersItem?>(size).apply {
								repeat(size) {
									this.add(
											if (parcel.readInt() == 0) null else OffersItem.CREATOR.createFromParcel(parcel)
									)
								}
							}
						},
						parcel.readString(),
						if (parcel.readInt() == 0) null else CardInfo.CREATOR.createFromParcel(parcel),
						if (parcel.readInt() == 0) null else parcel.readInt(),
						if (parcel.readInt() == 0) null else parcel.readInt()
				)

			}

			override fun newArray(size: Int): Array<InternationalItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
