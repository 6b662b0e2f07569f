/*
 * Holds one service-status reply (message, prompt message, numeric status, validity) read from
 * JSON through the Gson keys and passed between Android components as a Parcelable. writeToParcel
 * and createFromParcel must keep the same field order: msg, promptMessage, a presence flag plus
 * status, then validity. MyTuneServiceStatus embeds this same layout inside its own parcel.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyTuneService(
    @SerializedName("msg") private val msg: String? = null,
    @SerializedName("promptMessage") private val promptMessage: String? = null,
    @SerializedName("status") private val status: Int? = null,
    @SerializedName("validity") private val validity: String? = null
) : Parcelable {

    fun getMessage(): String? = msg
    fun getPromptMessage(): String? = promptMessage
    fun getStatus(): Int? = status
    fun getValidity(): String? = validity

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.msg)
        dest.writeString(this.promptMessage)
        // A Parcel int cannot hold null, so a 0 flag marks a missing status and a 1 flag is
        // followed by the value; for example, status 5 is written as 1 and then 5.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(this.validity)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneService> = MyTuneServiceParcelCreator()
    }

    internal class MyTuneServiceParcelCreator : Parcelable.Creator<MyTuneService> {
        override fun createFromParcel(source: Parcel): MyTuneService {
            return MyTuneService(
                msg = source.readString(),
                promptMessage = source.readString(),
                status = if (source.readInt() == 0) null else source.readInt(),
                validity = source.readString()
            )
        }

        override fun newArray(size: Int): Array<MyTuneService?> {
            return arrayOfNulls(size)
        }
    }
}
