/*
 * Marks list items that can be flagged as section headers.
 */
package mm.cws.telenor.app.adapter

interface HeaderListItem : SimpleListItem {
    fun getIsHeader(): Boolean
}
