package cn.callalin.android.saturn.core.refactor.detail.view;

import cn.callalin.android.ui.widget.xrecyclerview.AppBarStateChangeListener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Stores the latest app bar state on the recycler view so it can be read later.
 */
class AppBarStateListener extends AppBarStateChangeListener {
    final XRecyclerView this$0;

    AppBarStateListener(XRecyclerView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        this$0.appBarState = state;
    }
}
