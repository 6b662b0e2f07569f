/*
 * Holds the account-management response as Gson reads it. Each JSON key fills the property with
 * the same name, and any key missing from the payload leaves that property null, so every field
 * needs a null check before use.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

/**
 * fnfType is a String here but an Int in BuyAgain, so the two values cannot be compared directly.
 */
data class AccountManage(
    @SerializedName("buyAgain")
    var buyAgain: BuyAgain? = null,
    @SerializedName("continueButtonStatus")
    var continueButtonStatus: String? = null,
    @SerializedName("insuranceSection")
    var insuranceSection: InsuranceSection? = null,
    @SerializedName("linkAccountInfo")
    var linkAccountInfo: LinkAccountInfo? = null,
    @SerializedName("migration")
    var migration: Migration? = null,
    @SerializedName("nameForInsurance")
    var nameForInsurance: String? = null,
    @SerializedName("nameSectionStatus")
    var nameSectionStatus: String? = null,
    @SerializedName("subscriptionActionType")
    var subscriptionActionType: String? = null,
    @SerializedName("selfAccountInfo")
    var selfAccountInfo: SelfAccountInfo? = null,
    @SerializedName("fnfType")
    var fnfType: String? = null
)
