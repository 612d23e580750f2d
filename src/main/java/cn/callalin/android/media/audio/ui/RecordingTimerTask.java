/*
 * A TimerTask that tracks how long the recording activity has been recording. Each run adds 50 ms
 * to recordMillis and derives the whole seconds; at the configured maximum it posts
 * StopRecordingRunnable and cancels and clears the activity's timer, and otherwise it posts
 * UpdateVoiceRunnable.
 */
package cn.callalin.android.media.audio.ui;

import java.util.TimerTask;

import cn.callalin.android.core.utils.ToastUtils;

class RecordingTimerTask extends TimerTask {
    final AudioRecordActivity activity;

    RecordingTimerTask(AudioRecordActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    public void run() {
        activity.recordMillis += 50;
        // Integer division: 1950 ms gives 1 second.
        activity.audioTime = activity.recordMillis / 1000;

        if (activity.audioTime == activity.config.getMaxAudioTime()) {
            ToastUtils.post(new StopRecordingRunnable(this));
            activity.recordTimer.cancel();
            activity.recordTimer = null;
        } else {
            ToastUtils.post(new UpdateVoiceRunnable(this));
        }
    }
}
