/*
 * Reports the screen height and navigation bar height in pixels, read from the context's display
 * metrics and platform dimension resources.
 */
package app.ui.resources

import android.content.Context
import android.graphics.Point
import app.ui.resources.api.ScreenInfo

class DisplayInfo(private val mContext: Context) : ScreenInfo {

    override fun getHeight(): Int = getDisplaySize().y

    private fun getDisplaySize(): Point {
        val point = Point()
        val metrics = mContext.resources.displayMetrics
        point.x = metrics.widthPixels
        point.y = metrics.heightPixels
        return point
    }

    override fun getNavigationBarHeight(): Int {
        // An id of 0 means there is no such resource, so the height falls back to 0.
        val id = mContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) mContext.resources.getDimensionPixelSize(id) else 0
    }
}
