/*
 * Rebuilds the OTP screen's arguments from a navigation Bundle. It requires a non-null "msisdn"
 * string and throws IllegalArgumentException when the key is absent or holds null.
 */
package mm.cws.telenor.app.local_auth.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocalAuthOTPFragmentArgs(
    val msisdn: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalAuthOTPFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = LocalAuthOTPFragmentArgs::class.java.classLoader
            val msisdn: String
            if (bundle.containsKey("msisdn")) {
                // A key that is present but holds null falls to the elvis branch, so it fails with
                // a different message than an absent key.
                msisdn = bundle.getString("msisdn") ?: throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            return LocalAuthOTPFragmentArgs(msisdn)
        }
    }
}
