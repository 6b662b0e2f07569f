/*
 * Reads the OTP destination's single integer argument, requestId, back out of its argument Bundle,
 * using -1 when the key is absent, and gives the argument value equality.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

class CinemaOtpFragmentArgs(private val requestId: Int = -1) : NavArgs {
    fun getRequestId(): Int {
        return requestId
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CinemaOtpFragmentArgs

        if (requestId != other.requestId) return false

        return true
    }

    override fun hashCode(): Int {
        // The id itself serves as the hash, so equal ids hash alike.
        return requestId
    }

    override fun toString(): String {
        return "CinemaOtpFragmentArgs(requestId=$requestId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CinemaOtpFragmentArgs {
            bundle.classLoader = CinemaOtpFragmentArgs::class.java.classLoader

            // containsKey is checked first because getInt returns 0, not -1, for a missing key;
            // without the check an absent id would read as 0.
            @Suppress("DEPRECATION")
            return CinemaOtpFragmentArgs(
                if (bundle.containsKey(
                        "requestId"
                    )
                ) bundle.getInt("requestId")
                else
                    -1
            )
        }
    }
}
