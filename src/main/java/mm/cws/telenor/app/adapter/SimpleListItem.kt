package mm.cws.telenor.app.adapter

/**
 * Implement this in model item classes to
 * use SimpleItemDiffCallback
 */
interface SimpleListItem {
    /**
     * Must be stable and unique per item, because rows with equal ids are treated as the same row
     * when diffing.
     */
    val simpleListItemId: String
}
