package mm.cws.telenor.app.utils

import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartner

/**
 * One row of a mixed list, by default a category-name row with no category or partner attached.
 */
data class LoyaltyOfferWrapper(
    var type: CategoryViewType = CategoryViewType.CATEGORY_NAME,
    var name: String? = null,
    var isFavourite: Boolean = false,
    var categoryId: Int? = null,
    var category: LoyaltyOffersDataCategoryWrapper? = null,
    var partner: LoyaltyOffersDataAttributePartner? = null
) {
    /** The row's identity in a diff: its kind, category and partner, or its name when it has no partner. */
    fun itemKey(): String = "$type:$categoryId:${partner?.partnerId ?: partner?.name ?: name}"
}
