/*
 * Offers a single argument-free navigation action to the form destination through a companion
 * factory, and the class itself cannot be instantiated.
 */
package mm.cws.telenor.app.associate.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

public class AssociateFormDirections private constructor() {
    public companion object {
        public fun createNavigateToForm(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_form)
    }
}
