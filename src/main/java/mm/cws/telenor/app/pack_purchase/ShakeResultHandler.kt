/*
 * Lets bound views ask their host to hide views and then dismiss.
 */
package mm.cws.telenor.app.pack_purchase

import android.view.View

interface ShakeResultHandler {
    fun hideAndDismiss(vararg hideViews: View)
}
