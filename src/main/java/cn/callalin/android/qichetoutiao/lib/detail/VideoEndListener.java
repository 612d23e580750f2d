/*
 * Records an analytics event each time the video view reports that its recommendation panel is
 * shown at the end of playback.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.video.widgets.CallalinVideoView;

class VideoEndListener implements CallalinVideoView.OnRecommendShowListener {
    final VideoDetailFragment fragment;

    VideoEndListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecommendShow() {
        EventUtil.onEvent("视频-视频详情-播放结束-推荐视频-展示总次数");
    }
}
