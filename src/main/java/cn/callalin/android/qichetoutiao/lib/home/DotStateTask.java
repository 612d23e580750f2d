/*
 * Reads from EasterEggSwitch whether a user event exists. It then posts a DotVisibilityTask
 * carrying that flag through ToastUtils.post, keeping the read apart from the view change.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;

class DotStateTask implements Runnable {
    final NewsHomePageFragment fragment;

    DotStateTask(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean enable = EasterEggSwitch.hasUserEvent();
        ToastUtils.post(new DotVisibilityTask(this, enable));
    }
}
