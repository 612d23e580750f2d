package cn.callalin.android.saturn.core.refactor.hot;

import cn.callalin.android.ui.framework.view.EmptyView;

/**
 * Empty-view refresh that simply reloads the list.
 */
class EmptyViewRefreshListener implements EmptyView.OnRefreshListener {
    final HotEventFragment this$0;

    EmptyViewRefreshListener(HotEventFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this$0.reload();
    }
}
