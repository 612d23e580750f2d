/*
 * Listens for two share-menu broadcast actions and redraws the header's like state for either,
 * unless the header view is destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 处理头部数据，然后刷新ui
 */
class ShareMenuBroadcastReceiver extends BroadcastReceiver {
    final VideoDetailCommentHeaderView headerView;

    ShareMenuBroadcastReceiver(VideoDetailCommentHeaderView commentHeaderView) {
        super();
        this.headerView = commentHeaderView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both actions lead to the same updateLikeState call. Any other action is ignored, and
        // nothing runs once the header is destroyed.
        if ("share_menu_zan".equals(intent.getAction())) {
            if (!headerView.isDestroyed()) {
                headerView.updateLikeState();
            }
        } else if ("share_menu_cai".equals(intent.getAction()) && !headerView.isDestroyed()) {
            headerView.updateLikeState();
        }
    }
}
