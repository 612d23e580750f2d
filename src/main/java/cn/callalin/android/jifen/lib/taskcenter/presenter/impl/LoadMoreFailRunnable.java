/*
 * Shows a load-failure snackbar over the history list, with a retry action wired to
 * ReloadClickListener.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import snackbar.helper.SnackbarHelper;

final class LoadMoreFailRunnable implements Runnable {
    final FetchHistoryRunnable outer;

    LoadMoreFailRunnable(FetchHistoryRunnable fetchHistoryRunnable) {
        outer = fetchHistoryRunnable;
    }

    @Override
    public final void run() {
        try {
            SnackbarHelper.make(JifenHistoryFragment.getHistoryView(outer.fragment).getHistoryListView(), "\u52a0\u8f7d\u66f4\u591a\u5931\u8d25").setAction("\u91cd\u8bd5", new ReloadClickListener(this)).show();
            // Ending the list's refresh state keeps it from staying in loading after the failure;
            // any exception from these calls is dropped.
            JifenHistoryFragment.getHistoryView(outer.fragment).getHistoryListView().refreshComplete();
        } catch (Exception exception) { }
    }
}
