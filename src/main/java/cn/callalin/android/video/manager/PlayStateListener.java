package cn.callalin.android.video.manager;

/**
 * Told of a yes/no change of the playback state: for a play/pause switch, true means pause.
 */
public interface PlayStateListener {
    void onStateChanged(boolean isLand);
}
