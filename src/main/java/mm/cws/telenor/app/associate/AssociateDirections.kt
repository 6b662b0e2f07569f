/*
 * Builds the navigation actions that leave the associate dashboard for the balance, history and
 * OTP screens, each as a Navigation component NavDirections value. Callers get them only through
 * the companion factories, because the action classes are private; each factory returns the plain
 * NavDirections interface. Each action pairs a fixed action id with a fresh argument Bundle
 * holding an int "type", plus a "requestId" string for the OTP action. equals and hashCode compare
 * the carried arguments, so two actions built with the same values count as equal.
 */
package mm.cws.telenor.app.associate

import android.os.Bundle
import androidx.navigation.NavDirections
import mm.cws.telenor.app.R

class AssociateDashboardFragmentDirections {

    /**
     * Carries only the int type, so hashCode returns that int as is: two balance actions built
     * with type 3 are equal and both hash to 3.
     */
    private class NavigateToBalanceAction(private val type: Int = 0) : NavDirections {

        override fun getActionId(): Int
            = R.id.navigate_to_balance

        override fun getArguments(): Bundle
            {
                // A new Bundle is built on every call, so editing the returned Bundle never
                // changes the stored type.
                val bundle = Bundle()
                bundle.putInt("type", type)

                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToBalanceAction) return false

            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            return type
        }

        override fun toString(): String {
            return "NavigateToBalance(type=$type)"
        }
    }

    private class NavigateToHistoryAction(private val type: Int = 0) : NavDirections {

        override fun getActionId(): Int
            = R.id.navigate_to_history

        override fun getArguments(): Bundle
            {
                val bundle = Bundle()

                bundle.putInt("type", type)

                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToHistoryAction) return false

            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            return type
        }

        override fun toString(): String {
            return "NavigateToHistory(type=$type)"
        }
    }

    /**
     * Both arguments go into the Bundle and both take part in equality, so the same type with a
     * different requestId gives a different action.
     */
    private class NavigateToOtpAction(
        private val type: Int = 0,
        private val requestId: String = "null",
    ) : NavDirections {

        override fun getActionId(): Int
            = R.id.navigate_to_otp

        override fun getArguments(): Bundle
            {

                val bundle = Bundle()

                bundle.putInt("type", type)
                bundle.putString("requestId", requestId)

                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToOtpAction) return false

            if (type != other.type) return false
            if (requestId != other.requestId) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier mix: for type 2 the result is 62 plus
            // requestId.hashCode(), so actions that are equal also hash the same.
            var result = type
            result = 31 * result + requestId.hashCode()
            return result
        }

        override fun toString(): String {
            return "NavigateToOtp(type=$type, requestId=$requestId)"
        }
    }

    companion object {

        /**
         * The factories are the only way outside code can make these actions.
         */
        fun balanceDestination(type: Int): androidx.navigation.NavDirections {

            return NavigateToBalanceAction(type)
        }

        fun historyDestination(type: Int): androidx.navigation.NavDirections {

            return NavigateToHistoryAction(type)
        }

        fun otpDestination(type: Int, requestId: String): androidx.navigation.NavDirections {

            return NavigateToOtpAction(type, requestId)
        }
    }
}
