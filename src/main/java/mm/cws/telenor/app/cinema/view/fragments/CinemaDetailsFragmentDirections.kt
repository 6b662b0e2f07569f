/*
 * Builds the navigation action from cinema details to the OTP screen. The action class and
 * constructor are private, so callers must go through the companion factory.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class CinemaDetailsFragmentDirections private constructor() {
    private data class ActionCinemaDetailsFragmentToCinemaOtpFragment(val requestId: Int = -1) :
            NavDirections {
        override fun getActionId(): Int =
                R.id.action_cinemaDetailsFragment_to_cinemaOtpFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // requestId is always written, so the destination receives -1 when the caller gave
            // none.
            result.putInt("requestId", this.requestId)
            return result
        }
    }

    companion object {
        fun actionToCinemaOtpFragment(requestId: Int = -1): NavDirections =
                ActionCinemaDetailsFragmentToCinemaOtpFragment(requestId)
    }
}
