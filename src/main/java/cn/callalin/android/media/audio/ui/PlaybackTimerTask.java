/*
 * A TimerTask holding the state for playback animation in the recording activity. On each run it
 * posts a new PlaybackTickRunnable that reads and updates this task's counters.
 */
package cn.callalin.android.media.audio.ui;

import java.util.TimerTask;

import cn.callalin.android.core.utils.ToastUtils;

class PlaybackTimerTask extends TimerTask {
    final AudioRecordActivity activity;

    int elapsedMillis;
    int voiceIndex;

    PlaybackTimerTask(AudioRecordActivity recordActivity) {
        elapsedMillis = 0;
        activity = recordActivity;
        // Starts at the last sample of the recorded wave.
        voiceIndex = activity.voices.size() - 1;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's own thread, so the view work is passed to
        // ToastUtils.post instead of being done here.
        ToastUtils.post(new PlaybackTickRunnable(this));
    }
}
