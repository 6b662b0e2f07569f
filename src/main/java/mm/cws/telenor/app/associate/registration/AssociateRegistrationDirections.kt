/*
 * Builds the navigation actions leaving the registration screen. The terms action carries no
 * arguments. The change-MPIN action packs a requestId string into its argument bundle under the
 * key "requestId".
 */
package mm.cws.telenor.app.associate.registration

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class AssociateRegistrationDirections private constructor() {
    /**
     * requestId defaults to the four-letter string "null", not a null value. The bundle therefore
     * always receives a non-null string. Being a data class, two instances are equal when their
     * requestIds match.
     */
    private data class NavigateToChangeMpin(
        private val requestId: String = "null"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.navigate_to_change_mpin

        override fun getArguments(): Bundle = Bundle().apply {
                this.putString("requestId", this@NavigateToChangeMpin.requestId)
            }
    }

    public companion object {
        public fun createNavigateToChangeMpin(requestId: String = "null"): NavDirections =
            NavigateToChangeMpin(requestId)

        public fun createNavigateToTerms(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_terms)
    }
}
