/*
 * Lists the pack sort orders, each tied to a string resource used as its title, and maps such a
 * resource back to its order.
 */
package mm.cws.telenor.app.mvp.model.shop

import mm.cws.telenor.app.R

/**
 * All five constants pass a title resource, so the default of 0 is never used by them.
 */
enum class PackSort(val titleId: Int = 0) {
    DEFAULT(R.string.pack_sort_default),
    PRICE_LOW_TO_HIGH(R.string.pack_sort_price_low_to_hight),
    PRICE_HIGH_TO_LOW(R.string.pack_sort_price_high_to_low),
    VALIDITY_LOW_TO_HIGH(R.string.pack_sort_validity_low_to_high),
    VALIDITY_HIGH_TO_LOW(R.string.pack_sort_validity_high_to_low);

    companion object {
        // Returns the first sort whose title resource matches, or null.
        fun packSortOf(titleId: Int): PackSort? {
            PackSort.values().forEach {
                if (it.titleId == titleId) return it
            }
            return null
        }
    }
}
