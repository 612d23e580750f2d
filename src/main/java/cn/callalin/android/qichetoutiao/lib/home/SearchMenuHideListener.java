/*
 * Completes the search-menu hide started by HomeBroadcastReceiver. When the hide animation ends,
 * the menu is set to GONE unless the fragment has been destroyed in the meantime. Start and repeat
 * events are ignored.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;
import android.view.animation.Animation;

class SearchMenuHideListener implements Animation.AnimationListener {
    final HomeBroadcastReceiver receiver;

    SearchMenuHideListener(HomeBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The fragment may be gone by the time the animation ends, so its views are left alone.
        if (receiver.fragment.isDestroyed()) {
            return;
        }
        receiver.fragment.searchMenu.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
