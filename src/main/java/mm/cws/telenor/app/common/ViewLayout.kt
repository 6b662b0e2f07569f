/*
 * Extensions that place a view inside a RelativeLayout: below an anchor, at a LogoPosition, or
 * read a LogoPosition from a styled attribute. Layout rules change only when the view's layout
 * params are RelativeLayout.LayoutParams.
 */
package mm.cws.telenor.app.common

import android.content.res.TypedArray
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

fun View.alignBelow(anchor: View) = addBelowRule(this, anchor)

fun View.setPlacement(placement: LogoPosition) = applyPlacement(this, placement)

fun TypedArray.readPlacement(index: Int): LogoPosition = readPlacementAttr(this, index)

/**
 * Does nothing unless the params are RelativeLayout ones; the rule points at the anchor's id.
 */
private fun addBelowRule(view: View, anchor: View) {
    val lp = view.layoutParams as? RelativeLayout.LayoutParams ?: return
    lp.addRule(RelativeLayout.BELOW, anchor.id)
}

/**
 * Sets horizontal and vertical rules separately and removes the opposing rules first so they never
 * clash. For example, TOP_LEFT gives ALIGN_PARENT_START plus ALIGN_PARENT_TOP. LEFT changes only
 * the horizontal rule and keeps any vertical one, while HIDDEN and BELOW_LOGO change no rules.
 */
private fun applyPlacement(view: View, placement: LogoPosition) {
    // Visibility is set even when the params are not RelativeLayout ones.
    view.visibility = if (placement == LogoPosition.HIDDEN) View.GONE else View.VISIBLE
    val lp = view.layoutParams as? RelativeLayout.LayoutParams ?: return

    when (placement) {
        LogoPosition.TOP_LEFT,
        LogoPosition.BOTTOM_LEFT,
        LogoPosition.LEFT,
            -> {
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
            lp.addRule(RelativeLayout.ALIGN_PARENT_START)
        }
        LogoPosition.TOP_RIGHT,
        LogoPosition.BOTTOM_RIGHT,
        LogoPosition.RIGHT,
            -> {
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
            lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        LogoPosition.CENTER -> {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        else -> {}
    }

    when (placement) {
        LogoPosition.TOP_LEFT,
        LogoPosition.TOP_RIGHT,
        LogoPosition.TOP,
            -> {
            lp.removeRule(RelativeLayout.CENTER_VERTICAL)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        LogoPosition.BOTTOM_LEFT,
        LogoPosition.BOTTOM_RIGHT,
        LogoPosition.BOTTOM,
            -> {
            lp.removeRule(RelativeLayout.CENTER_VERTICAL)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        LogoPosition.CENTER -> {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        else -> {}
    }
}

/**
 * The attribute holds a LogoPosition ordinal, from 0 to 10; when it is absent the result is
 * HIDDEN.
 */
private fun readPlacementAttr(attributes: TypedArray, index: Int): LogoPosition {
    val value = attributes.getInt(index, LogoPosition.HIDDEN.ordinal)
    return LogoPosition.values()[value]
}
