/*
 * Runnable that always starts BindClockActivity first, then runs a fresh BindClockHelper's bind
 * check only while the owning fragment is not destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.qichetoutiao.lib.bind.BindClockActivity;
import cn.callalin.android.qichetoutiao.lib.bind.BindClockHelper;

class BindClockTask implements Runnable {
    final NewsHomePageFragment fragment;

    BindClockTask(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BindClockActivity.start();
        // The guard comes after the activity start, so a destroyed fragment skips only the bind
        // check.
        if (fragment.isDestroyed()) {
            return;
        }
        BindClockHelper helper = new BindClockHelper();
        helper.checkBind();
    }
}
