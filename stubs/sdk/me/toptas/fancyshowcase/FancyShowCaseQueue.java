// Stand-in for the FancyShowCaseView show-case tour library (served only on JitPack, not here).
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

/**
 * Stand-in for me.toptas.fancyshowcase.FancyShowCaseQueue (served only by JitPack, not by Maven
 * Central): shows its views one after another, each once the previous is dismissed, and tells the
 * complete listener after the last.
 */
public class FancyShowCaseQueue implements FancyShowCaseView.DismissListener {

    private final Queue<FancyShowCaseView> queue = new LinkedList<>();
    private FancyShowCaseView current;
    private OnCompleteListener completeListener;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    public void show() {
        current = queue.poll();
        if (current == null) {
            if (completeListener != null) {
                completeListener.onComplete();
            }
            return;
        }
        current.setDismissListener(this);
        current.show();
    }

    /** Removes the shown view and drops the rest; the complete listener is not told. */
    public void cancel(boolean hideCurrent) {
        if (hideCurrent && current != null) {
            current.setDismissListener(null);
            current.removeView();
        }
        current = null;
        queue.clear();
    }

    @Override
    public void onDismissed(FancyShowCaseView view) {
        show();
    }
}
