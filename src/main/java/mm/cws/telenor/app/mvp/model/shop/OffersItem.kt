/*
 * OffersItem holds one shop offer as Gson reads it from JSON, and it can be turned into a Pack or
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order, because a Parcel stores only a flat sequence
 * of values. Each nullable number, nested object or list is preceded by an int flag: 0 means null
 * and nothing follows, and 1 means the value follows. Lists are written as the flag, then the
 * size, then the elements.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the JSON key for its field; the key "additionalPacks" fills
 * addOnPacks. type and isHidden are non-null Ints defaulting to 0, while every other field may be
 * null.
 */
data class OffersItem(
    @field:SerializedName("type") val type: Int = 0,
    @field:SerializedName("isBuy") val isBuy: Int? = null,
    @field:SerializedName("isCmp") val isCmp: Int? = null,
    @field:SerializedName("subCategory") val subCategory: List<Int?>? = null,
    @field:SerializedName("offerPrice") val offerPrice: Double? = null,
    @field:SerializedName("subTitleColor") val subTitleColor: String? = null,
    @field:SerializedName("offerSubTitle") val offerSubTitle: String? = null,
    @field:SerializedName("offerValidityUnit") val offerValidityUnit: String? = null,
    @field:SerializedName("offerPackVolume") val offerPackVolume: String? = null,
    @field:SerializedName("offerVolume") val offerVolume: Double? = null,
    @field:SerializedName("offerType") val offerType: String? = null,
    @field:SerializedName("offerVolumeUnit") val offerVolumeUnit: String? = null,
    @field:SerializedName("offerDesc") val offerDesc: String? = null,
    @field:SerializedName("isGift") val isGift: Int? = null,
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("offerCurrency") val offerCurrency: String? = null,
    @field:SerializedName("isHotItem") val isHotItem: Int? = null,
    @field:SerializedName("offerName") val offerName: String? = null,
    @field:SerializedName("offerValidity") val offerValidity: Int? = null,
    @field:SerializedName("offerValiditySortKey") val offerValiditySortKey: Int? = null,
    @field:SerializedName("offerPackDetail") val offerPackDetail: List<OfferPackDetailItem?>? = null,
    @field:SerializedName("offerTermsCondition") val offerTermsCondition: String? = null,
    @field:SerializedName("offerTaxLabel") val offerTaxLabel: String? = null,
    @field:SerializedName("isHidden") val isHidden: Int = 0,
    @field:SerializedName("offerValidityText") val offerValidityText: String? = null,
    @field:SerializedName("isShakeNwin") val isShakeNwin: Int?=null,
    @field:SerializedName("offerLabel") val offerLabel: String? = null,
    @field:SerializedName("offerId") val offerId: String? = null,
    @field:SerializedName("offerPayType") val offerPayType: String? = null,
    @field:SerializedName("cardInfo") val cardInfo: CardInfo? = null,
    @field:SerializedName("additionalPacks") val addOnPacks: List<AddOnPack>? = null
) : Parcelable {

    // Copies the offer into a Pack field by field. subCategory, isHotItem, offerValiditySortKey
    // and offerPayType are not passed on. packOffers is null when offerPackDetail is null, and an
    // empty detail list gives an empty list.
    fun toPack(): Pack{
        // null entries in the pack details are skipped
        val packOffers = offerPackDetail?.filterNotNull()?.map { itn ->
            PackOffers(
                itn.offerVolumeUnit,
                itn.offerVolumeUnitText,
                itn.type,
                itn.offerVolume,
                itn.label
            )
        }
        // Pack takes its arguments by position, so this order must match Pack's parameter order.
        // The third slot is always passed as null.
        return Pack(
            type,
            id, null,
            offerId,
            offerName,
            offerDesc,
            offerType,
            offerValidity,
            offerValidityUnit,
            offerValidityText,
            offerVolume,
            offerVolumeUnit,
            offerPrice,
            offerSubTitle,
            subTitleColor,
            offerPackVolume,
            offerLabel,
            offerCurrency,
            offerTaxLabel,
            offerTermsCondition,
            isCmp,
            isGift,
            isBuy,
            isShakeNwin,
            isHidden,
            cardInfo,
            packOffers,
            addOnPacks
        )
    }


    // Rebuilds an OffersItem by reading values in the order writeToParcel wrote them. Reading one
    // value too many or too few shifts every later field onto the wrong bytes.
    companion object CREATOR : Parcelable.Creator<OffersItem> {
        override fun createFromParcel(parcel: Parcel): OffersItem {

            val type = parcel.readInt()
            // The first readInt is the null flag. For isBuy = 5 the parcel holds 1, 5, so the flag
            // is non-zero and the second readInt returns 5. A null isBuy was written as a lone 0.
            val isBuy = if (parcel.readInt() == 0) null else parcel.readInt()
            val isCmp = if (parcel.readInt() == 0) null else parcel.readInt()
            // The list is read as flag, size, then a flag and value for each element. For example,
            // [3, null] is stored as 1, 2, 1, 3, 0.
            val subCategory = if (parcel.readInt() == 0) null else ArrayList<Int?>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(if (parcel.readInt() == 0) null else parcel.readInt())
                }
            }
            // Doubles use the same flag pattern, with readDouble reading the value.
            val offerPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            // Strings carry no separate flag because readString returns null for a string that was
            // written as null.
            val subTitleColor = parcel.readString()
            val offerSubTitle = parcel.readString()
            val offerValidityUnit = parcel.readString()
            val offerPackVolume = parcel.readString()
            val offerVolume = if (parcel.readInt() == 0) null else parcel.readDouble()
            val offerType = parcel.readString()
            val offerVolumeUnit = parcel.readString()
            val offerDesc = parcel.readString()
            val isGift = if (parcel.readInt() == 0) null else parcel.readInt()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val offerCurrency = parcel.readString()
            val isHotItem = if (parcel.readInt() == 0) null else parcel.readInt()
            val offerName = parcel.readString()
            val offerValidity = if (parcel.readInt() == 0) null else parcel.readInt()
            val offerValiditySortKey = if (parcel.readInt() == 0) null else parcel.readInt()
            val offerPackDetail = if (parcel.readInt() == 0) null else ArrayList<OfferPackDetailItem?>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // After each element's flag, OfferPackDetailItem.CREATOR reads that item's own
                    // fields from the same parcel position.
                    add(if (parcel.readInt() == 0) null else OfferPackDetailItem.CREATOR.createFromParcel(parcel))
                }
            }
            val offerTermsCondition = parcel.readString()
            val offerTaxLabel = parcel.readString()
            // isHidden is non-null, so it is read directly with no flag, matching the write side.
            val isHidden = parcel.readInt()
            val offerValidityText = parcel.readString()
            val isShakeNwin = if (parcel.readInt() == 0) null else parcel.readInt()
            val offerLabel = parcel.readString()
            val offerId = parcel.readString()
            val offerPayType = parcel.readString()
            // CardInfo.CREATOR reads the nested card's fields inline only when the flag is
            // non-zero.
            val cardInfo = if (parcel.readInt() == 0) null else CardInfo.CREATOR.createFromParcel(parcel)
            // Elements here have no per-element flag because the list's element type is
            // non-nullable; each element is read straight from AddOnPack.CREATOR.
            val addOnPacks = if (parcel.readInt() == 0) null else ArrayList<AddOnPack>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(AddOnPack.CREATOR.createFromParcel(parcel))
                }
            }

            // The arguments follow the constructor's declaration order, which is not the same as
            // the read order of the locals above.
            return OffersItem(type, isBuy, isCmp, subCategory, offerPrice, subTitleColor, offerSubTitle, offerValidityUnit, offerPackVolume, offerVolume, offerType, offerVolumeUnit, offerDesc, isGift, id, offerCurrency, isHotItem, offerName, offerValidity, offerValiditySortKey, offerPackDetail, offerTermsCondition, offerTaxLabel, isHidden, offerValidityText, isShakeNwin, offerLabel, offerId, offerPayType, cardInfo, addOnPacks)
        }

        /**
         * Returns an array of nulls with the requested length, for the Parcelable framework to
         * fill.
         */
        override fun newArray(size: Int): Array<OffersItem?> = arrayOfNulls(size)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Every line here has a matching read in createFromParcel at the same position. Adding,
    // removing or reordering a field means changing both places.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        if (isBuy == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(isBuy)}
        if (isCmp == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(isCmp)}
        // Writes the flag, the size, then for each element 0 if it is null, or 1 followed by the
        // value.
        if (subCategory == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(subCategory.size);subCategory.forEach{if (it == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(it)}}}
        if (offerPrice == null) out.writeInt(0) else {out.writeInt(1);out.writeDouble(offerPrice)}
        out.writeString(subTitleColor)
        out.writeString(offerSubTitle)
        out.writeString(offerValidityUnit)
        out.writeString(offerPackVolume)
        if (offerVolume == null) out.writeInt(0) else {out.writeInt(1);out.writeDouble(offerVolume)}
        out.writeString(offerType)
        out.writeString(offerVolumeUnit)
        out.writeString(offerDesc)
        if (isGift == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(isGift)}
        if (id == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(id)}
        out.writeString(offerCurrency)
        if (isHotItem == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(isHotItem)}
        out.writeString(offerName)
        if (offerValidity == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(offerValidity)}
        if (offerValiditySortKey == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(offerValiditySortKey)}
        // Each non-null detail item is flagged with 1 and then writes its own fields, passing the
        // same flags, so its CREATOR must read them back in that order.
        if (offerPackDetail == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(offerPackDetail.size);offerPackDetail.forEach{if (it == null) out.writeInt(0) else {out.writeInt(1);it.writeToParcel(out, flags)}}}
        out.writeString(offerTermsCondition)
        out.writeString(offerTaxLabel)
        out.writeInt(isHidden)
        out.writeString(offerValidityText)
        if (isShakeNwin == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(isShakeNwin)}
        out.writeString(offerLabel)
        out.writeString(offerId)
        out.writeString(offerPayType)
        if (cardInfo == null) out.writeInt(0) else {out.writeInt(1);cardInfo.writeToParcel(out, flags)}
        if (addOnPacks == null) out.writeInt(0) else {out.writeInt(1);out.writeInt(addOnPacks.size);addOnPacks.forEach{it.writeToParcel(out, flags)}}
    }
}
