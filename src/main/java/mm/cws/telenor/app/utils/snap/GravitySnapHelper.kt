/*
 * Snaps a RecyclerView's items to the start, center or end of its padded area. It uses an
 * AlignmentStrategy chosen from SnapGravity to measure how far each view is from its anchor.
 * SnapHelper calls findSnapView when scrolling settles and findTargetSnapPosition on a fling, then
 * moves by calculateDistanceToFinalSnap, through the scroller from createScroller where one is
 * made. Only positions divisible by snapInterval are normal targets, with special handling for the
 * first and last items. findSnapView stores its choice in snapPosition and reports it to the
 * listener.
 */
package mm.cws.telenor.app.utils.snap

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max

/**
 * snapInterval must not be zero, because positions are taken modulo it. millisecondsPerInch sets
 * the smooth-scroll speed.
 */
class GravitySnapHelper(
    gravity: SnapGravity = DEFAULT_GRAVITY,
    private val snapInterval: Int = 1,
    private val millisecondsPerInch: Float = 100F
) : SnapHelper() {

    private val alignment: AlignmentStrategy = createAlignment(gravity)

    /**
     * Last position chosen by findSnapView. It lets an edge item win only when the previous snap
     * was somewhere else.
     */
    private var snapPosition = 0
    private var listener: OnSnapListener? = null

    /**
     * Built from the first layout manager seen and reused afterwards, whatever layout manager
     * later calls pass.
     */
    private var orientationHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null

    private fun createAlignment(gravity: SnapGravity) = when (gravity) {
        SnapGravity.CENTER -> CenterAlignment()
        SnapGravity.START -> StartAlignment()
        SnapGravity.END -> EndAlignment()
    }

    private fun distanceToAlign(view: View, helper: OrientationHelper): Int {
        // Positive when the view's anchor lies past the container's. For example, a view anchor of
        // 40 and a container anchor of 16 give 24, the scroll needed to line them up.
        return alignment.getViewAnchor(view, helper) - alignment.getContainerAnchor(helper)
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Throws IllegalStateException if the layout manager scrolls in neither direction.
        return orientationHelper ?: when {
            layoutManager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(layoutManager)
            layoutManager.canScrollVertically() -> OrientationHelper.createVerticalHelper(layoutManager)
            else -> throw IllegalStateException("unknown orientation")
        }.also { orientationHelper = it }
    }

    /**
     * Uses exact equality, so a view that is one pixel off does not count as aligned.
     * isStartAligned works the same way.
     */
    private fun isEndAligned(view: View, layoutManager: RecyclerView.LayoutManager): Boolean {
        val helper = getOrientationHelper(layoutManager)
        val alignment = EndAlignment()

        val distance = alignment.getViewAnchor(view, helper) - alignment.getContainerAnchor(helper)
        return abs(distance) == 0
    }

    private fun isStartAligned(view: View, layoutManager: RecyclerView.LayoutManager): Boolean {
        val helper = getOrientationHelper(layoutManager)
        val alignment = StartAlignment()

        val distance = alignment.getViewAnchor(view, helper) - alignment.getContainerAnchor(helper)
        return abs(distance) == 0
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Kept so createScroller can get a Context. It becomes null after detaching.
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val orientationHelper = getOrientationHelper(layoutManager)
        val distance = distanceToAlign(targetView, orientationHelper)

        // Only the scrolling axis gets the distance, and the other stays 0.
        val x = if (layoutManager.canScrollHorizontally()) distance else 0
        val y = if (layoutManager.canScrollVertically()) distance else 0

        return intArrayOf(x, y)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // No scroller is made when the layout manager cannot give scroll vectors or no
        // RecyclerView has been attached.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return null
        }

        val context = (recyclerView ?: return null).context
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: RecyclerView.SmoothScroller.Action
            ) {
                val snapDistances = this@GravitySnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
                val dx = snapDistances[0]
                val dy = snapDistances[1]

                // A zero distance gives no positive time, so the action is left unchanged.
                val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // With the default 100 ms per inch at 480 dpi, each pixel takes about 0.21 ms.
                return millisecondsPerInch / displayMetrics.densityDpi
            }
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = getOrientationHelper(layoutManager)

        val lastItemPosition = layoutManager.itemCount - 1

        // An empty viewport returns null without touching snapPosition or the listener.
        if (layoutManager.childCount == 0) return null

        var minValue = Int.MAX_VALUE
        var position = -1
        var child: View? = null

        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {
            val curChild = layoutManager.getChildAt(i) as View

            val currentPosition = layoutManager.getPosition(curChild)
            val currentValue = abs(distanceToAlign(curChild, helper))

            when {
                // An exactly start-aligned first item, or an exactly end-aligned last item, wins
                // at once and ends the scan, unless it was already the previous snap.
                snapPosition != 0 && currentPosition == 0 && isStartAligned(curChild, layoutManager) -> {
                    child = curChild
                    position = currentPosition
                    break
                }
                snapPosition != lastItemPosition && currentPosition == lastItemPosition && isEndAligned(curChild, layoutManager) -> {
                    child = curChild
                    position = currentPosition
                    break
                }
                // Otherwise only positions divisible by snapInterval compete, and the smallest
                // absolute distance wins. With interval 2, positions 3 and 5 are ignored.
                currentPosition % snapInterval == 0 -> {
                    if (currentValue < minValue) {
                        minValue = currentValue
                        child = curChild
                        position = currentPosition
                    }
                }
            }
        }

        // If no visible position qualified, child stays null and snapPosition keeps its old value.
        if (position != RecyclerView.NO_POSITION) {
            snapPosition = position
        }

        // The listener hears every found position, including a repeat of the previous one.
        listener?.let {
            if (position != RecyclerView.NO_POSITION) {
                it.onSnapPositionChanged(position)
            }
        }
        return child
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val helper = getOrientationHelper(layoutManager)
        // Takes the velocity along the scroll axis. Zero counts as a backward fling.
        val velocity = when {
            layoutManager.canScrollHorizontally() -> velocityX
            else -> velocityY
        }

        // Holds the last adapter index, not a child count. With an empty adapter it is -1, and the
        // result is 0 for a forward fling and -1 otherwise.
        val childCount = layoutManager.itemCount - 1

        // A forward fling scans positions upward and a backward one downward. step 1 gives both
        // branches the same IntProgression type.
        val indices = (if (velocity > 0) 0..childCount else childCount downTo 0) step 1
        val iterator = indices.iterator()
        var closestChildPosition = if (velocity > 0) 0 else childCount

        while (iterator.hasNext()) {
            closestChildPosition = iterator.nextInt()
            // Positions without a laid-out view are skipped, so each adapter position is visited
            // until a match.
            val view = layoutManager.findViewByPosition(closestChildPosition) ?: continue
            val value = distanceToAlign(view, helper)

            // Stops at the first view already past its anchor in the fling direction. If none is,
            // the last scanned index is kept.
            if (if (velocity > 0) value > 0 else value < 0) {
                break
            }
        }

        return when {
            // With interval 3 and the scan stopping at 4, this returns 6 forward and 3 backward.
            // If the scan runs out first, the last index is returned even when it is not a
            // multiple.
            closestChildPosition % snapInterval == 0 -> closestChildPosition
            else -> {
                // Continue from where the search stopped up to the next position on the snap interval
                while (iterator.hasNext()) {
                    closestChildPosition = iterator.nextInt()
                    if (closestChildPosition % snapInterval == 0) {
                        break
                    }
                }
                closestChildPosition
            }
        }
    }

    fun setOnSnapListener(listener: OnSnapListener) {
        this.listener = listener
    }

    companion object {
        /**
         * START is used when no gravity is given.
         */
        private val DEFAULT_GRAVITY = SnapGravity.START
    }
}
