/*
 * Carries the VOD destination's cinemaSource argument. fromBundle reads it back from the Bundle,
 * with "mahar" as the default, and the class gives it value equality.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The "mahar" default matches the default in the cinemaSource factories, so direct construction
 * and an omitted argument agree.
 */
class CinemaVodFragmentArgs(private val cinemaSource: String? = "mahar") : NavArgs {
    fun getCinemaSource(): String? {
        return cinemaSource
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CinemaVodFragmentArgs

        if (cinemaSource != other.cinemaSource) return false

        return true
    }

    override fun hashCode(): Int {
        return cinemaSource?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CinemaVodFragmentArgs(cinemaSource=$cinemaSource)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CinemaVodFragmentArgs {
            bundle.classLoader = CinemaVodFragmentArgs::class.java.classLoader

            // Only an absent key falls back to "mahar". A key that holds null, as written by
            // actionToCinemaVodFragment(null), yields null.
            @Suppress("DEPRECATION")
            return CinemaVodFragmentArgs(
                if (bundle.containsKey(
                        "cinemaSource"
                    )
                ) bundle.getString("cinemaSource")
                else
                    "mahar"
            )
        }
    }
}
