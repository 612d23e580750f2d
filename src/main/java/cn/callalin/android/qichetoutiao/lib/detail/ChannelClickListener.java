/*
 * Handles a click on a channel link: each click logs a fixed event, then passes the captured
 * channel string to UrlOpenUtils.openUrl.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

class ChannelClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;
    final String channel;

    ChannelClickListener(NewsDetailFragment newsDetailFragment, String str) {
        this.fragment = newsDetailFragment;
        this.channel = str;
    }

    @Override
    public void onClick(View view) {
        EventUtil.onEvent("视频-视频详情-底部频道引流-点击总次数");
        // The event is sent before the URL is opened, so it is counted even if opening fails.
        UrlOpenUtils.openUrl(channel);
    }
}
