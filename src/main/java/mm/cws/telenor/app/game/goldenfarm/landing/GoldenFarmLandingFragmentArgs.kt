/*
 * Carries the single integer navigation argument isAutoStart for the landing screen, rebuilt from
 * a Bundle and compared by value.
 */
package mm.cws.telenor.app.game.goldenfarm.landing

import android.os.Bundle
import androidx.navigation.NavArgs

class GoldenFarmLandingFragmentArgs(
    val isAutoStart: Int = 0,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GoldenFarmLandingFragmentArgs {
            bundle.classLoader = GoldenFarmLandingFragmentArgs::class.java.classLoader
            // A missing key falls back to 0, the constructor's default, so an empty Bundle yields
            // isAutoStart=0.
            val isAutoStart = if (bundle.containsKey("isAutoStart")) {
                bundle.getInt("isAutoStart")
            } else 0
            return GoldenFarmLandingFragmentArgs(isAutoStart)
        }
    }

    override fun toString(): String = "GoldenFarmLandingFragmentArgs(isAutoStart=$isAutoStart)"
    /**
     * The integer itself serves as the hash, which matches equals comparing only isAutoStart.
     */
    override fun hashCode(): Int = isAutoStart
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoldenFarmLandingFragmentArgs) return false
        return isAutoStart == other.isAutoStart
    }
}
