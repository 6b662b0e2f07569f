/*
 * Holds the OTP screen's two navigation arguments and rebuilds them from a Bundle. type chooses
 * which send-OTP call is made, and requestId is wrapped in SendOtpBody.
 */
package mm.cws.telenor.app.associate.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssociateOtpFragmentArgs(val type: Int = 0, val requestId: String = "null") :
        NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssociateOtpFragmentArgs {
            bundle.setClassLoader(AssociateOtpFragmentArgs::class.java.classLoader)
            val __type : Int
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                __type = 0
            }
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                // A key that is present with a null value throws; only a missing key falls back to
                // the constructor default.
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __requestId = "null"
            }
            return AssociateOtpFragmentArgs(__type, __requestId)
        }
    }
}
