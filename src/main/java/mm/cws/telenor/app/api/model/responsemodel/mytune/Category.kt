/*
 * Models a category with optional subcategories and a colour code, read by Gson and shown as a
 * SimpleListItem. writeToParcel writes label, then name, then the subCategories list as a presence
 * flag, a size and its items, then colorCode. CREATOR.createFromParcel must read them in that same
 * order, because colorCode sits after a variable-length block.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem

data class Category(
    @SerializedName("label") val label: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subCategories") val subCategories: List<SubCategory>? = null,
    @SerializedName("colorCode") val colorCode: String? = null
) : SimpleListItem, Parcelable {

    override val simpleListItemId: String get() {
        return "$label$name"
    }

    /**
     * Returns null when colorCode is null; otherwise Color.parseColor accepts forms such as
     * #RRGGBB and throws IllegalArgumentException for text it cannot parse.
     */
    fun getColor(): Int? {
        return colorCode?.let { Color.parseColor(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(name)
        // Presence flag, then size and items
        val list = subCategories
        // Two subcategories write 1, then 2, then both items; an empty list writes 1, 0; null
        // writes just 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (category in list) {
                category.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(colorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                val label = parcel.readString()
                val name = parcel.readString()
                val list: ArrayList<SubCategory>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(SubCategory.CREATOR.createFromParcel(parcel))
                    }
                }
                // Read only after every subcategory so the cursor has already moved past the list
                // block.
                val colorCode = parcel.readString()
                return Category(label, name, list, colorCode)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
