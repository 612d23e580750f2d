/*
 * Handles the share button: passes the share url, image, title and subtitle the fragment holds at
 * click time to its callback, and does nothing while no callback is set.
 */
package cn.callalin.android.jifen.lib;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final JifenWebFragment fragment;

    ShareClickListener(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shareCallback != null) {
            fragment.shareCallback.onShareClick(fragment.shareUrl, fragment.shareImageUrl, fragment.shareTitle, fragment.shareSubtitle);
        }
    }
}
