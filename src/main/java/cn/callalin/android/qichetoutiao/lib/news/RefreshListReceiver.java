/*
 * Receives the refresh broadcast, and if the fragment is alive and the intent's tabIndex matches
 * its own, scrolls the list to the top and starts a pull-down refresh.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "refresh_list_view" for this tab: back to the top and reload.
 */
class RefreshListReceiver extends BroadcastReceiver {
    final ArticleListFragment fragment;

    RefreshListReceiver(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without tabIndex reads as -1, so it is ignored unless the fragment's
        // tabIndex is -1.
        if (fragment.isDestroyed() || intent.getIntExtra("tabIndex", -1) != fragment.tabIndex) {
            return;
        }
        fragment.articleList.getListView().setSelection(0);
        fragment.onPullDownRefresh();
    }
}
