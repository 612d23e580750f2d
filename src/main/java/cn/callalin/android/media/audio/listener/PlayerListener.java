/*
 * Callbacks that AudioPlayer sends on prepare, start, stop and completion, each passing the
 * player. onProgress carries a percent and a position.
 */
package cn.callalin.android.media.audio.listener;

import cn.callalin.android.media.audio.AudioPlayer;

public interface PlayerListener {
    void onStart(AudioPlayer p);

    void onPrepared(AudioPlayer p);

    void onStop(AudioPlayer p);

    void onComplete(AudioPlayer p);

    void onProgress(AudioPlayer p, int percent, int currentPosition);
}
