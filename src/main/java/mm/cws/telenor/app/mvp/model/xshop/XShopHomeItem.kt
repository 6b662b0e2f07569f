/*
 * Contract for shop entries: id, type, title and a thumbnail URL.
 */
package mm.cws.telenor.app.mvp.model.xshop

import android.content.Context

interface XShopHomeItem {
    fun itemId(): Int
    fun itemType(): String
    fun itemTitle(): String
    fun itemThumbUrl(context: Context): String
}
