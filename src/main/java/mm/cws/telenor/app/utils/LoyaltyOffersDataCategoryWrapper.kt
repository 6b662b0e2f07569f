/*
 * Plain holder for a loyalty category's name, id and image. Every field defaults to null.
 */
package mm.cws.telenor.app.utils

import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributeCatImage

data class LoyaltyOffersDataCategoryWrapper (
    var name: String? = null,
    var categoryId: Int? = null,
    var image: LoyaltyOffersDataAttributeCatImage? = null
)
