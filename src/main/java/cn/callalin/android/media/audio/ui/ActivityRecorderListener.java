/*
 * A PlayerListener that keeps the recording activity in step with playback. Only onComplete acts:
 * when the player finishes, it sets the activity's recordStatus to STOP and calls
 * refreshRecordStatus so the screen shows the stopped state; the other callbacks do nothing.
 */
package cn.callalin.android.media.audio.ui;

import cn.callalin.android.media.audio.AudioPlayer;
import cn.callalin.android.media.audio.listener.PlayerListener;

class ActivityRecorderListener implements PlayerListener {
    final AudioRecordActivity activity;

    ActivityRecorderListener(AudioRecordActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    public void onStart(AudioPlayer p) {
    }

    @Override
    public void onPrepared(AudioPlayer p) {
    }

    @Override
    public void onStop(AudioPlayer p) {
    }

    @Override
    public void onComplete(AudioPlayer p) {
        activity.recordStatus = AudioRecordActivity.RecordStatus.STOP;
        activity.refreshRecordStatus();
    }

    @Override
    public void onProgress(AudioPlayer p, int percent, int currentPosition) {
    }
}
