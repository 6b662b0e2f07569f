/*
 * Group caller model that Gson fills from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel and GroupCallerCreator share one flat layout, so the fields must be
 * written and read in the same order: groupName, memberList, groupId and then tuneList. Each list
 * is written as a presence flag (0 for null, 1 for present), then its size, then its items, and
 * members carry an extra per-item flag because the list may hold nulls. The same object also acts
 * as a SimpleListItem, using its id and name as the list key.
 */
package mm.cws.telenor.app.mytune.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class GroupCaller(
    @SerializedName("groupName")
    val groupName: String? = null,

    @SerializedName("memberList")
    val memberList: List<MemberListItem?>? = null,

    @SerializedName("groupId")
    val groupId: String? = null,

    @SerializedName("tuneList")
    val tuneList: List<MyTuneSong>? = null

) : Parcelable, SimpleListItem {
    /**
     * Both values are joined with no separator, so groupId "7" and groupName "Family" give
     * "7Family". A null value becomes the text "null".
     */
    override val simpleListItemId: String get() {
        return "$groupId$groupName"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout example: memberList [m1, null] is written as 1, 2, 1, m1's msisdn, 0. An empty list
     * is written as 1, 0 and reads back as an empty list rather than as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupName)
        if (memberList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(memberList.size)
            for (i in memberList.indices) {
                val target = memberList[i]
                if (target == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    target.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(groupId)
        if (tuneList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tuneList.size)
            for (i in tuneList.indices) {
                // Tune items have no per-item flag because this list's element type is non-null.
                tuneList[i].writeToParcel(out, flags)
            }
        }
    }

    private class GroupCallerCreator : Parcelable.Creator<GroupCaller> {
        override fun createFromParcel(parcel: Parcel): GroupCaller {
            val groupName = parcel.readString()
            // The variable first holds the presence flag and is then overwritten with the real
            // size read next.
            var memberListSize = parcel.readInt()
            val tempMemberList: ArrayList<MemberListItem?>?
            tempMemberList = if (memberListSize == 0) {
                null
            } else {
                memberListSize = parcel.readInt()
                val list = ArrayList<MemberListItem?>(memberListSize)
                for (i in 0 until memberListSize) {
                    // Each member flag mirrors the per-item 0/1 written by writeToParcel, and 0
                    // restores a null entry.
                    val canCreate = parcel.readInt()
                    val createItem =
                        if (canCreate == 0) null else MemberListItem.CREATOR.createFromParcel(parcel)
                    list.add(createItem)
                }
                list
            }
            val groupId = parcel.readString()
            var tuneListSize = parcel.readInt()
            val tempTuneList: ArrayList<MyTuneSong>?
            tempTuneList = if (tuneListSize == 0) {
                null
            } else {
                tuneListSize = parcel.readInt()
                val list = ArrayList<MyTuneSong>(tuneListSize)

                for (i in 0 until tuneListSize) {
                    list.add(MyTuneSong.CREATOR.createFromParcel(parcel))
                }
                list
            }

            return GroupCaller(groupName, tempMemberList, groupId, tempTuneList)
        }

        override fun newArray(size: Int): Array<GroupCaller?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupCaller> = GroupCallerCreator()
    }

}
