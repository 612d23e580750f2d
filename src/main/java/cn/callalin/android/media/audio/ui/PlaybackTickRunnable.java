/*
 * One 50-millisecond step of the activity's playback display. It advances the shared elapsed time
 * in the PlaybackTimerTask, shows the seconds left with a '' suffix, and puts a stored voice
 * sample at the front of the activity's wave list before redrawing the wave.
 */
package cn.callalin.android.media.audio.ui;

import cn.callalin.android.core.utils.CollectionUtils;

class PlaybackTickRunnable implements Runnable {
    final PlaybackTimerTask playbackTask;

    PlaybackTickRunnable(PlaybackTimerTask task) {
        playbackTask = task;
    }

    @Override
    public void run() {
        // Each run counts as 50 ms, so the display tracks the schedule period only if the task
        // repeats at that rate.
        playbackTask.elapsedMillis += 50;
        // The time is shown only while it is not negative. For example, with audioTime 5 and 2050
        // ms elapsed, it shows 3''; after 6000 ms, nothing changes.
        if (playbackTask.activity.audioTime - (playbackTask.elapsedMillis / 1000) >= 0) {
            playbackTask.activity.timeText.setText(
                    playbackTask.activity.audioTime - (playbackTask.elapsedMillis / 1000) + "''");
        }

        if (!CollectionUtils.isEmpty(playbackTask.activity.voices)) {
            playbackTask.voiceIndex = playbackTask.voiceIndex-- + playbackTask.activity.voices.size() % playbackTask.activity.voices.size();
            playbackTask.activity.voices.add(0, playbackTask.activity.voices.get(playbackTask.voiceIndex));
            playbackTask.activity.waveView.setVoices(playbackTask.activity.voices);
        }
    }
}
