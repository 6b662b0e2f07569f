/*
 * Pauses one carousel's automatic sliding while it is being dragged or is settling, and schedules
 * a resume once it is idle. Created by AutoSlideManager for a single key, it shares that manager's
 * runnables and atLastItem maps under its position and posts to the same Handler. Only one
 * resumeRunnable is kept pending at a time.
 */
package mm.cws.telenor.app.mvp.view.home;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import mm.cws.telenor.app.utils.AppLogger;

class AutoSlideScrollListener extends RecyclerView.OnScrollListener {
    final AutoSlideManager manager;
    final DiscreteScrollView view;
    final Handler handler;
    final int position;
    private Runnable resumeRunnable;

    AutoSlideScrollListener(AutoSlideManager manager, DiscreteScrollView view, Handler handler, int position) {
        this.manager = manager;
        this.view = view;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Settling covers both a fling and the manager's own smooth scroll. Both the pending tick
        // and any pending resume are cancelled so nothing fires mid-motion.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            AppLogger.logTagged("onScrollStateChanged", "SCROLL_STATE_FLING " + view.getCurrentItem());
            // Scrolling with fling
            manager.isTouching = false;
            handler.removeCallbacks(manager.runnables.get(position));
            handler.removeCallbacks(resumeRunnable);
        } else if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            AppLogger.logTagged("onScrollStateChanged", "SCROLL_STATE_IDLE " + view.getCurrentItem());
            // For example, with 5 items the idle view on item 4 gives 4 + 1 == 5, so atLastItem
            // becomes false and the next tick returns to 0. Any other position sets it true.
            if (view.getCurrentItem() + 1 == view.getAdapter().getItemCount()) {
                // at the last item the next tick goes back to the first one
                manager.atLastItem.put(position, false);

            } else { //continue sliding
                manager.atLastItem.put(position, true);

            }

            // Any earlier resume is cancelled before a new one is posted. The resume waits a fixed
            // 2000 ms and then posts the tick after intervalMillis, so the gap from idle to the
            // next move is 2000 plus intervalMillis.
            handler.removeCallbacks(resumeRunnable);
            resumeRunnable = new AutoSlideResumeRunnable(this);
            handler.postDelayed(resumeRunnable, 2000);
        } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            // User is dragging; sliding resumes once the view is idle again
            AppLogger.logTagged("onScrollStateChanged", "SCROLL_STATE_TOUCH_SCROLL");
            manager.isTouching = true;
            handler.removeCallbacks(manager.runnables.get(position));
            handler.removeCallbacks(resumeRunnable);
        }
    }
}
