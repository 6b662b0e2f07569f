/*
 * Gson model for a game entry. Implementing XShopHomeItem gives it the same title, id, type and
 * thumbnail accessors as VouchersItem, and each accessor turns a null field into an empty string
 * or zero.
 */
package mm.cws.telenor.app.mvp.model.xshop

import android.content.Context

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.utils.AppUtils

data class GamesItem(

        @field:SerializedName("thumbImage2x")
        val thumbImage2x: String? = null,

        @field:SerializedName("thumbImage3x")
        val thumbImage3x: String? = null,

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("id")
        val id: Int? = null,

        @field:SerializedName("type")
        val type: String? = null
) : XShopHomeItem {
    /**
     * A reported width of 1080 picks thumbImage3x, and exactly 750 picks thumbImage2x. If the
     * chosen field is null, the result is an empty string, not the other size.
     */
    override fun itemThumbUrl(context: Context): String {

        // larger screens get the 3x thumbnail
        return if (AppUtils.getScreenWidth(context) > 750) this.thumbImage3x ?: ""
        else this.thumbImage2x ?: ""
    }

    override fun itemTitle(): String = name ?: ""

    override fun itemId(): Int = id ?: 0

    override fun itemType(): String = type ?: ""

}
