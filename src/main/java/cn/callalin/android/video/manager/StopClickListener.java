/*
 * Negative-button handler for the mobile-data warning: dismisses the warning through
 * PlaybackManager and returns the given view to PlayState.none without calling play.
 */
package cn.callalin.android.video.manager;

import android.content.DialogInterface;

import cn.callalin.android.video.widgets.CallalinVideoView;

/**
 * 非WIFI的情况下点击了播放视频的处理（停止播放点击）
 */
final class StopClickListener implements DialogInterface.OnClickListener {
    final CallalinVideoView videoView;

    StopClickListener(CallalinVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消非WIFI播放
        PlaybackManager.dismissMobileWarning();
        videoView.updatePlayState(PlayState.none);
    }
}
