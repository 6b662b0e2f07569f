/*
 * Holds the one navigation argument of the change screen and builds it from a Bundle. A missing
 * requestId key yields the text "null", while a key present with a null value throws
 * IllegalArgumentException.
 */
package mm.cws.telenor.app.associate.mpin

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssociateMpinChangeFragmentArgs(
  val requestId: String = "null"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AssociateMpinChangeFragmentArgs {
      // Sets the bundle's class loader to this class's before any value is read from it.
      bundle.classLoader = AssociateMpinChangeFragmentArgs::class.java.classLoader
      val __requestId : String?
      if (bundle.containsKey("requestId")) {
        __requestId = bundle.getString("requestId")
        if (__requestId == null) {
          throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __requestId = "null"
      }
      return AssociateMpinChangeFragmentArgs(
          requestId = __requestId
      )
    }
  }
}
