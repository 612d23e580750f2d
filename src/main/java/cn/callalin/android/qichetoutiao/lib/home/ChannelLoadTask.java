/*
 * Loads channels through EasterEggSwitch on whatever thread runs this task. It then hands a
 * PagerRefreshTask to ToastUtils.post, so the fragment's pager is refreshed afterwards.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;

class ChannelLoadTask implements Runnable {
    final NewsHomePageFragment fragment;

    ChannelLoadTask(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EasterEggSwitch.loadChannels();
        ToastUtils.post(new PagerRefreshTask(this));
    }
}
