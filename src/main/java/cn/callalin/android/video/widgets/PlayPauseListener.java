/*
 * Pauses or plays the video view by the flag it is called with, marking whether the user paused,
 * and notifies the play/pause click listener after the state change in both cases.
 */
package cn.callalin.android.video.widgets;

import cn.callalin.android.video.manager.PlayStateListener;

/**
 * 切换播放和暂停的监听
 */
class PlayPauseListener implements PlayStateListener {

    final CallalinVideoView videoView;

    PlayPauseListener(CallalinVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStateChanged(boolean isLand) {
        if (isLand) { // 点击暂停
            videoView.userPaused = true;
            videoView.pause();
        } else { // 点击播放
            videoView.userPaused = false;
            videoView.play();
        }
        if (videoView.playPauseClickListener != null) { // 通知播放/暂停的点击
            videoView.playPauseClickListener.onClick(videoView);
        }
    }
}
