/*
 * A Room entity and Gson model for one instant-win history entry, with its title and description
 * held in three language variants. getTitle and getDesc choose a variant by language code. The
 * parcel carries the constructor fields in declaration order, with a presence flag before the
 * nullable epoch. msisdn is not parceled.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The index is on msisdn, which is a class-body property rather than a constructor parameter, yet
 * it still becomes a column.
 */
@Entity(indices = [Index("msisdn")])
data class InstantWinHistory(
    @PrimaryKey
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("desc_en")
    var descEn: String? = null,

    @SerializedName("desc_mm")
    var descMm: String? = null,

    @SerializedName("desc_my")
    var descMy: String? = null,

    @SerializedName("epoch")
    var epoch: Long? = null,

    @SerializedName("title_en")
    var titleEn: String? = null,

    @SerializedName("title_mm")
    var titleMm: String? = null,

    @SerializedName("title_my")
    var titleMy: String? = null,

    @SerializedName("winTime")
    var winTime: String? = null
) : Parcelable {

    /**
     * msisdn is set neither by the constructor nor by the parcel, so it must be assigned before it
     * is read. Reading it unset throws UninitializedPropertyAccessException, and this includes
     * instances built by createFromParcel.
     */
    lateinit var msisdn: String

    /**
     * "mm" and "my" select those variants, and any other value falls back to English. For example,
     * getDesc("fr") and getDesc(null) both return descEn.
     */
    fun getDesc(lang: String?): String? {
        return when (lang) {
            LANG_MM -> {
                descMm
            }
            LANG_MY -> {
                descMy
            }
            else -> {
                descEn
            }
        }
    }

    fun getTitle(lang: String?): String? {
        return when (lang) {
            LANG_MM -> {
                titleMm
            }
            LANG_MY -> {
                titleMy
            }
            else -> {
                titleEn
            }
        }
    }

    /**
     * The read order mirrors writeToParcel. epoch is preceded by an int flag, where 0 yields null
     * and anything else means a long follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(descEn)
        parcel.writeString(descMm)
        parcel.writeString(descMy)
        if (epoch == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The !! is needed because epoch is a var, so no smart cast applies, even though null
            // was ruled out just above.
            parcel.writeLong(epoch!!)
        }
        parcel.writeString(titleEn)
        parcel.writeString(titleMm)
        parcel.writeString(titleMy)
        parcel.writeString(winTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstantWinHistory> {

        private const val LANG_MM = "mm"
        private const val LANG_MY = "my"
        private const val LANG_EN = "en"

        override fun createFromParcel(parcel: Parcel): InstantWinHistory {
            return InstantWinHistory(parcel)
        }

        override fun newArray(size: Int): Array<InstantWinHistory?> {
            return arrayOfNulls(size)
        }
    }
}
