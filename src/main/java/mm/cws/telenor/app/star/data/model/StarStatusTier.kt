/*
 * Describes one star status tier (image, title, message and extra info items) that is parsed from
 * JSON and passed as a Parcel. writeToParcel and CREATOR.createFromParcel mirror each other field
 * by field. They use 1/0 presence flags for the icon, for the list and for each list element, so
 * any edit must keep both in step.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import mm.cws.telenor.app.data.model.ImageUrl

data class StarStatusTier(
    @SerializedName("image")
    val icon:ImageUrl? = null,
    @SerializedName("title")
    val name:String? = null,
    @SerializedName("starMessage")
    val description:String? = null,
    @SerializedName("otherStarInfo")
    val otherStarInfo:List<OtherStarInfoItem?>? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        //icon
        if (icon == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            icon.writeToParcel(dest,flags)

        }
        //name
        dest.writeString(name)
        //des
        dest.writeString(description)
        //otherInfo
        if (otherStarInfo == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // After the 1 flag come the size and then a flag per element, so null entries survive;
            // e.g. [a, null] writes 1, 2, 1, a's fields, 0.
            dest.writeInt(otherStarInfo.size)
            otherStarInfo.forEach {
                if (it == null){
                    dest.writeInt(0)
                }else{
                    dest.writeInt(1)
                    it.writeToParcel(dest,flags)
                }
            }

        }




    }


    companion object CREATOR : Parcelable.Creator<StarStatusTier>{
        override fun createFromParcel(src: Parcel): StarStatusTier{

            // ImageUrl reads its own fields straight from this parcel after the flag.
            val icon = if(src.readInt() ==0) null else ImageUrl.createFromParcel(src)
            val name = src.readString()
            val desc = src.readString()


            val hasOtherInfoList= src.readInt() != 0

            var otherInfoList:ArrayList<OtherStarInfoItem?>? = null
            if (hasOtherInfoList){
                val size = src.readInt()
                otherInfoList = ArrayList(size)
                for (i in 0 until size){
                    // An element flag of 0 restores a null entry, which keeps list positions
                    // intact.
                    if(src.readInt() == 0){
                       otherInfoList.add(null)
                    }else{
                        otherInfoList.add(OtherStarInfoItem.createFromParcel(src))
                    }

                }
            }

            // An absent list comes back as null, not as an empty list.
            return StarStatusTier(icon,name,desc,otherInfoList)
        }

        override fun newArray(size: Int): Array<StarStatusTier?> {
            return arrayOfNulls(size)
        }
    }
}
