/*
 * On a refresh request from the state layout, hides the error view while keeping its space, then
 * runs the fragment's initData again.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import cn.callalin.android.core.widget.StateLayout;

class RefreshListener implements StateLayout.OnRefreshListener {
    final BuyCarListFragment fragment;

    RefreshListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.errorView.setVisibility(View.INVISIBLE);
        fragment.initData();
    }
}
