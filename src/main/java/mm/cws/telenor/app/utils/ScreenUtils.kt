/*
 * Converts dp to pixels and reports screen size and density from one shared DisplayMetrics,
 * created by DisplayMetricsProvider on first use. loadScreenMetrics refills that same object from
 * the default display, so values read afterwards reflect that display.
 */
package mm.cws.telenor.app.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {

    private val metrics: DisplayMetrics by lazy(DisplayMetricsProvider)

    fun dpToPx(valueInDp: Float): Float {
        return valueInDp * metrics.density
    }

    fun dpToPxRounded(valueInDp: Int): Int {
        // Rounds half up for positive results: 3dp at density 1.5 gives 4.5 + 0.5 = 5. Negative
        // results truncate toward zero.
        return (dpToPx(valueInDp.toFloat()) + 0.5).toInt()
    }

    fun getScreenHeight(): Int {
        return metrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return metrics.widthPixels
    }

    fun getScreenDensity(): Int {
        return metrics.densityDpi
    }

    fun loadScreenMetrics(context: Context) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
    }
}
