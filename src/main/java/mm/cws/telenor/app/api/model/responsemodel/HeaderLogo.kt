/*
 * Pairs an optional theme type with an optional Image. Each value is parceled as an int presence
 * flag (0 for null, 1 for present) followed by the value only when it is present.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

data class HeaderLogo(
    val themeType: Int?,
    val image: Image?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly. For example, themeType=3 and image=null are written
     * as 1, 3, 0, and reading them back yields HeaderLogo(3, null).
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (themeType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(themeType)
        }

        if (image == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Image is written inline with no class name, which is why the constructor reads it
            // straight through Image.CREATOR.
            image.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderLogo> {
        override fun createFromParcel(parcel: Parcel): HeaderLogo {
            return HeaderLogo(parcel)
        }

        override fun newArray(size: Int): Array<HeaderLogo?> {
            return arrayOfNulls(size)
        }
    }
}
