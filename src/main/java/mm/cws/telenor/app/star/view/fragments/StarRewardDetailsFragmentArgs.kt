/*
 * Reads the one required argument of the reward details screen, a LoyaltyOffer under the key
 * "offer", from a navigation Bundle.
 */
package mm.cws.telenor.app.star.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.star.data.model.LoyaltyOffer

data class StarRewardDetailsFragmentArgs(
    val offer: LoyaltyOffer
) : NavArgs {


    companion object StarRewardDetailsFragmentArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StarRewardDetailsFragmentArgs {
            // Setting the class loader first lets a parcelled LoyaltyOffer be rebuilt with the
            // app's classes.
            bundle.classLoader = StarRewardDetailsFragmentArgs::class.java.classLoader
            val __offer : LoyaltyOffer?
            if (bundle.containsKey("offer")) {
                // An unsupported type throws UnsupportedOperationException, and a missing key or a
                // null value throws IllegalArgumentException, so the data class never holds a null
                // offer.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyOffer::class.java) ||
                            Serializable::class.java.isAssignableFrom(LoyaltyOffer::class.java)) {
                    __offer = bundle.get("offer") as LoyaltyOffer?
                } else {
                    throw UnsupportedOperationException(LoyaltyOffer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            return StarRewardDetailsFragmentArgs(__offer)
        }
    }
}
