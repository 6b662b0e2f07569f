/*
 * Builds the navigation requests that leave the cinema screen: one to a VOD destination carrying a
 * cinemaSource string, and one from the live-stream screen to the OTP destination carrying an
 * integer requestId. Callers use only the two static factories, which hide the private
 * NavDirections classes. Each class pairs a generated action id with a Bundle of its single
 * argument, and defines equality and hashing over that argument, so two requests with the same
 * value compare equal.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class CinemaFragmentDirections  {
    companion object {
        /**
         * The "mahar" default applies only when the argument is omitted; an explicit null is kept
         * and written to the bundle as a null string.
         */
        @JvmStatic
        fun actionToCinemaVodFragment(cinemaSource: String? = "mahar"): NavDirections =
            ActionToCinemaVodFragment(cinemaSource)

        @JvmStatic
        fun actionCinemaLiveStreamFragmentToCinemaOtpFragment(requestId: Int): NavDirections =
            ActionCinemaLiveStreamFragmentToCinemaOtpFragment(requestId)

    }

    private class ActionToCinemaVodFragment(val cinemaSource: String? = "mahar") : NavDirections
    {
        override fun getActionId(): Int = R.id.action_to_cinemaVodFragment

        // A new Bundle is built on each call, so a caller that edits the returned bundle does not
        // change later calls.
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("cinemaSource", cinemaSource)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionToCinemaVodFragment

            if (cinemaSource != other.cinemaSource) return false

            return true
        }

        override fun hashCode(): Int {
            return cinemaSource?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionToCinemaVodFragment(cinemaSource=$cinemaSource)"
        }
    }

    /**
     * requestId defaults to -1 here, but the factory above always passes a value.
     */
    private class ActionCinemaLiveStreamFragmentToCinemaOtpFragment(val requestId: Int = -1) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_cinemaLiveStreamFragment_to_cinemaOtpFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("requestId", requestId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionCinemaLiveStreamFragmentToCinemaOtpFragment

            if (requestId != other.requestId) return false

            return true
        }

        override fun hashCode(): Int {
            return requestId
        }

        override fun toString(): String {
            return "ActionCinemaLiveStreamFragmentToCinemaOtpFragment(requestId=$requestId)"
        }
    }
}
