/*
 * Positive-button handler for the mobile-data warning that stores the arguments of a play request.
 * On click it calls allowMobilePlay first and then repeats PlaybackManager.play with the same
 * view, url, title and autoPlay.
 */
package cn.callalin.android.video.manager;

import android.content.DialogInterface;

import cn.callalin.android.video.widgets.CallalinVideoView;

/**
 * 非WIFI的情况下点击了播放视频的处理（继续播放点击）
 */
final class ResumeClickListener implements DialogInterface.OnClickListener {
    final CallalinVideoView videoView;
    final String url;
    final String title;
    final boolean autoPlay;

    ResumeClickListener(CallalinVideoView videoView, String url, String title, boolean autoPlay) {
        this.videoView = videoView;
        this.url = url;
        this.title = title;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 允许非WIFI播放
        PlaybackManager.allowMobilePlay();
        // dialog and which are ignored, so the same request is replayed whatever button index
        // arrives.
        PlaybackManager.play(videoView, url, title, autoPlay);
    }
}
