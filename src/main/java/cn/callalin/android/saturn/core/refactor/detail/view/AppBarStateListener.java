/*
 * Copies each state change reported for an AppBarLayout into the appBarState field of the
 * XRecyclerView it was built with, so that view can read the latest collapse state.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import cn.callalin.android.ui.widget.xrecyclerview.AppBarStateChangeListener;

import com.google.android.material.appbar.AppBarLayout;

class AppBarStateListener extends AppBarStateChangeListener {
    final XRecyclerView xRecyclerView;

    AppBarStateListener(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        xRecyclerView.appBarState = state;
    }
}
