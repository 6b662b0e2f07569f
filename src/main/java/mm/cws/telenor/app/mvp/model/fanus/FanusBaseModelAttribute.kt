/*
 * Holds one set of campaign, coupon and daily-bonus attributes that Gson fills from JSON keys, and
 * lets that set travel between Android components as a Parcel. writeToParcel writes every field in
 * constructor order, and CREATOR reads them back in that same order. Nullable numbers and nested
 * objects carry a 0/1 presence flag ahead of the value, while strings are written directly. Any
 * field added, removed or reordered must change both sides in the same way, or later reads shift
 * onto the wrong bytes.
 */
package mm.cws.telenor.app.mvp.model.fanus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.data.model.ImageUrl

/**
 * The title property has no SerializedName, so Gson matches it by its property name.
 * haderDailyBonus is filled from the JSON key headerDailyBonus.
 */
data class FanusBaseModelAttribute(
    @SerializedName("campaignStatus")
    var campaignStatus: CampaignStatusFanus? = null,
    @SerializedName("couponBalance")
    var couponBalance: Int? = null,
    @SerializedName("couponValidityMessage")
    var couponValidityMessage: String? = null,
    @SerializedName("headerDailyBonus")
    var haderDailyBonus: String? = null,
    @SerializedName("isDailyBonusPopup")
    var isDailyBonusPopup: Int? = null,
    @SerializedName("isShareable")
    var isShareable: Int? = null,
    @SerializedName("msgDailyBonus")
    var msgDailyBonus: String? = null,
    @SerializedName("titleDailyBonus")
    var titleDailyBonus: String? = null,
    var title: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("imageDailyBonus")
    var imageDailyBonus: ImageUrl? = null,
    @SerializedName("premiumPopup")
    var premiumPopup: Int? = null,
    @SerializedName("gameTime")
    var gameTime: Int? = null,
    @SerializedName("popupImageType")
    val popupImageType: Int? = null,
    @SerializedName("themeType")
    var themeType: Int? = null,
    @SerializedName("preCouponBalance")
    val preCouponBalance: Int? = null,
    @SerializedName("premiumPushMessage")
    var premiumPushMessage: String? = null,
    @SerializedName("isWin")
    val isWin: Int? = null
) : Parcelable {

    /**
     * Here is how a nullable Int is written. With couponBalance = 5, the parcel gets 1 and then 5.
     * When it is null, only 0 is written, so the record length depends on which fields are
     * present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (campaignStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline. CampaignStatusFanus.CREATOR must
            // therefore consume exactly what this call produced.
            campaignStatus!!.writeToParcel(parcel, flags)
        }
        if (couponBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponBalance!!)
        }
        // Strings need no presence flag, because writeString accepts null and readString returns
        // it.
        parcel.writeString(couponValidityMessage)
        parcel.writeString(haderDailyBonus)
        if (isDailyBonusPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDailyBonusPopup!!)
        }
        if (isShareable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShareable!!)
        }
        parcel.writeString(msgDailyBonus)
        parcel.writeString(titleDailyBonus)
        parcel.writeString(title)
        parcel.writeString(message)
        if (imageDailyBonus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageDailyBonus!!.writeToParcel(parcel, flags)
        }
        if (premiumPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(premiumPopup!!)
        }
        if (gameTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gameTime!!)
        }
        if (popupImageType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // popupImageType, preCouponBalance and isWin are vals, so the null check smart-casts
            // them and no !! is needed.
            parcel.writeInt(popupImageType)
        }
        if (themeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(themeType!!)
        }
        if (preCouponBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(preCouponBalance)
        }
        // premiumPushMessage sits between preCouponBalance and isWin. The reader expects it at
        // exactly that position.
        parcel.writeString(premiumPushMessage)
        if (isWin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isWin)
        }
    }

    /**
     * Returning 0 reports that the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FanusBaseModelAttribute> {
            override fun createFromParcel(parcel: Parcel): FanusBaseModelAttribute {
                // Arguments are positional and follow constructor order. In each conditional, the
                // first readInt consumes the flag, and the value is read only when the flag is
                // nonzero. For example, the bytes 0, 1, 5 yield campaignStatus = null and
                // couponBalance = 5.
                return FanusBaseModelAttribute(
                    if (parcel.readInt() == 0) null else CampaignStatusFanus.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // The framework fills the null slots of the returned array itself.
            override fun newArray(size: Int): Array<FanusBaseModelAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
