/*
 * Gives the balance screen one navigation action, to the dashboard, with no arguments.
 */
package mm.cws.telenor.app.associate.balance

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mm.cws.telenor.app.R

class BalanceFragmentDirections {
    companion object {
        fun toDashboard(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_dashboard)

    }
}
