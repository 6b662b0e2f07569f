/*
 * Carries a caller group to save: its members, a name and a tune list, serialized to JSON under
 * the annotated keys and parcelable for passing between components. All three fields are non-null,
 * so the parcel has no presence flags. It holds a member count followed by each MemberListItem
 * written inline, then the name, then the string list.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SaveCallerGroupRequest(
    @SerializedName("memberList") private val memberList: List<MemberListItem>,
    @SerializedName("name") private val name: String,
    @SerializedName("tuneList") private val tuneList: List<String>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.memberList.size)
        for (i in this.memberList) {
            i.writeToParcel(dest, flags)
        }
        dest.writeString(this.name)
        dest.writeStringList(this.tuneList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveCallerGroupRequest> = SaveCallerGroupRequestParcelCreator()
    }

    internal class SaveCallerGroupRequestParcelCreator : Parcelable.Creator<SaveCallerGroupRequest> {
        override fun createFromParcel(source: Parcel): SaveCallerGroupRequest {
            val memberList = ArrayList<MemberListItem>().apply {
                val len = source.readInt()
                for (i in 0 until len) {
                    add(MemberListItem.CREATOR.createFromParcel(source))
                }
            }
            // The !! turns a null read into a NullPointerException, so the parcel must come from
            // writeToParcel to meet the non-null constructor.
            val name = source.readString()!!
            val tuneList = source.createStringArrayList()!!
            return SaveCallerGroupRequest(
                memberList,
                name,
                tuneList
            )
        }

        override fun newArray(size: Int): Array<SaveCallerGroupRequest?> {
            return arrayOfNulls(size)
        }
    }
}
