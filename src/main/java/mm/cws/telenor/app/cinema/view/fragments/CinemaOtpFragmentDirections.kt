/*
 * Provides the single navigation request to the OTP destination. The static factory wraps a
 * requestId in a private NavDirections, whose bundle stores it under "requestId", the key that
 * CinemaOtpFragmentArgs.fromBundle reads back.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class CinemaOtpFragmentDirections  {
    companion object {
        /**
         * The factory has no default for requestId, so every caller must supply one.
         */
        @JvmStatic
        fun actionToCinemaOtpFragment(requestId: Int): NavDirections =
            ActionToCinemaOtpFragment(requestId)
    }

    /**
     * Equality and hashing depend only on requestId, since the action id is fixed for the class.
     */
    private class ActionToCinemaOtpFragment(val requestId: Int = -1) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_cinemaOtpFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("requestId", requestId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionToCinemaOtpFragment

            if (requestId != other.requestId) return false

            return true
        }

        override fun hashCode(): Int {
            return requestId
        }

        override fun toString(): String {
            return "ActionToCinemaOtpFragment(requestId=$requestId)"
        }
    }
}
