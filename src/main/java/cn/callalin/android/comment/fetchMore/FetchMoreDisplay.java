package cn.callalin.android.comment.fetchMore;

import android.view.View;

/**
 * A list that loads more at its end: it makes the footers and shows one at a time.
 */
public interface FetchMoreDisplay {
    void setPullToRefreshEnable(boolean enable);

    void beginRefresh();

    void completeRefresh();

    LoadingFooter createLoadingFooter();

    NoMoreFooter createNoMoreFooter();

    ErrorFooter createErrorFooter();

    LoadMoreFooter createLoadMoreFooter();

    int getLastVisibleIndex();

    void addFooter(View footer);

    void removeFooter(View footer);

    void setFetchMoreEnable(boolean enable);

    void setListViewAware(FetchMoreListener listener);
}
