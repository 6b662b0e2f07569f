/*
 * Immutable pair of a pack tab's id and its shown title.
 */
package mm.cws.telenor.app.mvp.view.shop.packs

data class PackTab(val id:String,val title:String)
