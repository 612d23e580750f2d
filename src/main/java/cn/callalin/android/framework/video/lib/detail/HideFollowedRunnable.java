/*
 * Delayed task that hides the follow button of the ItemClickListener's holder and clears the
 * runnable stored as the button's tag.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.View;

class HideFollowedRunnable implements Runnable {
    final ItemClickListener clickListener;

    HideFollowedRunnable(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.holder.followButton.setVisibility(View.GONE);
        clickListener.holder.followButton.setTag(null);
    }
}
