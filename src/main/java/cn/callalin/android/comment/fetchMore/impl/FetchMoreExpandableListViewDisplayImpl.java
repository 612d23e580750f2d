/*
 * Adapts an ExpandableListView to the fetch-more display contract. It inflates the footer views,
 * passes footer adds and removes to a footer adapter, and installs a scroll listener that reports
 * scrolling and load-more triggers. The refresh methods do nothing here, so only loading at the
 * bottom is supported. The listener and fetch-more flag are package-visible so the scroll listener
 * can read them on every event.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.callalin.android.comment.fetchMore.ErrorFooter;
import cn.callalin.android.comment.fetchMore.FetchMoreDisplay;
import cn.callalin.android.comment.fetchMore.FetchMoreListener;
import cn.callalin.android.comment.fetchMore.LoadMoreFooter;
import cn.callalin.android.comment.fetchMore.LoadingFooter;
import cn.callalin.android.comment.fetchMore.NoMoreFooter;

import comment.android.mucang.cn.comment_core.R;

@Deprecated
public class FetchMoreExpandableListViewDisplayImpl extends ExpandableListView implements FetchMoreDisplay {

    /**
     * All footer add and remove calls go through this adapter rather than through
     * ExpandableListView's own footer methods.
     */
    private ExpandableFooterAdapter footerAdapter;

    /**
     * Null until setListViewAware is called; while null, scroll and load-more events are dropped.
     */
    FetchMoreListener listener;
    /**
     * Defaults to false, so no load-more callback fires until setFetchMoreEnable(true) is called.
     */
    boolean fetchMoreEnabled;

    protected FetchMoreExpandableListViewDisplayImpl(Context context, ExpandableFooterAdapter footerAdapter) {
        super(context);
        this.footerAdapter = footerAdapter;
    }

    @Override
    public void setPullToRefreshEnable(boolean enable) {
        // 什么都不做
    }

    @Override
    public void beginRefresh() {
        // 什么都不做
    }

    @Override
    public LoadingFooter createLoadingFooter() {
        // Inflated with a null parent, so the list sets the view's layout params when the footer
        // is added.
        ViewGroup loadingView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_loading, null);
        // Rotates the loading icon about its centre from 0 to -180 degrees every 150 ms, repeating
        // indefinitely; fillAfter keeps the last angle once it stops.
        RotateAnimation animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        loadingView.findViewById(R.id.loading).startAnimation(animation);
        return new ExpandableLoadingFooter(this, loadingView);
    }

    @Override
    public NoMoreFooter createNoMoreFooter() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_no_more, null);
        return new ExpandableNoMoreFooter(this, view);
    }

    @Override
    public ErrorFooter createErrorFooter() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_error, null);
        TextView messageView = (TextView) rootView.findViewById(R.id.error_message);
        return new ExpandableErrorFooter(this, messageView, rootView);
    }

    @Override
    public void completeRefresh() {
        // 什么都不做
    }

    /**
     * Returns a flat position that counts group and child rows together, not a group index.
     */
    public int getFirstVisibleIndex() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getLastVisibleIndex() {
        return getLastVisiblePosition();
    }

    @Override
    public void removeFooter(View footer) {
        footerAdapter.removeFooter(footer);
    }

    @Override
    public void addFooter(View footer) {
        footerAdapter.addFooter(footer);
    }

    @Override
    public void setFetchMoreEnable(boolean enable) {
        this.fetchMoreEnabled = enable;
    }

    @Override
    public void setListViewAware(FetchMoreListener listener) {
        this.listener = listener;
        // Each call installs a new scroll listener, which replaces any listener set on this list
        // before.
        setOnScrollListener(new ExpandableScrollListener(this));
    }


    @Override
    public LoadMoreFooter createLoadMoreFooter() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_load_more, null);
        return new ExpandableLoadMoreFooter(this, view);
    }

}
