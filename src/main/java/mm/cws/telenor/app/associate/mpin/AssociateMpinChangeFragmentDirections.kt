/*
 * Gives the change screen's single navigation action, to the dashboard, as NavDirections with no
 * arguments.
 */
package mm.cws.telenor.app.associate.mpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class AssociateMpinChangeFragmentDirections private constructor() {
  companion object {
    fun toDashboardAction(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_dashboard)
  }
}
