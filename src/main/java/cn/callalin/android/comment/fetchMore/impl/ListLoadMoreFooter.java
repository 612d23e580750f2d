/*
 * Holds the inflated load-more footer for the pull-to-refresh list display and returns that same
 * view from each getView call.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;

import cn.callalin.android.comment.fetchMore.LoadMoreFooter;

class ListLoadMoreFooter extends LoadMoreFooter {
    final FetchMoreListViewDisplayImpl display;
    final View view;

    ListLoadMoreFooter(FetchMoreListViewDisplayImpl display, View view) {
        this.display = display;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
