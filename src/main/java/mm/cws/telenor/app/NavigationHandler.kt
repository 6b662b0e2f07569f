/*
 * Gives any implementer that supplies a NavController two calls, navigateTo and navigateUp, and
 * forwards both straight to that controller; the companion helper just calls navigateTo on the
 * handler it is given.
 */
package mm.cws.telenor.app

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

interface NavigationHandler {
    val navController: NavController

    fun navigateTo(
        directions: NavDirections,
        navOptions: NavOptions? = null
    ) {
        navController.navigate(directions, navOptions)
    }

    fun navigateUp() = navController.navigateUp()

    companion object {
        /** Navigates through [fragment], an activity or fragment that hosts a nav controller. */
        fun navigate(fragment: NavigationHandler, directions: NavDirections, navOptions: NavOptions? = null) {
            fragment.navigateTo(directions, navOptions)
        }
    }
}
