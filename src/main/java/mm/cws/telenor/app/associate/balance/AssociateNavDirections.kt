/*
 * Builds the navigation actions that leave the associate balance flow. Each companion factory
 * returns either a bare action id or a private data class. That class's getArguments packs its
 * fields into a fresh Bundle under fixed string keys, which the destination reads back.
 */
package mm.cws.telenor.app.associate.balance

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import mm.cws.telenor.app.R

class AssociateNavDirections {
    companion object {
        fun navigateToOtp(type: Int, requestId: String): NavDirections =
            NavigateToOtp(type, requestId)

        fun navigateToDashboard(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_dashboard)

        fun navigateToTpay(url: String): NavDirections = NavigateToTpay(url)

        fun navigateToChangeMpin(requestId: String): NavDirections = NavigateToChangeMpin(requestId)

        fun navigateToEnterMpin(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_enter_mpin)

    }

    /**
     * When built without a requestId, the Bundle holds the four-character text "null" rather than
     * a null reference.
     */
    private data class NavigateToChangeMpin(val requestId:String = "null") : NavDirections {
        override fun getActionId(): Int
            = R.id.navigate_to_change_mpin
        override fun getArguments(): Bundle
            = Bundle().apply {
                putString("requestId", requestId)
            }
    }

    private data class NavigateToTpay(val url: String) : NavDirections {
        override fun getActionId(): Int
            = R.id.navigate_to_tpay
        override fun getArguments(): Bundle
            = Bundle().apply {
                putString("url", url)
            }

    }

    /**
     * Both keys go into every Bundle, so the destination always finds "type" and "requestId", even
     * when they are left at 0 and "null".
     */
    private data class NavigateToOtp(val type: Int = 0, val requestId: String = "null") : NavDirections {
        override fun getActionId(): Int
            = R.id.navigate_to_otp
        override fun getArguments(): Bundle
            = Bundle().apply {
                putInt("type", type)
                putString("requestId", requestId)
            }


    }
}
