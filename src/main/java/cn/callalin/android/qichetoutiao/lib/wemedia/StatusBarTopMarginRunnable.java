/*
 * Run for PageLayoutCallback, this turns off fitting the page to system windows. When the
 * immersive status bar is on, it also pushes the top bar down by the status bar height.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.widget.FrameLayout;

import cn.callalin.android.core.utils.ScreenUtils;
import cn.callalin.android.qichetoutiao.lib.QCConst;

class StatusBarTopMarginRunnable implements Runnable {
    final PageLayoutCallback owner;

    StatusBarTopMarginRunnable(PageLayoutCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setFitsSystemWindow(false);
        if (QCConst.immersiveStatusBar) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    owner.activity.topBarView.getLayoutParams();
            // All four margins are set, so any left, right or bottom margin on the top bar becomes
            // 0.
            params.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
            owner.activity.topBarView.setLayoutParams(params);
        }
    }
}
