/*
 * Draws a MaterialCardView clipped to its own shape. The shape model is built once from the view's
 * attributes and style, onSizeChanged turns it into a path over the current bounds, and onDraw
 * clips the canvas to that path before the card draws.
 */
package mm.cws.telenor.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import mm.cws.telenor.app.R

class MaskedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    @SuppressLint("RestrictedApi")
    private val pathProvider = ShapeAppearancePathProvider()
    private val clipPath = Path()
    private val shapeModel = ShapeAppearanceModel.builder(
        context,
        attrs,
        defStyle,
        R.style.Widget_MaterialComponents_CardView,
    ).build()
    /**
     * Left and top stay zero; only right and bottom follow the view size.
     */
    private val bounds = RectF(0f, 0f, 0f, 0f)

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    @SuppressLint("RestrictedApi")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bounds.right = w.toFloat()
        bounds.bottom = h.toFloat()

        // Scale 1f keeps the shape at full size: a 300 by 200 view yields a path over bounds 0,0
        // to 300,200, built before the superclass handles the resize.
        pathProvider.calculatePath(shapeModel, 1f, bounds, clipPath)
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
