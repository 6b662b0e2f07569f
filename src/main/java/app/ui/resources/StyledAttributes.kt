/*
 * Wraps a styled attribute array obtained once at construction; read ids first, then call recycle
 * once and read no more.
 */
package app.ui.resources

import android.content.Context
import android.util.AttributeSet
import app.ui.resources.api.AttributeReader

class StyledAttributes (
        context: Context,
        attrs: AttributeSet?,
        styleRes: IntArray) : AttributeReader {

    private val array = context.obtainStyledAttributes(attrs, styleRes)

    /**
     * Unset attributes yield 0.
     */
    override fun getResourceId(resId: Int): Int = array.getResourceId(resId, 0)

    override fun recycle() = array.recycle()
}
