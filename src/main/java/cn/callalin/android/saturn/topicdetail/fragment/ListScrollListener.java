/*
 * Scroll listener that clears the fragment's canAutoScroll flag on every scroll event. The flag
 * stays false until SetFlagRunnable sets it again.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final TopicDetailFragment fragment;

    ListScrollListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.canAutoScroll = false;
        super.onScrolled(recyclerView, dx, dy);
        // The layout manager is cast to LinearLayoutManager, so the list must use one.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        layoutManager.findFirstVisibleItemPosition();
        layoutManager.findLastCompletelyVisibleItemPosition();
    }
}
