/*
 * Holds the inflated load-more footer for the expandable list display and returns that same view
 * from each getView call, so it can be added and removed repeatedly.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;

import cn.callalin.android.comment.fetchMore.LoadMoreFooter;

class ExpandableLoadMoreFooter extends LoadMoreFooter {
    final FetchMoreExpandableListViewDisplayImpl display;
    final View view;

    ExpandableLoadMoreFooter(FetchMoreExpandableListViewDisplayImpl display, View view) {
        this.display = display;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
