/*
 * Reloads the hot event fragment whenever the empty view asks for a refresh, with no network check
 * first.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import cn.callalin.android.ui.framework.view.EmptyView;

class EmptyViewRefreshListener implements EmptyView.OnRefreshListener {
    final HotEventFragment hotEventFragment;

    EmptyViewRefreshListener(HotEventFragment hotEventFragment) {
        this.hotEventFragment = hotEventFragment;
    }

    @Override
    public void onRefresh() {
        hotEventFragment.reload();
    }
}
