/*
 * Lets a subclass's onLoadMore fetch the next page. The check runs only when scrolling comes to
 * rest, and it fires again on each later stop while the list is still near its end.
 */
package cn.callalin.drunkremind.android.lib.widget.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list stops within threshold rows of its end.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final int threshold;

    public LoadMoreScrollListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Works with LinearLayoutManager and its subclasses; other layout managers never trigger.
        // With 20 items and threshold 3, a last visible position of 17 gives 20 ≥ 20 and loads.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() + threshold >= manager.getItemCount()) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
