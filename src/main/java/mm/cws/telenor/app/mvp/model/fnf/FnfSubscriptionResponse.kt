/*
 * Wraps a response's Data payload and its status string for Gson and Android parcelling. A
 * presence flag written ahead of the payload encodes whether the nullable data is there.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FnfSubscriptionResponse (
	@SerializedName("data")
	val data: Data? = null,
	@SerializedName("status")
	val status: String? = null
):Parcelable{

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val data = this.data
		// A leading 0/1 marks whether data follows
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Data's fields land between the flag and status, so reading must consume exactly what
			// is written here before status.
			data.writeToParcel(parcel, flags)
		}
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FnfSubscriptionResponse> {
		override fun createFromParcel(parcel: Parcel): FnfSubscriptionResponse {
			// A 0 flag yields null without reading any further, and any other value hands the
			// parcel to Data.CREATOR.
			return FnfSubscriptionResponse(
				if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<FnfSubscriptionResponse?> {
			return arrayOfNulls(size)
		}
	}
}
