package mm.cws.telenor.app.utils

import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartner

/**
 * One row of a mixed list, by default a category-name row with no category or partner attached.
 */
data class LoyaltyOfferWrapper(
    var type: CategoryViewType = CategoryViewType.CATEGORY_NAME,
    var name: String? = null,
    var isLiked: Boolean = false,
    var id: Int? = null,
    var categoryName: LoyaltyOffersDataCategoryWrapper? = null,
    var categoryItem: LoyaltyOffersDataAttributePartner? = null
) {
    /** The row's identity in a diff: its kind plus its id, or its name when it has no id. */
    fun itemKey(): String = "$type:${id ?: name}"
}
