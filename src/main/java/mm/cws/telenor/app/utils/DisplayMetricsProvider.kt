/*
 * Function object returning the system DisplayMetrics, or a fresh empty DisplayMetrics if
 * Resources yields none.
 */
package mm.cws.telenor.app.utils

import android.content.res.Resources
import android.util.DisplayMetrics

internal object DisplayMetricsProvider : () -> DisplayMetrics {

    override fun invoke(): DisplayMetrics {
        return Resources.getSystem()?.displayMetrics ?: DisplayMetrics()
    }
}
