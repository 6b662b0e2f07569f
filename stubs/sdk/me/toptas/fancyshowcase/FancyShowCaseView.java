// Stand-in for the FancyShowCaseView show-case tour library (served only on JitPack, not here).
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * Stand-in for me.toptas.fancyshowcase.FancyShowCaseView (served only by JitPack, not by Maven
 * Central): one step of an onboarding tour. show() lays the step's custom view over the activity's
 * content; a tap anywhere dismisses it and tells the queue it belongs to.
 */
public class FancyShowCaseView extends FrameLayout {

    interface DismissListener {
        void onDismissed(FancyShowCaseView view);
    }

    private final Activity activity;
    private View focusView;
    private FocusShape focusShape = FocusShape.CIRCLE;
    private boolean focusAnimation = true;
    private DismissListener dismissListener;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setClickable(true);
        setOnClickListener(v -> hide());
    }

    public View getFocusView() {
        return focusView;
    }

    public FocusShape getFocusShape() {
        return focusShape;
    }

    public boolean isFocusAnimationEnabled() {
        return focusAnimation;
    }

    void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /** Lays this step over the activity's content. */
    public void show() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            root.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Removes this step and tells the queue, which shows the next one. */
    public void hide() {
        removeView();
        if (dismissListener != null) {
            DismissListener listener = dismissListener;
            dismissListener = null;
            listener.onDismissed(this);
        }
    }

    public void removeView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusOn(View focusView) {
            view.focusView = focusView;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            view.focusShape = focusShape;
            return this;
        }

        public Builder disableFocusAnimation() {
            view.focusAnimation = false;
            return this;
        }

        /** Inflates the layout into the step; the listener, when given, receives the inflated view. */
        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            View custom = LayoutInflater.from(view.activity).inflate(layoutResource, view, false);
            view.addView(custom);
            if (listener != null) {
                listener.onViewInflated(custom);
            }
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
