/*
 * Holds a game mode's button text, description, image, link and promotional text. Gson fills it
 * from JSON, and it can be passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order: two strings, an optional image, then two strings.
 */
package mm.cws.telenor.app.mvp.model.fanus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.data.model.ImageUrl

data class GameModeFanus (
	@SerializedName("buttonText")
	var buttonText : String? = null,
	@SerializedName("desc")
	var desc : String? = null,
	@SerializedName("image")
	var image : ImageUrl? = null,
	@SerializedName("link")
	var link : String? = null,
	@SerializedName("promotionalText")
	var promotionalText : String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<GameModeFanus> {
		override fun createFromParcel(parcel: Parcel): GameModeFanus {
			return GameModeFanus(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
					parcel.readString(),
					parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<GameModeFanus?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(buttonText)
		parcel.writeString(desc)
		val image = this.image
		// An int flag comes before the image, 0 for null and 1 otherwise, so createFromParcel
		// builds an ImageUrl only when the flag is nonzero.
		if (image == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			image.writeToParcel(parcel, flags)
		}
		parcel.writeString(link)
		parcel.writeString(promotionalText)
	}

	override fun describeContents(): Int {
		return 0
	}
}
