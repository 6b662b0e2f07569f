/*
 * Anchors at midpoints. With start padding 16 and total space 300, the container anchor is 166. A
 * view starting at 100 with width 50 anchors at 125, a distance of -41.
 */
package mm.cws.telenor.app.utils.snap

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class CenterAlignment : AlignmentStrategy {
    override fun getContainerAnchor(helper: OrientationHelper): Int {
        return helper.startAfterPadding + helper.totalSpace / 2
    }

    override fun getViewAnchor(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
    }
}
