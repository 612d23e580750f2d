/*
 * Copies the video player's current full-screen state into the fragment's fullScreen flag each
 * time it runs.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.qichetoutiao.lib.news.video.VideoPlayerManager;

class VideoFullScreenChecker implements Runnable {

    private final VideoListFragment fragment;

    VideoFullScreenChecker(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    // 更新是否为全屏模式
    @Override
    public void run() {
        fragment.fullScreen = VideoPlayerManager.getInstance().isFullScreen();
    }
}
