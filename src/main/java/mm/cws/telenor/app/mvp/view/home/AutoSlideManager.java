/*
 * Auto-advances one or more DiscreteScrollView carousels, each registered under an integer key.
 * For each new key, addItem creates a Handler, a slide Runnable and an AutoSlideScrollListener,
 * stores them in maps under that key, and posts the runnable after intervalMillis. The runnable
 * moves the view one step, or back to item 0, depending on atLastItem. The listener writes
 * atLastItem and pauses or resumes the runnable around each scroll. Because the listener and
 * AutoSlideResumeRunnable read runnables, atLastItem and intervalMillis directly, those stay
 * package-visible. endScrolling cancels and detaches everything and empties the maps.
 */
package mm.cws.telenor.app.mvp.view.home;

import android.os.Handler;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.HashMap;
import java.util.Map;

import mm.cws.telenor.app.utils.AppLogger;

public class AutoSlideManager {
    private Map<Integer, DiscreteScrollView> scrollViews = new HashMap<>();
    private Map<Integer,Handler> handlers = new HashMap<>();
    private Map<Integer, AutoSlideScrollListener> scrollListeners = new HashMap<>();
    /**
     * The listener and AutoSlideResumeRunnable look up entries in these two maps by the same key
     * that addItem used.
     */
    Map<Integer,Runnable> runnables =  new HashMap<>();
    Map<Integer,Boolean> atLastItem = new HashMap<>();
    private final int defaultInterval = 2000;
    /**
     * This is the delay before each automatic move. AutoSlideResumeRunnable reads it on every
     * resume, so a change takes effect from the next tick.
     */
    public int intervalMillis = 2000;
    boolean isTouching = false;
    boolean isAutoSlideEnabled = false;


    /**
     * Returns false only when the key already has both a stored view and a handler, and the stored
     * view's adapter has the same item count as the new view's adapter. For example, key 3 stored
     * with 5 items and re-added with 5 gives false. Re-added with 6 gives true, and the whole set
     * for that key is rebuilt. Any exception during the comparison, such as a null adapter, counts
     * as a new item.
     */
    private boolean isNewItem(DiscreteScrollView scrollView,int pos){
        AppLogger.logTagged("checkCalling","isNewItem");
        if (!scrollViews.isEmpty()){
            AppLogger.logTagged("isNewItem-key",""+pos);
            if ((scrollViews.containsKey(pos)) && handlers.containsKey(pos)){
                try {
                    if (scrollViews.get(pos).getAdapter().getItemCount() == scrollView.getAdapter().getItemCount()) {
                        AppLogger.logTagged("isNewItem", "false1");
                        return false;
                    }
                }catch (Exception e){
                    return true;
                }

            }
        }
        AppLogger.logTagged("isNewItem", "true2");
        return true;
    }

    /**
     * For a known key, only the pending tick is cancelled and posted again, so repeated addItem
     * calls for the same carousel do not stack callbacks.
     */
    private void startAutoSliding(DiscreteScrollView scrollView,int pos) {
        if (!isNewItem(scrollView,pos)){
            AppLogger.logTagged("checkCalling","startAutoSliding old item");
            AppLogger.logTagged("handlerArrayList", handlers.size() + " , runnableArrayList " + runnables.size() + ", pos : " + pos);
            stopSlidingPos(pos);
            handlers.get(pos).postDelayed(runnables.get(pos), intervalMillis);
        } else {
            scrollViews.put(pos,scrollView);
            AppLogger.logTagged("checkCalling","startAutoSliding new item "+pos);
            Handler handler = new Handler();
            handlers.put(pos,handler);
            // A true value means the next tick moves forward. A false value, set by the listener
            // when the idle view sits on its last item, makes the next tick jump to item 0.
            atLastItem.put(pos,true);

            runnables.put(pos, new Runnable() {
                @Override
                public void run() {
                    // The runnable does not reschedule itself. Its smooth scroll changes the
                    // scroll state, and the listener's idle handling posts
                    // AutoSlideResumeRunnable, which posts this runnable again, so the loop runs
                    // through the listener.
                    if (atLastItem.get(pos)) {
                        if (scrollView.getAdapter() != null && scrollView.getAdapter().getItemCount() > 1) {
                            // The item count is read again inside post because the adapter may
                            // have changed between the two checks.
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int itemCount = scrollView.getAdapter().getItemCount();
                                    if (itemCount > 1) {
                                        int nextItem = scrollView.getCurrentItem() + 1;
                                        // This wraps at the end: for example, with 5 items and
                                        // current item 4, nextItem is 5, which is >= 5, so it
                                        // becomes 0.
                                        if (nextItem >= itemCount) {
                                            nextItem = 0;
                                        }
                                        try {
                                            scrollView.smoothScrollToPosition(nextItem);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }else {
                        // This is the return-to-start branch. It needs at least one item and
                        // scrolls straight to position 0.
                        if (scrollView.getAdapter() != null && scrollView.getAdapter().getItemCount() > 0) {

                            try {
                                scrollView.smoothScrollToPosition(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }
            });

            // Each key gets its own listener bound to the same handler and key, so its pause and
            // resume calls affect only this carousel's tick.
            AutoSlideScrollListener scrollListener = new AutoSlideScrollListener(this,scrollView, handler,pos);
            scrollListeners.put(pos, scrollListener);
            scrollView.addOnScrollListener(scrollListener);
            handler.postDelayed(runnables.get(pos), intervalMillis);
        }
    }


    public void addItem(DiscreteScrollView scrollView, int pos) {
        AppLogger.logTagged("checkCalling","addItem");
        if (scrollView != null) {
            startAutoSliding(scrollView, pos);
        }
    }

    /**
     * Cancels the pending tick and detaches the listener for every registered key, then clears the
     * maps so a later addItem for any key is treated as new. atLastItem is not cleared, but a new
     * registration overwrites it with true.
     */
    public void endScrolling() {
        AppLogger.logTagged("checkCalling","endScrolling");
        if (!scrollViews.isEmpty()){
            if (!handlers.isEmpty()){
                for (Integer w : handlers.keySet()) {
                    handlers.get(w).removeCallbacks(runnables.get(w));
                    if (scrollListeners.containsKey(w) && scrollViews.containsKey(w)) {
                        scrollViews.get(w).removeOnScrollListener(scrollListeners.get(w));
                    }
                }

            }
        }
        scrollViews.clear();
        handlers.clear();
        runnables.clear();
        scrollListeners.clear();
    }

    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * Cancels only this key's pending tick, and unknown keys are ignored. The listener stays
     * attached, so the next idle scroll state posts a resume again.
     */
    public void stopSlidingPos(int pos) {
        AppLogger.logTagged("checkCalling","stopSlidingPos");
        if (!scrollViews.isEmpty()){
            if (!handlers.isEmpty()){
                if (handlers.containsKey(pos)){
                    handlers.get(pos).removeCallbacks(runnables.get(pos));
                }

            }
        }
    }
}
