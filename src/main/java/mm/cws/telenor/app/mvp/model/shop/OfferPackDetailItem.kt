/*
 * Describes one detail entry with a volume, its unit and unit text, a label and a type, as Gson
 * maps them from JSON, and writes it to or rebuilds it from an Android Parcel in the order the
 * constructor takes them.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferPackDetailItem(

	@SerializedName("offerVolumeUnitText")
	val offerVolumeUnitText: String? = null,

	@SerializedName("offerVolumeUnit")
	val offerVolumeUnit: String? = null,

	@SerializedName("offerVolume")
	val offerVolume: Double? = null,

	@SerializedName("label")
	val label: String? = null,

	@SerializedName("type")
	val type: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(offerVolumeUnitText)
		parcel.writeString(offerVolumeUnit)
		// Only offerVolume needs a presence flag, because writeDouble cannot store null. For
		// example, 1.5 writes 1 then 1.5, while null writes just 0 and createFromParcel skips
		// readDouble.
		if (offerVolume == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(offerVolume)
		}
		parcel.writeString(label)
		parcel.writeString(type)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OfferPackDetailItem> {
			override fun createFromParcel(parcel: Parcel): OfferPackDetailItem {
				return OfferPackDetailItem(
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readDouble(),
						parcel.readString(),
						parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<OfferPackDetailItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
