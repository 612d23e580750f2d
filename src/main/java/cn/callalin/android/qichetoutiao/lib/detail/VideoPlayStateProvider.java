/*
 * Contract for querying and stopping a video's playback state and position.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

public interface VideoPlayStateProvider {

    public int getCurrentIndex();

    public boolean isFullScreen();

    public void onVideoStop();

    public boolean isPaused();

    public boolean isPlaying();
}
