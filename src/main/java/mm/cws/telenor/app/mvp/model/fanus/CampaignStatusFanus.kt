/*
 * Holds a campaign's status (ended flag, expiration, header logo, terms, share text, web link and
 * game modes), filled by Gson and passed between Android components as a Parcelable. writeToParcel
 * and createFromParcel must visit the fields in the same order with the same presence flags,
 * because a Parcel is read back in sequence with no field names.
 */
package mm.cws.telenor.app.mvp.model.fanus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.data.model.ImageUrl

data class CampaignStatusFanus(

    @SerializedName("hasEnded")
    var hasEnded: Boolean? = null,
    @SerializedName("expiration")
    var expiration: String? = null,
    @SerializedName("headerLogo")
    var headerLogo: ImageUrl? = null,
    @SerializedName("termsConditions")
    var termsConditions: String? = null,
    @SerializedName("shareText")
    var shareText: String? = null,
    @SerializedName("webLink")
    var webLink: String? = null,
    @SerializedName("gameModes")
    var gameModes: List<GameModeFanus>? = null

) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because a mutable property can't be smart-cast to non-null after the
        // check.
        val hasEnded = hasEnded
        if (hasEnded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A true value writes two ints (1, 1) and a false one writes (1, 0).
            parcel.writeInt(if (hasEnded) 1 else 0)
        }
        parcel.writeString(expiration)
        val headerLogo = headerLogo
        if (headerLogo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The logo is written inline, not through writeParcelable, so the reader must call
            // ImageUrl.CREATOR at exactly this point.
            headerLogo.writeToParcel(parcel, flags)
        }
        parcel.writeString(termsConditions)
        parcel.writeString(shareText)
        parcel.writeString(webLink)
        val gameModes = gameModes
        if (gameModes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many to read. For
            // example, two modes write 1, 2, then two GameModeFanus records.
            parcel.writeInt(gameModes.size)
            for (gameMode in gameModes) {
                gameMode.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignStatusFanus> {
        override fun createFromParcel(parcel: Parcel): CampaignStatusFanus {
            // The second int is read only when the presence flag is nonzero, matching the writer.
            val hasEnded = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val expiration = parcel.readString()
            val headerLogo = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel)
            val termsConditions = parcel.readString()
            val shareText = parcel.readString()
            val webLink = parcel.readString()
            // Stays null when the flag was 0, so a null list and an empty list come back as
            // different values.
            var gameModes: ArrayList<GameModeFanus>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                gameModes = ArrayList(size)
                for (i in 0 until size) {
                    gameModes.add(GameModeFanus.CREATOR.createFromParcel(parcel))
                }
            }
            return CampaignStatusFanus(hasEnded, expiration, headerLogo, termsConditions, shareText, webLink, gameModes)
        }

        override fun newArray(size: Int): Array<CampaignStatusFanus?> {
            return arrayOfNulls(size)
        }
    }


}
