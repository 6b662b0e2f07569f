/*
 * Defines a snap anchor for the container and another for a view along the scroll axis.
 * GravitySnapHelper scrolls by the view anchor minus the container anchor.
 */
package mm.cws.telenor.app.utils.snap

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

interface AlignmentStrategy {
    fun getContainerAnchor(helper: OrientationHelper): Int

    fun getViewAnchor(targetView: View, helper: OrientationHelper): Int
}
