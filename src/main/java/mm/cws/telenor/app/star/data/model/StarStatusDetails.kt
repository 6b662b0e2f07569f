/*
 * Models the star loyalty status parsed from JSON under Gson field names, and carries it between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order and puts a 1/0
 * presence flag before each nullable list, object or Int. CREATOR.createFromParcel reads them back
 * in exactly that order, so the two methods must change together. getStarIcon turns the status
 * code into a drawable, which starIcon exposes.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

/**
 * These are the values for StarPointActivityItem.action, which defaults to details; the details
 * action and the details tab below share the same string.
 */
const val STAR_POINT_ACTION_DETAILS = "details"
const val STAR_POINT_ACTION_MINUS = "redeem"
const val STAR_POINT_ACTION_PLUS = "reward"
const val STAR_POINT_TAB_DETAILS = "details"
const val STAR_POINT_TAB_HISTORY = "history"

data class StarStatusDetails(
    @SerializedName("getCards")
    val getCards: List<GetCardsReDesignGetCardsReDesign>? = null,

    @SerializedName("pointUnit")
    val pointUnit: String? = null,

    @SerializedName("starDetails")
    val starDetails: StarDetails? = null,

    /*
    * 1-Non Active,
    * 2-Silver,
    * 3-Gold,
    * 4-Piatinum
    * 5-other (i.e. Bronze)*/
    @SerializedName("starStatusCode")
    val starStatusCode: Int? = null,

    @SerializedName("pointBalance")
    val pointBalance: Int? = null,

    @SerializedName("starStatus")
    val starStatus: String? = null,

    @SerializedName("starSuboLink")
    val starSuboLink: String? = null

) : Parcelable {

    /**
     * Worked out from starStatusCode on each access, so it is neither stored nor parcelled.
     */
    val starIcon: Int
        get() = getStarIcon(starStatusCode)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null list writes only 0. Otherwise it writes 1, then the count, then each card as a
        // Serializable, so the card type must be Serializable.
        if (getCards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(getCards.size)
            getCards.forEach {
                dest.writeSerializable(it)
            }
        }

        dest.writeString(pointUnit)

        if (starDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // StarDetails writes its own fields inline after the flag, and createFromParcel hands
            // the same parcel back to StarDetails to read them.
            starDetails?.writeToParcel(dest, flags)
        }

        // A nullable Int is written as a flag then the value, e.g. a pointBalance of 120 writes 1
        // then 120, while null writes only 0.
        if (starStatusCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(starStatusCode)
        }

        if (pointBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointBalance)
        }

        // Strings need no flag because writeString accepts null.
        dest.writeString(starStatus)
        dest.writeString(starSuboLink)
    }

    companion object CREATOR : Parcelable.Creator<StarStatusDetails> {
        /**
         * Reads must follow the write order exactly, or every later read is shifted.
         */
        override fun createFromParcel(src: Parcel): StarStatusDetails {

            val getCards: MutableList<GetCardsReDesignGetCardsReDesign>?
            val pointUnit: String?
            val starDetails: StarDetails?
            val starStatusCode: Int?
            val pointBalance: Int?
            val starStatus: String?
            val starSuboLink: String?

            val isGetCardsNotNull = src.readInt()

            if (isGetCardsNotNull != 0) {

                val arraySize = src.readInt()
                getCards = ArrayList(arraySize)
                for (i in 0 until arraySize) {
                    val readSerializable = src.readSerializable() as GetCardsReDesignGetCardsReDesign
                    getCards.add(readSerializable)
                }
            } else {
                getCards = null
            }

            pointUnit = src.readString()

            starDetails = if (src.readInt() == 0) null else StarDetails.createFromParcel(src)

            starStatusCode = if (src.readInt() == 0) null else src.readInt()
            pointBalance = if (src.readInt() == 0) null else src.readInt()

            starStatus = src.readString()
            starSuboLink = src.readString()

            return StarStatusDetails(
                getCards,
                pointUnit,
                starDetails,
                starStatusCode,
                pointBalance,
                starStatus, starSuboLink
            )
        }

        override fun newArray(size: Int): Array<StarStatusDetails?> {
            return arrayOfNulls(size)
        }

    }


}

/**
 * Codes 1 to 5 map to the gray, silver, gold, platinum and bronze icons; null or any other value,
 * e.g. 0 or 6, gets the non-active icon.
 */
internal fun getStarIcon(starStatusCode: Int?): Int {
    return when (starStatusCode) {
        1 -> R.mipmap.telenor_star_gray
        2 -> R.mipmap.telenor_star_silver
        3 -> R.mipmap.telenor_star_gold
        4 -> R.mipmap.telenor_star_platinum
        5 -> R.mipmap.telenor_star_bronze

        else -> R.mipmap.star_non_active
    }
}
