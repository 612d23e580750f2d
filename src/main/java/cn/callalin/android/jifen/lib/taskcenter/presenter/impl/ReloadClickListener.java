/*
 * Retry action of the load-failure snackbar. It reaches the fragment through the failure runnable
 * and its FetchHistoryRunnable, and loads with false, as load-more does.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final LoadMoreFailRunnable outer;

    ReloadClickListener(LoadMoreFailRunnable loadmorefailrunnable) {
        outer = loadmorefailrunnable;
    }

    @Override
    public final void onClick(View view) {
        JifenHistoryFragment.loadHistory(outer.outer.fragment, false);
    }
}
