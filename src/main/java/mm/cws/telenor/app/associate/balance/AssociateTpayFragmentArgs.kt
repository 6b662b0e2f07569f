package mm.cws.telenor.app.associate.balance

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Arguments of the payment web view: the payment page url returned by the balance-load OTP check.
 */
data class AssociateTpayFragmentArgs(
    val url: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssociateTpayFragmentArgs {
            bundle.classLoader = AssociateTpayFragmentArgs::class.java.classLoader
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:nullValue")
            return AssociateTpayFragmentArgs(url)
        }
    }
}
