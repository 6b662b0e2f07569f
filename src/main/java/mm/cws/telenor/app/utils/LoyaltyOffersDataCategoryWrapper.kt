package mm.cws.telenor.app.utils

import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributeCatImage

/**
 * Category header data for a row; every field is nullable and defaults to null.
 */
data class LoyaltyOffersDataCategoryWrapper (
    var catName: String? = null,
    var categoryId: Int? = null,
    var catImage: LoyaltyOffersDataAttributeCatImage? = null
)
