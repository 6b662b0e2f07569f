/*
 * Builds the navigation action from the login screen to the OTP screen, passing the phone number
 * as the string argument "msisdn".
 */
package mm.cws.telenor.app.local_auth.view

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

/**
 * The private constructor prevents instances, so actions are created only through the companion's
 * actionToOtp.
 */
class LocalAuthLoginFragmentDirections private constructor() {
    private data class ActionLocalAuthLoginFragmentToLocalAuthOTPFragment(val msisdn: String) :
        NavDirections {
        override fun getActionId(): Int =
            R.id.action_localAuthLoginFragment_to_localAuthOTPFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This key must match the one LocalAuthOTPFragmentArgs.fromBundle reads, or the OTP
            // screen rejects the arguments.
            result.putString("msisdn", this.msisdn)
            return result
        }
    }

    companion object {
        fun actionToOtp(
            msisdn: String
        ): NavDirections = ActionLocalAuthLoginFragmentToLocalAuthOTPFragment(msisdn)
    }
}
