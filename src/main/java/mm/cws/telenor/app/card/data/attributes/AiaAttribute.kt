/*
 * Holds the AIA card content that Gson parses from the API response, and parcels it by hand. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them: two
 * strings, a flagged top image, a flagged consent pop-up, a string, then a flagged bottom image.
 * Each nullable object is preceded by an int flag, 0 for null and 1 for present.
 */
package mm.cws.telenor.app.card.data.attributes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import mm.cws.telenor.app.data.model.ConsentPopUpForCharging
import mm.cws.telenor.app.data.model.ImageUrl

data class AiaAttribute(
    @SerializedName("infoText") val infoText: String? = null,
    @SerializedName("challengeButtonLink") val challengeButtonLink: String? = null,
    @SerializedName("topImage") val topImage: ImageUrl? = null,
    @SerializedName("consentPopUpForCharging") val consentPopUpForCharging: ConsentPopUpForCharging? = null,
    @SerializedName("learnMoreLink") val learnMoreLink: String? = null,
    @SerializedName("bottomImage") val bottomImage: ImageUrl? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ImageUrl.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<ConsentPopUpForCharging>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ImageUrl.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(infoText)
        parcel.writeString(challengeButtonLink)
        if (topImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            topImage.writeToParcel(parcel, flags)
        }
        if (consentPopUpForCharging == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            consentPopUpForCharging.writeToParcel(parcel, flags)
        }
        parcel.writeString(learnMoreLink)
        if (bottomImage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            bottomImage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AiaAttribute> {
        override fun createFromParcel(parcel: Parcel) = AiaAttribute(parcel)
        override fun newArray(size: Int): Array<AiaAttribute?> = arrayOfNulls(size)
    }
}
