/*
 * Forwards each view-tree scroll change to a ScrollCallback, passing the fragment's refreshable
 * view cast to ListView.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.view.ViewTreeObserver;
import android.widget.ListView;

import cn.callalin.android.saturn.core.user.scroll.ScrollCallback;

class ListScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final UserProfileFragment owner;
    final ScrollCallback scrollListener;

    ListScrollListener(UserProfileFragment owner, ScrollCallback scrollListener) {
        this.owner = owner;
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollChanged() {
        // The cast throws ClassCastException if the refreshable view is not a ListView.
        this.scrollListener.onScroll((ListView) this.owner.refreshView.getRefreshableView());
    }
}
