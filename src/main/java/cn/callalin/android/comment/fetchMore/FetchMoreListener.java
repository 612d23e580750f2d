package cn.callalin.android.comment.fetchMore;

import android.widget.AbsListView;

/**
 * What a fetch-more list tells its owner: scrolling, the end coming near, a pull to refresh.
 */
public interface FetchMoreListener {
    void onScrollStateChange(boolean scrolling, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onLoadingMore();

    void onPullToRefresh();
}
