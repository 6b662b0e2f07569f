/*
 * Adds fixed spacing before each item along a LinearLayoutManager's axis, optionally before the
 * first item and after the last.
 */
package mm.cws.telenor.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val includeTop: Boolean,
    private val includeBottom: Boolean
) : RecyclerView.ItemDecoration() {

    private fun getOrientation(view: RecyclerView): Int {
        return if (view.layoutManager is LinearLayoutManager) {
            val layoutManager = view.layoutManager as LinearLayoutManager
            layoutManager.orientation
        } else {
            // Any other layout manager fails when offsets are computed. GridLayoutManager passes,
            // because it extends LinearLayoutManager.
            throw IllegalStateException("SpacingItemDecoration can only be used with a LinearLayoutManager.")
        }
    }

    private fun getItemCount(view: RecyclerView): Int {
        // Needs an adapter to be attached, or this throws.
        return view.adapter!!.itemCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A spacing of zero or less leaves every offset as the base class set it.
        if (spacing <= 0) {
            return
        }

        // Items from position 1 onward always get leading space, and position 0 only with
        // includeTop. For spacing 8 over three vertical items with includeTop false and
        // includeBottom true, the tops are 0, 8 and 8, and only the last item gets a bottom of 8.
        if ((includeTop && parent.getChildLayoutPosition(view) < 1) || parent.getChildLayoutPosition(view) >= 1) {
            if (getOrientation(parent) == RecyclerView.VERTICAL) {
                outRect.top = spacing
            } else {
                outRect.left = spacing
            }
        }

        if (includeBottom && (parent.getChildAdapterPosition(view) == getItemCount(parent) - 1)) {
            if (getOrientation(parent) == RecyclerView.VERTICAL) {
                outRect.bottom = spacing
            } else {
                outRect.right = spacing
            }
        }
    }
}
