/*
 * Rebuilds the balance screen's navigation arguments from a Bundle by reading one integer under
 * the key "type".
 */
package mm.cws.telenor.app.associate.balance

import android.os.Bundle

import androidx.navigation.NavArgs

data class AssociateBalanceFragmentArgs(
    val type: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssociateBalanceFragmentArgs {
            bundle.classLoader = AssociateBalanceFragmentArgs::class.java.classLoader
            val __type : Int
            // If the key is absent, the value falls back to 0, the same as the constructor
            // default.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                __type = 0
            }
            return AssociateBalanceFragmentArgs(__type)
        }
    }
}
