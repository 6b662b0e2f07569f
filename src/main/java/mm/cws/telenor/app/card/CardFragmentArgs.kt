/*
 * Carries the card screen's optional cardId, read from the "card_id" key of a navigation Bundle.
 */
package mm.cws.telenor.app.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardFragmentArgs(
    val cardId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardFragmentArgs {
            bundle.classLoader = CardFragmentArgs::class.java.classLoader
            val __cardId : String?
            if (bundle.containsKey("card_id")) {
                 __cardId = bundle.getString("card_id")
            } else {
                __cardId = null
            }
            return CardFragmentArgs(__cardId)
        }
    }
}
