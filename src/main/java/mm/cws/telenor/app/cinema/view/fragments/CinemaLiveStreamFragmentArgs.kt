/*
 * Holds the two optional string arguments of the live-stream destination, rebuilds them from the
 * destination's argument Bundle in fromBundle, and gives them value equality.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

class CinemaLiveStreamFragmentArgs(
    val cinemaId: String? = null,
    val cinemaSource: String? = null
) : NavArgs {


    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CinemaLiveStreamFragmentArgs) return false

        if (cinemaId != other.cinemaId) return false
        if (cinemaSource != other.cinemaSource) return false

        return true
    }

    /**
     * This is the usual fold with factor 31, so order matters: cinemaId null with cinemaSource "a"
     * gives 31*0+97 = 97, while cinemaId "a" with cinemaSource null gives 97*31+0 = 3007.
     */
    override fun hashCode(): Int {
        var result = cinemaId?.hashCode() ?: 0
        result = 31 * result + (cinemaSource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CinemaLiveStreamFragmentArgs(cinemaId=$cinemaId, cinemaSource=$cinemaSource)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CinemaLiveStreamFragmentArgs {
            bundle.classLoader = CinemaLiveStreamFragmentArgs::class.java.classLoader

            // A missing key and a key stored as null both come back as null.
            @Suppress("DEPRECATION")
            return CinemaLiveStreamFragmentArgs(
                if (bundle.containsKey("cinemaId"))     bundle.getString("cinemaId")
                else
                    null,
                if (bundle.containsKey("cinemaSource")) bundle.getString("cinemaSource")
                else
                    null
            )
        }
    }
}
