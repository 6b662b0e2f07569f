/*
 * Anchors at end edges. A view starting at 200 with decorated width 100 anchors at 300, and with
 * endAfterPadding 320 its snap distance is -20.
 */
package mm.cws.telenor.app.utils.snap

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class EndAlignment : AlignmentStrategy {
    override fun getContainerAnchor(helper: OrientationHelper): Int {
        return helper.endAfterPadding
    }

    override fun getViewAnchor(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView)
    }
}
