/*
 * Broadcast receiver bound to one NewsDetailFragment. It refreshes the fragment's like state when
 * an intent with action share_menu_zan or share_menu_cai arrives.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareMenuReceiver extends BroadcastReceiver {
    final NewsDetailFragment fragment;

    ShareMenuReceiver(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both actions lead to the same updateLikeState call, guarded by isDestroyed so a
        // destroyed fragment is not updated. Any other action is ignored.
        if ("share_menu_zan".equals(intent.getAction())) {
            if (!fragment.isDestroyed()) {
                fragment.updateLikeState();
            }
        } else if ("share_menu_cai".equals(intent.getAction()) && !fragment.isDestroyed()) {
            fragment.updateLikeState();
        }
    }
}
