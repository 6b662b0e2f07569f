/*
 * Rebuilds the coupon screen's arguments from a navigation Bundle. fromBundle reads the "offer"
 * and "couponCode" keys, which the coupon action in StarRewardDetailsFragmentDirections writes. It
 * throws instead of returning a partial object when either key is missing or null.
 */
package mm.cws.telenor.app.star.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.star.data.model.LoyaltyOffer

data class StarRewardCouponFragmentArgs(
    val offer: LoyaltyOffer,

    val couponCode: String
) : NavArgs {


    companion object StarRewardCouponFragmentArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StarRewardCouponFragmentArgs {
            // The class loader is set before any read so that a parcelled LoyaltyOffer can be
            // rebuilt with the app's classes.
            bundle.classLoader = StarRewardCouponFragmentArgs::class.java.classLoader
            val __offer : LoyaltyOffer?
            if (bundle.containsKey("offer")) {
                // The type check runs before the read, so a LoyaltyOffer that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException even when
                // the key is present.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyOffer::class.java) ||
                            Serializable::class.java.isAssignableFrom(LoyaltyOffer::class.java)) {
                    __offer = bundle.get("offer") as LoyaltyOffer?
                } else {
                    throw UnsupportedOperationException(LoyaltyOffer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            val __couponCode : String?
            if (bundle.containsKey("couponCode")) {
                __couponCode = bundle.getString("couponCode")
                if (__couponCode == null) {
                    throw IllegalArgumentException("Argument \"couponCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"couponCode\" is missing and does not have an android:defaultValue")
            }
            return StarRewardCouponFragmentArgs(__offer, __couponCode)
        }
    }
}
