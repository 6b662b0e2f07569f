package mm.cws.telenor.app.mvp.view.spin_and_win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.mvp.model.spin_and_win.LuckyItem;

/**
 * The spin-and-win wheel: one coloured slice per item with the item's image, turned by an animator
 * so that the chosen slice stops under the indicator at the top. The listener hears which slot was
 * reached and then that the spin ended.
 */
public class LuckyWheelView extends View {

    public interface OnRoundItemSelectedListener {
        void onItemSelected(int index);

        void onSpinEnd();
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Rect imageBounds = new Rect();
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 1;
    private float rotation = 0f;
    private ValueAnimator animatorDefault;
    private OnRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        super(context);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> data) {
        items = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = Math.max(1, round);
    }

    public void setLuckyRoundItemSelectedListener(OnRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public ValueAnimator getAnimatorDefault() {
        return animatorDefault;
    }

    /** Turns the wheel to the slot at index over the set number of rounds, taking one second per round. */
    public void rotateTo(int index) {
        startRotation(index, round * 1000L);
    }

    /** Spins the wheel to the slot at index; a running spin is replaced without reporting. */
    public void spinTo(int index, boolean clockwise) {
        startRotation(index, round * 1000L, clockwise);
    }

    private void startRotation(final int index, long duration) {
        startRotation(index, duration, true);
    }

    private void startRotation(final int index, long duration, boolean clockwise) {
        if (animatorDefault != null) {
            animatorDefault.removeAllListeners();
            animatorDefault.cancel();
        }
        int count = Math.max(1, items.size());
        float sweep = 360f / count;
        // Slice i is drawn from -90 + i * sweep; its centre is under the top indicator when the
        // wheel is turned by -(i + 0.5) * sweep (mod 360).
        float target = ((-(index + 0.5f) * sweep) % 360f + 360f) % 360f;
        float start = rotation % 360f;
        float end = clockwise
                ? start + round * 360f + ((target - start) % 360f + 360f) % 360f
                : start - round * 360f - ((start - target) % 360f + 360f) % 360f;
        animatorDefault = ValueAnimator.ofFloat(start, end);
        animatorDefault.setDuration(duration);
        animatorDefault.setInterpolator(new DecelerateInterpolator());
        animatorDefault.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        animatorDefault.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotation = rotation % 360f;
                if (listener != null) {
                    listener.onItemSelected(index);
                    listener.onSpinEnd();
                }
            }
        });
        animatorDefault.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float startAngle = -90f + i * sweep;
            slicePaint.setColor(item.color);
            canvas.drawArc(arcBounds, startAngle, sweep, true, slicePaint);
            if (item.imgBitmap != null) {
                double middle = Math.toRadians(startAngle + sweep / 2f);
                int half = (int) (radius / 5f);
                int x = (int) (cx + radius * 0.6f * Math.cos(middle));
                int y = (int) (cy + radius * 0.6f * Math.sin(middle));
                imageBounds.set(x - half, y - half, x + half, y + half);
                canvas.drawBitmap(item.imgBitmap, null, imageBounds, null);
            }
        }
        canvas.restore();
    }
}
