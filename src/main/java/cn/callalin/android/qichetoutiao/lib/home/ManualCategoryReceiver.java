package cn.callalin.android.qichetoutiao.lib.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A channel was added from search while the grid is open: the grid reloads with it selected.
 */
class ManualCategoryReceiver extends BroadcastReceiver {
    final ChannelManagerFragment fragment;

    ManualCategoryReceiver(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.gridView == null) {
            return;
        }
        fragment.categories.clear();
        fragment.loadCategories(intent.getLongExtra("add_category_id", -1));
    }
}
