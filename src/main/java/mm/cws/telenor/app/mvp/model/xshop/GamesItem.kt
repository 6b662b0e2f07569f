package mm.cws.telenor.app.mvp.model.xshop

import android.content.Context

import d.d.c.y.c_2

import mm.cws.telenor.app.utils.AppUtils

data class GamesItem(

        @field:c_2("thumbImage2x")
        val thumbImage2x: String? = null,

        @field:c_2("thumbImage3x")
        val thumbImage3x: String? = null,

        @field:c_2("name")
        val name: String? = null,

        @field:c_2("id")
        val id: Int? = null,

        @field:c_2("type")
        val type: String? = null
) : XShopHomeItem {
    /**
     * Only widths strictly above 750 choose 3x. If the chosen size is null, this returns "" rather
     * than trying the other size.
     */
    override fun itemThumbUrl(context: Context): String {

        // larger screens get the 3x thumbnail
        return if (AppUtils.getScreenWidth(context) > 750) this.thumbImage3x ?: ""
        else this.thumbImage2x ?: ""
    }

    override fun itemTitle(): String = name ?: ""

    /**
     * A missing id becomes 0.
     */
    override fun itemId(): Int = id ?: 0

    override fun itemType(): String = type ?: ""

}
