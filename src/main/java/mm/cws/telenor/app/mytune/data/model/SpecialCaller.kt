/*
 * Describes one special-caller entry, with optional song title, id and msisdn strings from JSON.
 * It can be used as a SimpleListItem and is passed as a Parcelable by writing and reading the
 * three strings in the order songTitle, id, msisdn.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem

data class SpecialCaller(
    @SerializedName("songTitle") private val songTitle: String? = null,
    @SerializedName("id") private val id: String? = null,
    @SerializedName("msisdn") private val msisdn: String? = null
) : Parcelable, SimpleListItem {

    fun getId(): String? = id

    fun getMsisdn(): String? = msisdn

    fun getSongTitle(): String? = songTitle


    /**
     * Concatenates id, songTitle and msisdn with no separator, and a null field adds the text
     * null. For example, id "7", songTitle "Rain" and msisdn "959" give "7Rain959".
     */
    override val simpleListItemId: String get() = "$id$songTitle$msisdn"
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.songTitle)
        dest.writeString(this.id)
        dest.writeString(this.msisdn)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialCaller> = SpecialCallerParcelCreator()
    }

    internal class SpecialCallerParcelCreator : Parcelable.Creator<SpecialCaller> {
        override fun createFromParcel(source: Parcel): SpecialCaller {
            return SpecialCaller(
                songTitle = source.readString(),
                id = source.readString(),
                msisdn = source.readString()
            )
        }

        override fun newArray(size: Int): Array<SpecialCaller?> {
            return arrayOfNulls(size)
        }
    }
}
