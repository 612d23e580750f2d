package cn.callalin.android.framework.video.lib.player;

/**
 * Events of the row being played; playbackState is ExoPlayer's Player.STATE_*.
 */
public interface PlayerEventListener {
    void showCover();

    void onReplay();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerReady();

    void onError();

    void onIdle();

    void onPause();

    void onPlay();

    void onRelease();

    void onStartPlay();

    /**
     * 1 when playing starts, then the number of plays so far plus one at each end.
     */
    void onPlayFinished(int state);
}
