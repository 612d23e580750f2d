/*
 * Handles a click on the install button shown over a video detail fragment. It logs an analytics
 * event and marks the fragment's article as clicked. Then it either opens the install flow through
 * OpenWithToutiaoManager or launches the bound app, depending on the fragment's installBind.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.moon.event.TriggerEvent;
import cn.callalin.android.qichetoutiao.lib.bind.InstallEventFactory;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class ActionButtonClickListener implements View.OnClickListener {

    final VideoDetailFragment fragment;

    ActionButtonClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public void onClick(View view) {
        EventUtil.onEvent("视频-播放过程加锁-点击安装按钮-点击总次数");
        // When the fragment has no info yet, 0L is passed in place of a real article id.
        CountFormatter.markArticleClicked(fragment.info == null ? 0L : fragment.info.articleId);
        // The install flow runs when there is no bind object or its app is not installed; only an
        // installed bind is launched directly.
        if (fragment.installBind == null || !fragment.installBind.isInstalled()) {
            InstallEventFactory bindPvHolder = new InstallEventFactory();
            OpenWithToutiaoManager.open(fragment.getContext(), (TriggerEvent) bindPvHolder.createTriggerEvent());
        } else {
            fragment.installBind.launch();
        }
    }
}
