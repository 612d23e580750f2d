/*
 * Holds the inflated no-more footer for the expandable list display and returns that same view
 * from each getView call.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;

import cn.callalin.android.comment.fetchMore.NoMoreFooter;

class ExpandableNoMoreFooter extends NoMoreFooter {
    final FetchMoreExpandableListViewDisplayImpl display;
    final View view;

    ExpandableNoMoreFooter(FetchMoreExpandableListViewDisplayImpl display, View view) {
        this.display = display;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
