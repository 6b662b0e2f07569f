/*
 * Holds the three text fields of a shop card as parsed by Gson, and parcels them as three strings
 * in the order detailsText, headerText, link.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardInfo(

	@SerializedName("detailsText")
	var detailsText: String? = null,

	@SerializedName("headerText")
	var headerText: String? = null,

	@SerializedName("link")
	var link: String? = null
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(detailsText)
		parcel.writeString(headerText)
		parcel.writeString(link)
	}

	companion object CREATOR : Parcelable.Creator<CardInfo> {
		/**
		 * Reads the strings in the order they were written, and a null written by writeString
		 * comes back as null.
		 */
		override fun createFromParcel(parcel: Parcel): CardInfo {
			return CardInfo(
					detailsText = parcel.readString(),
					headerText = parcel.readString(),
					link = parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<CardInfo?> {
			return arrayOfNulls(size)
		}
	}
}
