// Stand-in for the DiscreteScrollView library (com.yarolegovich), which no registry here serves.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (not served by Maven
 * Central): a horizontal RecyclerView that snaps to one item at a time, knows its current item
 * and tells its OnItemChangedListeners when that item changes.
 */
public class DiscreteScrollView extends RecyclerView {

    /** Called with the holder (null when not laid out) and adapter position of the new current item. */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                    int position = manager == null ? NO_POSITION : manager.findFirstCompletelyVisibleItemPosition();
                    if (position == NO_POSITION && manager != null) position = manager.findFirstVisibleItemPosition();
                    setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(adapter == null || adapter.getItemCount() == 0 ? NO_POSITION : 0);
        // As the library does on layout: items that arrive later make the first one current.
        if (adapter != null) adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (currentItem == NO_POSITION && adapter.getItemCount() > 0) setCurrentItem(0);
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentItem(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        setCurrentItem(position);
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        itemChangedListeners.add(listener);
    }

    public void removeItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        itemChangedListeners.remove(listener);
    }

    private void setCurrentItem(int position) {
        if (position == currentItem) return;
        currentItem = position;
        if (position == NO_POSITION) return;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
