// Stand-in for the PageIndicatorView library (com.rd), which no registry here serves.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for com.rd.PageIndicatorView (com.romandanylyk:pageindicatorview is not served by
 * Maven Central): a row of count dots of the given radius (dp), the selected one filled.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int radiusDp = 6;
    private AnimationType animationType = AnimationType.NONE;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The attributes go only to View here; the library also reads its own piv_ attributes
        // (count, radius, colours, animation) from the layout.
        super(context, attrs);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    /** The selected dot; a position outside 0..count-1 is clamped. */
    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        selection = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    public void setSelected(int position) {
        setSelection(position);
    }

    public int getRadius() {
        return radiusDp;
    }

    public void setRadius(int radiusDp) {
        this.radiusDp = Math.max(0, radiusDp);
        requestLayout();
        invalidate();
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType == null ? AnimationType.NONE : animationType;
    }

    private float radiusPx() {
        return radiusDp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float radius = radiusPx();
        int width = (int) Math.ceil(count * radius * 2 + Math.max(0, count - 1) * radius * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radiusPx();
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            // The colours are fixed here, while the library takes the selected and unselected dot
            // colours from its setters or attributes.
            paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(getPaddingLeft() + radius + i * radius * 4, y, radius, paint);
        }
    }
}
