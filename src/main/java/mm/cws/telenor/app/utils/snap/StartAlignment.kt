/*
 * Anchors at start edges. A view with decorated start 40 and startAfterPadding 16 is 24 pixels
 * past its snap point.
 */
package mm.cws.telenor.app.utils.snap

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class StartAlignment : AlignmentStrategy {
    override fun getContainerAnchor(helper: OrientationHelper): Int {
        return helper.startAfterPadding
    }

    override fun getViewAnchor(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView)
    }
}
