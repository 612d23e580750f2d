/*
 * Holds one eagerly created shared instance. Whether video is playing is asked of
 * MediaPlayerController on each call, while the full-screen flag is only stored here and changes
 * only through setFullScreen.
 */
package cn.callalin.android.qichetoutiao.lib.news.video;

import cn.callalin.android.video.manager.MediaPlayerController;

/**
 * The state of the video playing inline in a list.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private boolean fullScreen;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return MediaPlayerController.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
