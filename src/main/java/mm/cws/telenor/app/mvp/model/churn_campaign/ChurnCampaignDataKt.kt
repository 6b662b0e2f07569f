/*
 * Converts a nullable SpecialAppChurnInfo into ChurnCampaignData; a null receiver gives null, and
 * a null image gives null links.
 */
@file:JvmName("ChurnCampaignDataKt")

package mm.cws.telenor.app.mvp.model.churn_campaign

import mm.cws.telenor.app.mvp.model.dashboard.SpecialAppChurnInfo

fun SpecialAppChurnInfo?.toChurnCampaign(): ChurnCampaignData? {
    return this?.let {
        ChurnCampaignData(it.image?.image2x, it.offerId, it.type, it.image?.image3x)
    }
}
