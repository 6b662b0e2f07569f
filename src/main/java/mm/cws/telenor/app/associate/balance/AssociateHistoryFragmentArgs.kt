package mm.cws.telenor.app.associate.balance

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Arguments of the history screen: type 0 shows the recharge history, any other type the balance
 * history.
 */
data class AssociateHistoryFragmentArgs(
    val type: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssociateHistoryFragmentArgs {
            bundle.classLoader = AssociateHistoryFragmentArgs::class.java.classLoader
            return AssociateHistoryFragmentArgs(if (bundle.containsKey("type")) bundle.getInt("type") else 0)
        }
    }
}
