/*
 * Holds the inflated no-more footer for the pull-to-refresh list display and returns that same
 * view from each getView call.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;

import cn.callalin.android.comment.fetchMore.NoMoreFooter;

class ListNoMoreFooter extends NoMoreFooter {
    final FetchMoreListViewDisplayImpl display;
    final View view;

    ListNoMoreFooter(FetchMoreListViewDisplayImpl display, View view) {
        this.display = display;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
