/*
 * Holds the inflated loading footer, whose spinner animation the display started when it built the
 * view, and returns that same view group from each getView call for insertion into the list.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.comment.fetchMore.LoadingFooter;

class ExpandableLoadingFooter extends LoadingFooter {
    final FetchMoreExpandableListViewDisplayImpl display;
    final ViewGroup loadingView;

    ExpandableLoadingFooter(FetchMoreExpandableListViewDisplayImpl display, ViewGroup loadingView) {
        this.display = display;
        this.loadingView = loadingView;
    }

    @Override
    public View getView() {
        return loadingView;
    }
}
