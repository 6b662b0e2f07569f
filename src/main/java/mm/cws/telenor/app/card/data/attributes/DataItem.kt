/*
 * Holds one card data entry mapped from JSON by Gson and carried between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order. Each nullable
 * object or Int is preceded by an Int flag, 0 for null and 1 for present, while link goes through
 * writeString, which stores null itself.
 */
package mm.cws.telenor.app.card.data.attributes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.parcelableCreator
import mm.cws.telenor.app.data.model.ConsentPopUpForCharging
import mm.cws.telenor.app.data.model.ImageUrl

data class DataItem(

	@field:SerializedName("image")
	val image: ImageUrl? = null,

	@field:SerializedName("consentPopUpForCharging")
	val consentPopUpForCharging: ConsentPopUpForCharging? = null,

	@field:SerializedName("link")
	val link: String? = null,

	@field:SerializedName("isAccess")
	val isAccess: Int? = null,

	@SerializedName("link_in_app")
	val linkInApp: Int? = null,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * For example, isAccess of 5 writes 1 then 5, and a null isAccess writes only 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			if (image == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// A nested object's own fields follow straight after its flag.
				image.writeToParcel(parcel, flags)
			}
			if (consentPopUpForCharging == null) {
				writeInt(0)
			} else {
				writeInt(1)
				consentPopUpForCharging.writeToParcel(parcel, flags)
			}
			writeString(link)
			if (isAccess == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(isAccess)
			}
			if (linkInApp == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(linkInApp)
			}
		}

	}

	/**
	 * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
	 * contract needs.
	 */
	companion object CREATOR : Parcelable.Creator<DataItem> {
		override fun createFromParcel(parcel: Parcel): DataItem {
			// Arguments are evaluated left to right, so each flag is read just before its value,
			// in write order.
			return DataItem(
				if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcelableCreator<ConsentPopUpForCharging>().createFromParcel(
					parcel
				),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
			)
		}

		override fun newArray(size: Int): Array<DataItem?> {
			return arrayOfNulls(size)
		}
	}
}
