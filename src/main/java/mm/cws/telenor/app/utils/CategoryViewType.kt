/*
 * Names the two row kinds a category list can show.
 */
package mm.cws.telenor.app.utils

enum class CategoryViewType {
    CATEGORY_NAME,CATEGORY_ITEM
}
