/*
 * Coupon balance response data with an optional campaign status, level list, purchase life and
 * header logos, filled by Gson and passed between Android components as a Parcelable.
 * writeToParcel emits the five fields in a fixed order, each prefixed by a 0/1 presence int, and
 * createFromParcel reads them back in that same order, handing nested objects to their own
 * writeToParcel and CREATOR. Lists write their size after the flag, then each element. Any change
 * to the field order or flags on one side must be mirrored on the other, or every later field is
 * read from the wrong offset.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CouponBalanceAttribute(
    @SerializedName("couponBalance")
    var couponBalance: Int? = null,

    @SerializedName("campaignStatus")
    var campaignStatus: CampaignStatus? = null,

    @SerializedName("levelData")
    var levelData: List<LevelData>? = null,

    @SerializedName("purchaseLife")
    val purchaseLife: PurchaseLife? = null,

    @SerializedName("headerLogo")
    val headerLogo: List<HeaderLogo>? = null
) : GoldenFarmBaseAttribute() {

    /**
     * Example: couponBalance 5, campaignStatus null and two LevelData entries give the ints 1, 5,
     * 0, 1, 2, then each LevelData's own fields, before the purchaseLife flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (couponBalance == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(couponBalance!!)
        }
        if (campaignStatus == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            campaignStatus!!.writeToParcel(parcel,flags)
        }
        if (levelData == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size tells the reader how many element records follow; an empty list writes flag
            // 1 and size 0, which stays distinct from null.
            parcel.writeInt(levelData!!.size)
            for (item in levelData!!){
                item.writeToParcel(parcel,flags)
            }
        }
        // region purchaseLife
        if (purchaseLife == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            purchaseLife.writeToParcel(parcel,flags)
        }
        // end region

        // region headerLogo
        if (headerLogo == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(headerLogo.size)
            for (item in headerLogo){
                item.writeToParcel(parcel,flags)
            }
        }
        // end region
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponBalanceAttribute> {
        override fun createFromParcel(parcel: Parcel): CouponBalanceAttribute {
            return parcel.let {
                var couponBalance:Int? = null
                // The flag is read first; only a nonzero flag means the value int follows.
                if (it.readInt() != 0)
                    couponBalance = it.readInt()
                var campaignStatus: CampaignStatus? = null
                if (it.readInt()!=0)
                    campaignStatus = CampaignStatus.CREATOR.createFromParcel(it)
                var levelData:ArrayList<LevelData>? = null
                if (it.readInt()!=0) {
                    val levelSize = it.readInt()
                    // Preallocated to the written size; a size of 0 yields an empty list rather
                    // than null.
                    levelData = ArrayList(levelSize)
                    for (i in 0 until levelSize)
                        levelData.add(LevelData.CREATOR.createFromParcel(it))
                }

                // region purchaseLife
                var purchaseLife: PurchaseLife? = null
                if (it.readInt() != 0)
                    purchaseLife = PurchaseLife.CREATOR.createFromParcel(it)
                // end region

                // region header logo
                var headerLogo:ArrayList<HeaderLogo>? = null
                if (it.readInt()!=0) {
                    headerLogo = ArrayList()
                    val size = it.readInt()
                    for (i in 0 until size){
                        headerLogo.add(HeaderLogo.CREATOR.createFromParcel(it))
                    }
                }
                // end region

                CouponBalanceAttribute(couponBalance,campaignStatus,levelData,purchaseLife,headerLogo)
            }
        }

        override fun newArray(size: Int): Array<CouponBalanceAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
