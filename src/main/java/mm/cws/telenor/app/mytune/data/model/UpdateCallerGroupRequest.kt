/*
 * Carries a caller group's id, name, member list and tune list, serialized by Gson under the given
 * JSON keys and passed between Android components as a Parcelable. writeToParcel and the CREATOR's
 * createFromParcel walk the four fields in the same order. The member list is stored as a count
 * followed by each item's own parcel data, so any change to one side must be mirrored on the
 * other.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UpdateCallerGroupRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("memberList")
    val memberList: List<MemberListItem>,
    @SerializedName("name")
    val name: String,
    @SerializedName("tuneList")
    val tuneList: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UpdateCallerGroupRequest) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (memberList != other.memberList) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (tuneList != other.tuneList) {
            return false
        }

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal requests always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + memberList.hashCode()
        result = 31 * result + name.hashCode()
        return 31 * result + tuneList.hashCode()
    }

    override fun toString(): String {
        return "UpdateCallerGroupRequest(id=$id, memberList=$memberList, name=$name, tuneList=$tuneList)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The size goes first so the reader knows how many MemberListItem records to read back
        // before name.
        out.writeInt(memberList.size)
        for (member in memberList) {
            member.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeStringList(tuneList)
    }

    companion object CREATOR : Parcelable.Creator<UpdateCallerGroupRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateCallerGroupRequest {
            // The !! makes unparcelling throw if a string field was written as null.
            val id = parcel.readString()!!
            val memberList = List(parcel.readInt()) {
                MemberListItem.CREATOR.createFromParcel(parcel)
            }
            val name = parcel.readString()!!
            val tuneList = parcel.createStringArrayList()!!
            return UpdateCallerGroupRequest(id, memberList, name, tuneList)
        }

        override fun newArray(size: Int): Array<UpdateCallerGroupRequest?> {
            return arrayOfNulls(size)
        }

    }
}
