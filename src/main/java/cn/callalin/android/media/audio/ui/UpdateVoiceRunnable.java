/*
 * Posted by RecordingTimerTask on each run below the maximum. It shows the elapsed seconds, then
 * samples the recorder's current maximum amplitude and redraws the wave.
 */
package cn.callalin.android.media.audio.ui;

class UpdateVoiceRunnable implements Runnable {
    final RecordingTimerTask recordingTask;

    UpdateVoiceRunnable(RecordingTimerTask timer) {
        recordingTask = timer;
    }

    @Override
    public void run() {
        recordingTask.activity.timeText.setText(recordingTask.activity.audioTime + "''");
        // The new sample goes in at index 0, so AudioWaveView draws the newest value at the left
        // edge and older ones further right.
        recordingTask.activity.voices.add(0, recordingTask.activity.recorder.getMaxAmplitude());
        recordingTask.activity.waveView.setVoices(recordingTask.activity.voices);
    }
}
