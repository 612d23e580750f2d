/*
 * Holds the inflated loading footer, whose spinner was started when the display built it, and
 * returns that same view group from each getView call.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.comment.fetchMore.LoadingFooter;

class ListLoadingFooter extends LoadingFooter {
    final FetchMoreListViewDisplayImpl display;
    final ViewGroup loadingView;

    ListLoadingFooter(FetchMoreListViewDisplayImpl display, ViewGroup loadingView) {
        this.display = display;
        this.loadingView = loadingView;
    }

    @Override
    public View getView() {
        return loadingView;
    }
}
