/*
 * Models a loyalty offer that Gson builds from JSON through the serialized names. It is Parcelable
 * so it can be passed between Android components, and it is a SimpleListItem keyed by shortCode.
 * The helper methods turn nullable fields into display strings, falling back to another field when
 * the first is null.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.data.model.ImageUrl
import mm.cws.telenor.app.utils.integerToString
import mm.cws.telenor.app.utils.longToString

/**
 * shortCode and id are the only required fields. isFavorite and minimumDistance are mutable and
 * have no Gson annotations, but Parcelize still writes them into the Parcel.
 */
@Parcelize
data class LoyaltyOffer(
    @Expose
    @SerializedName("partnerId")
    val partnerId: Int? = null,

    @Expose
    @SerializedName("partnerDetails")
    val partnerDetails: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("shortCode")
    val shortCode: String,

    @Expose
    @SerializedName("partnerImage")
    val partnerImage: ImageUrl? = null,

    var isFavorite: Boolean = false,

    @Expose
    @SerializedName("locations")
    val locations: ArrayList<PartnerLocation>? = null,

    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("amount")
    val amount: Long? = null,

    @Expose
    @SerializedName("optInPoint")
    val optInPoint: Long? = null,

    @Expose
    @SerializedName("pointUnit")
    val pointUnit: String? = null,

    @Expose
    @SerializedName("amountUnit")
    val amountUnit: String? = null,

    @Expose
    @SerializedName("validity")
    val validity: Int? = null,

    @Expose
    @SerializedName("validityUnit")
    val validityUnit: String? = null,

    @Expose
    @SerializedName("details")
    val details: String? = null,

    @Expose
    @SerializedName("tnc")
    val tnc: String? = null,

    @Expose
    @SerializedName("silver")
    val silver: Int? = null,

    @Expose
    @SerializedName("gold")
    val gold: Int? = null,

    @Expose
    @SerializedName("platinum")
    val platinum: Int? = null,

    @Expose
    @SerializedName("telenor")
    val telenor: Int? = null,

    @Expose
    @SerializedName("eligibility")
    val eligibility: Int? = null,

    @Expose
    @SerializedName("featured")
    val featured: Int? = null,

    @Expose
    @SerializedName("type")
    val type: Int? = null,

    @Expose
    @SerializedName("offerImage")
    val offerImage: ImageUrl? = null,

    var minimumDistance: Float? = null
) : Parcelable, SimpleListItem {

    // A type of 1 marks a telco offer
    fun isTelco(): Boolean {
        return type != null && type == 1
    }

    fun getNameOrDetails(): String? {
        // Falls back to details only when name is null, so an empty name is returned unchanged.
        return name ?: details
    }

    fun getPartnerOrAmountDetails(): String? {
        // When partnerDetails is null, this returns the formatted amount, which is never null.
        return partnerDetails ?: getAmountDetails()
    }

    fun getAmountDetails(): String {
        // The template always puts a space before the unit, and trim removes it when amountUnit is
        // null: if the amount renders as 500, the result is 500 rather than "500 ".
        return "${longToString(amount)} ${amountUnit ?: ""}".trim()
    }

    fun getOptInPointDetails(): String {
        // Same pattern as the amount string, pairing optInPoint with pointUnit.
        return "${longToString(optInPoint)} ${pointUnit ?: ""}".trim()
    }

    fun getValidityDetails(): String {
        // Same pattern for validity, but through integerToString because validity is an Int.
        return "${integerToString(validity)} ${validityUnit ?: ""}".trim()
    }

    fun getMinDistanceString(): String {
        // Rounds to two decimals using the default locale, so 1.234f gives 1.23km. A null
        // minimumDistance is printed as nullkm.
        return String.format("%.2fkm", minimumDistance)
    }

    override val simpleListItemId: String get() {
        // Uses shortCode, a required non-null field, as the item's identity.
        return shortCode
    }
}
