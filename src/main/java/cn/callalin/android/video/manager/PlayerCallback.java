/*
 * Lets a player host release its playback resources and report whether a video may be played.
 */
package cn.callalin.android.video.manager;

public interface PlayerCallback {
    //销毁播放资源
    void release();

    /**
     * 判断视频能不能播放
     */
    boolean canPlay();
}
