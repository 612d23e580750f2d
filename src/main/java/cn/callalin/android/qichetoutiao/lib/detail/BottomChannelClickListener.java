/*
 * Click listener for the bottom channel row that logs a fixed analytics event and then opens the
 * URL it was created with.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

class BottomChannelClickListener implements View.OnClickListener {
    final VideoDetailCommentHeaderView headerView;
    final String url;

    BottomChannelClickListener(VideoDetailCommentHeaderView videoDetailCommentHeaderView, String str) {
        this.headerView = videoDetailCommentHeaderView;
        this.url = str;
    }

    @Override
    public void onClick(View v) {
        // The event is counted on every click, before the URL opens.
        EventUtil.onEvent("视频-视频详情-底部频道引流-点击总次数");
        UrlOpenUtils.openUrl(this.url);
    }
}
