/*
 * Requests the next page when a RecyclerView scrolled by a LinearLayoutManager nears its end.
 * After one onLoadMore call, further calls are blocked until reset is invoked, typically once that
 * page has arrived.
 */
package mm.cws.telenor.app.mvp.view.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private boolean isLoading;
    private boolean isEnded = false;
    private boolean isPaused = false;

    private int visibleThreshold = 20;



    public PaginationScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // RecyclerView also calls onScrolled with zero deltas, for example after a layout pass.
        // Those calls are ignored, so only real scrolling can trigger a load.
        if (dx == 0 && dy == 0) {
            return;
        }

        int totalItemCount = layoutManager.getItemCount();

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // A load fires when the last visible position is within one item of the end. For example,
        // with 20 items, a last visible position of 18 gives 20 <= 20 and fires, while 17 gives 20
        // <= 19 and does not. An empty list never fires.
        if (!isLoading && (totalItemCount <= (lastVisibleItemPosition + 2)) && totalItemCount != 0
                && !isPaused
                && !isEnded
                ) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
            // isLoading is set even when no listener is attached, so without a call to reset no
            // later load can fire.
            isLoading = true;
        }
    }

    /**
     * Clears only the loading guard, so the next qualifying scroll can request another page.
     */
    public void reset() {
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
