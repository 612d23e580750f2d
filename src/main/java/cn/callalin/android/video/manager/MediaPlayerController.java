package cn.callalin.android.video.manager;

import cn.callalin.android.video.player.PlayerCore;

/**
 * Controls one loaded source. The static members act on every playback PlaybackManager runs.
 */
public class MediaPlayerController {
    protected PlayerCore core;

    public static boolean isPlaying() {
        for (PlaybackManager manager : PlaybackManager.managers) {
            if (manager.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public static void pauseAll() {
        for (PlaybackManager manager : PlaybackManager.managers) {
            manager.pause();
        }
    }

    public static void release() {
        PlaybackManager.release();
    }

    public void start() {
        if (core != null) {
            core.start();
        }
    }

    public void pause() {
        if (core != null) {
            core.pause();
        }
    }

    public long getDuration() {
        return core == null ? 0 : core.getDuration();
    }

    public long getCurrentPosition() {
        return core == null ? 0 : core.getCurrentPosition();
    }

    public void seekTo(int position) {
        if (core != null) {
            core.seekTo(position);
        }
    }

    public int getBufferPercentage() {
        return core == null ? 0 : core.getBufferPercentage();
    }

    public void releaseCore() {
        if (core != null) {
            core.release();
            core = null;
        }
    }
}
